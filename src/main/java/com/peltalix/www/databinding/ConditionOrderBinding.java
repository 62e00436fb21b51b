/*
 * Holds a LinearLayout root plus two TextViews and a RecyclerView resolved from it, for view trees
 * inflated from R.layout.q or handed to bind. Both inflate methods and bind end in the private
 * constructor, which resolves all three fields once.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;

/** View binding of layout q, in the shape Android generates. */
public final class ConditionOrderBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvNewOrder;
    @NonNull public final TextView tvTriggerHistory;
    @NonNull public final RecyclerView recyclerView;

    private ConditionOrderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The field names differ from their ids d and M8, so searching the layout for tvNewOrder
        // or tvTriggerHistory finds nothing; look for those ids instead.
        tvNewOrder = RequiredViews.find(rootView, R.id.d);
        tvTriggerHistory = RequiredViews.find(rootView, R.id.M8);
        // Uses the same recycler_view id as ConditionTriggeredOrderBinding and
        // ActivityMessageCenterBinding; each binding looks it up under its own root.
        recyclerView = RequiredViews.find(rootView, R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConditionOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConditionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.q, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConditionOrderBinding bind(@NonNull View rootView) {
        return new ConditionOrderBinding((LinearLayout) rootView);
    }
}
