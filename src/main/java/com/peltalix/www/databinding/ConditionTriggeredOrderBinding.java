/*
 * Holds a LinearLayout root and one RecyclerView looked up under it, for views inflated from
 * R.layout.r or handed to bind. The constructor resolves the list once into a final field.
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

/** View binding of layout r, in the shape Android generates. */
public final class ConditionTriggeredOrderBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView recyclerView;

    private ConditionTriggeredOrderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        recyclerView = RequiredViews.find(rootView, R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConditionTriggeredOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConditionTriggeredOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the explicit addView below is the single point of attaching.
        View root = inflater.inflate(R.layout.r, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConditionTriggeredOrderBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException.
        return new ConditionTriggeredOrderBinding((LinearLayout) rootView);
    }
}
