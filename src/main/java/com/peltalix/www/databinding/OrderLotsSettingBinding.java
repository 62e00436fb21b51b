/*
 * Binds activity_order_lots_setting to a LinearLayout root and two RecyclerViews, lotsList and
 * exchangeList; the class name drops the Activity prefix that the layout name has. inflate hands
 * the new root to bind, and the constructor resolves both lists once.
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

/** View binding of layout activity_order_lots_setting, in the shape Android generates. */
public final class OrderLotsSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView lotsList;
    @NonNull public final RecyclerView exchangeList;

    private OrderLotsSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Only references are kept; adapters for both lists are set by whoever uses the binding.
        lotsList = RequiredViews.find(rootView, R.id.lots_list);
        exchangeList = RequiredViews.find(rootView, R.id.exchange_list);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderLotsSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderLotsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order_lots_setting, parent, false);
        // Attaching here requires a non-null parent; the inflate call above never attaches by
        // itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderLotsSettingBinding bind(@NonNull View rootView) {
        // Casting to LinearLayout throws ClassCastException for any other root type.
        return new OrderLotsSettingBinding((LinearLayout) rootView);
    }
}
