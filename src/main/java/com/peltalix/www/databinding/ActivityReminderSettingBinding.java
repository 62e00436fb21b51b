/*
 * Binds the reminder setting layout under a LinearLayout root: a title TextView and two
 * RadioGroups named for sound and vibrate switching. Inflation goes through bind, and the
 * constructor looks up the three views once.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;

/** View binding of layout activity_reminder_setting, in the shape Android generates. */
public final class ActivityReminderSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    /**
     * Only the groups are bound, not their buttons, so the checked choice is read through each
     * RadioGroup, for example with getCheckedRadioButtonId.
     */
    @NonNull public final RadioGroup soundSwitchLayout;
    @NonNull public final RadioGroup vibrateSwitchLayout;

    private ActivityReminderSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        tvTitle = RequiredViews.find(rootView, R.id.tv_title);
        soundSwitchLayout = RequiredViews.find(rootView, R.id.sound_switch_layout);
        vibrateSwitchLayout = RequiredViews.find(rootView, R.id.vibrate_switch_layout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReminderSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReminderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reminder_setting, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; a true flag with a null parent throws NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReminderSettingBinding bind(@NonNull View rootView) {
        // Casts to LinearLayout; other root types throw ClassCastException.
        return new ActivityReminderSettingBinding((LinearLayout) rootView);
    }
}
