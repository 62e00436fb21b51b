/*
 * Binds the six TextViews of the order price setting layout under a LinearLayout root. Inflation
 * goes through inflate, which hands the new root to bind; bind casts it, and the constructor fills
 * each field once. The fields therefore always refer to the views present when the binding was
 * made.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;

/** View binding of layout activity_order_price_setting, in the shape Android generates. */
public final class ActivityOrderPriceSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * Each field is looked up under the id of the same name, so renaming an id in the layout
     * requires changing its lookup below.
     */
    @NonNull public final TextView zDFChasePrice;
    @NonNull public final TextView ddzt2xDK;
    @NonNull public final TextView xZZH;
    @NonNull public final TextView byDf;
    @NonNull public final TextView zDCompetitivePrice;
    @NonNull public final TextView bDJC;

    private ActivityOrderPriceSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        zDFChasePrice = RequiredViews.find(rootView, R.id.zDFChasePrice);
        ddzt2xDK = RequiredViews.find(rootView, R.id.ddzt2xDK);
        xZZH = RequiredViews.find(rootView, R.id.xZZH);
        byDf = RequiredViews.find(rootView, R.id.byDf);
        zDCompetitivePrice = RequiredViews.find(rootView, R.id.zDCompetitivePrice);
        bDJC = RequiredViews.find(rootView, R.id.bDJC);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderPriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller places getRoot on screen.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderPriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; attaching, when asked, is done by the explicit addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_order_price_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderPriceSettingBinding bind(@NonNull View rootView) {
        return new ActivityOrderPriceSettingBinding((LinearLayout) rootView);
    }
}
