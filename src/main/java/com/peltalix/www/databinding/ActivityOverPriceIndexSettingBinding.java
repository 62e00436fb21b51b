/*
 * Exposes the two RecyclerViews, rvExchange and rvProduct, of the over-price-index setting layout.
 * Both inflate methods route through bind, whose cast fixes the root type, and the constructor
 * looks up each list once.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;

/** View binding of layout activity_over_price_index_setting, in the shape Android generates. */
public final class ActivityOverPriceIndexSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView rvExchange;
    @NonNull public final RecyclerView rvProduct;

    private ActivityOverPriceIndexSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Both lists are resolved from the same root, so they stay tied to this one inflated
        // layout; a new inflate yields a new pair.
        rvExchange = RequiredViews.find(rootView, R.id.rv_exchange);
        rvProduct = RequiredViews.find(rootView, R.id.rv_product);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOverPriceIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOverPriceIndexSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters here; it is attached
        // below only if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_over_price_index_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOverPriceIndexSettingBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new ActivityOverPriceIndexSettingBinding((LinearLayout) rootView);
    }
}
