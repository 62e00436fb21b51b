/*
 * Binds the risk notice setting layout, a LinearLayout root with a SeekBar and two TextViews for a
 * degree and a hint. The inflate path and bind both lead to the private constructor, which
 * resolves the three views once.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;

/** View binding of layout activity_risk_notice_setting, in the shape Android generates. */
public final class ActivityRiskNoticeSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    /**
     * The binding keeps no listener or value; reading progress and updating the two TextViews from
     * it is left to the caller.
     */
    @NonNull public final SeekBar seekBar;
    @NonNull public final TextView tvRiskDegree;
    @NonNull public final TextView tvRiskHint;

    private ActivityRiskNoticeSettingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        seekBar = RequiredViews.find(rootView, R.id.seek_bar);
        tvRiskDegree = RequiredViews.find(rootView, R.id.tv_risk_degree);
        tvRiskHint = RequiredViews.find(rootView, R.id.tv_risk_hint);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRiskNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRiskNoticeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; the parent, if any, only lends layout parameters, and the addView
        // below attaches when asked.
        View root = inflater.inflate(R.layout.activity_risk_notice_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRiskNoticeSettingBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ActivityRiskNoticeSettingBinding((LinearLayout) rootView);
    }
}
