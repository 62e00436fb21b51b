/*
 * Binds the quote loop-up setting layout, a LinearLayout holding two RecyclerViews, rvPrimary and
 * rvSecondary. Callers either inflate through this class or pass an already inflated root to bind.
 * Either way, the constructor resolves both lists once into final fields.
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

/** View binding of layout activity_quote_loop_up_setting, in the shape Android generates. */
public final class ActivityQuoteLoopUpSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView rvPrimary;
    @NonNull public final RecyclerView rvSecondary;

    private ActivityQuoteLoopUpSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The binding keeps references only; adapters and layout managers for these lists are set
        // by the caller.
        rvPrimary = RequiredViews.find(rootView, R.id.rv_primary);
        rvSecondary = RequiredViews.find(rootView, R.id.rv_secondary);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuoteLoopUpSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is inflated with no parent layout parameters and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuoteLoopUpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_quote_loop_up_setting, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, where parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuoteLoopUpSettingBinding bind(@NonNull View rootView) {
        return new ActivityQuoteLoopUpSettingBinding((LinearLayout) rootView);
    }
}
