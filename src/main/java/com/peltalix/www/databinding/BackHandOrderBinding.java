/*
 * Binds the back_hand_order layout, a LinearLayout root with four TextViews named as options first
 * to fourth. All construction goes through bind, and the private constructor resolves the four
 * options once into final fields.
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

/** View binding of layout back_hand_order, in the shape Android generates. */
public final class BackHandOrderBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * These are four separate fields rather than an array, so code that handles the options as a
     * group must name each one.
     */
    @NonNull public final TextView optionFirst;
    @NonNull public final TextView optionSecond;
    @NonNull public final TextView optionThird;
    @NonNull public final TextView optionFourth;

    private BackHandOrderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        optionFirst = RequiredViews.find(rootView, R.id.option_first);
        optionSecond = RequiredViews.find(rootView, R.id.option_second);
        optionThird = RequiredViews.find(rootView, R.id.option_third);
        optionFourth = RequiredViews.find(rootView, R.id.option_fourth);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackHandOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackHandOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching, when requested, happens through addView below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.back_hand_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackHandOrderBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new BackHandOrderBinding((LinearLayout) rootView);
    }
}
