/*
 * Gives typed access to the reminder method setting layout, a LinearLayout root with twelve views
 * in four groups that share the prefixes wthb, cjhb, cdhb and jgyj. Each group has a LinearLayout
 * row plus two ImageViews suffixed Laba and Flash. The inflate methods create the layout and pass
 * its root to bind, and the private constructor resolves all twelve views once into final fields.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;

/** View binding of layout activity_reminder_method_setting, in the shape Android generates. */
public final class ActivityReminderMethodSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * A group is identified only by the shared prefix of its three fields; nothing in this class
     * links them, so the caller pairs them.
     */
    @NonNull public final LinearLayout wthbLayout;
    @NonNull public final LinearLayout cjhbLayout;
    @NonNull public final LinearLayout cdhbLayout;
    @NonNull public final LinearLayout jgyjLayout;
    @NonNull public final ImageView wthbLaba;
    @NonNull public final ImageView cjhbLaba;
    @NonNull public final ImageView cdhbLaba;
    @NonNull public final ImageView jgyjLaba;
    @NonNull public final ImageView wthbFlash;
    @NonNull public final ImageView cjhbFlash;
    @NonNull public final ImageView cdhbFlash;
    @NonNull public final ImageView jgyjFlash;

    private ActivityReminderMethodSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Every lookup runs once here, and the fields stay final, so a reinflated layout needs a
        // new binding rather than a refresh.
        wthbLayout = RequiredViews.find(rootView, R.id.wthbLayout);
        cjhbLayout = RequiredViews.find(rootView, R.id.cjhbLayout);
        cdhbLayout = RequiredViews.find(rootView, R.id.cdhbLayout);
        jgyjLayout = RequiredViews.find(rootView, R.id.jgyjLayout);
        wthbLaba = RequiredViews.find(rootView, R.id.wthbLaba);
        cjhbLaba = RequiredViews.find(rootView, R.id.cjhbLaba);
        cdhbLaba = RequiredViews.find(rootView, R.id.cdhbLaba);
        jgyjLaba = RequiredViews.find(rootView, R.id.jgyjLaba);
        wthbFlash = RequiredViews.find(rootView, R.id.wthbFlash);
        cjhbFlash = RequiredViews.find(rootView, R.id.cjhbFlash);
        cdhbFlash = RequiredViews.find(rootView, R.id.cdhbFlash);
        jgyjFlash = RequiredViews.find(rootView, R.id.jgyjFlash);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReminderMethodSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReminderMethodSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and, if asked, attaches afterwards through addView, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_reminder_method_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReminderMethodSettingBinding bind(@NonNull View rootView) {
        // The root has to be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityReminderMethodSettingBinding((LinearLayout) rootView);
    }
}
