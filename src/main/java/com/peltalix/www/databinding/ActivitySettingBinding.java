package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.peltalix.www.R;
import com.peltalix.www.view.SettingTextView;

/** View binding of layout activity_setting, in the shape Android generates. */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;
    @NonNull public final SettingTextView fingerprintSwitch;
    @NonNull public final TextView fingerprintTip;
    @NonNull public final SettingTextView firstOptionSwitch;
    @NonNull public final SettingTextView secondOptionSwitch;
    @NonNull public final SettingTextView thirdOptionSwitch;
    @NonNull public final SettingTextView fourthOptionSwitch;
    @NonNull public final SettingTextView fifthOptionSwitch;
    @NonNull public final SettingTextView themeSwitch;
    @NonNull public final TextView firstRow;
    @NonNull public final TextView secondRow;
    @NonNull public final TextView thirdRow;
    @NonNull public final TextView fourthRow;
    @NonNull public final TextView fifthRow;
    @NonNull public final TextView sixthRow;
    @NonNull public final TextView seventhRow;
    @NonNull public final TextView eighthRow;
    @NonNull public final TextView ninthRow;
    @NonNull public final TextView tenthRow;
    @NonNull public final TextView eleventhRow;
    @NonNull public final TextView twelfthRow;
    @NonNull public final TextView thirteenthRow;
    @NonNull public final TextView fourteenthRow;
    @NonNull public final TextView fifteenthRow;
    @NonNull public final TextView sixteenthRow;
    @NonNull public final TextView seventeenthRow;
    @NonNull public final TextView eighteenthRow;
    @NonNull public final TextView nineteenthRow;
    @NonNull public final TextView twentiethRow;
    @NonNull public final TextView twentyFirstRow;
    @NonNull public final TextView twentySecondRow;
    @NonNull public final TextView twentyThirdRow;

    private ActivitySettingBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        fingerprintSwitch = RequiredViews.find(rootView, R.id.fingerprint_switch);
        fingerprintTip = RequiredViews.find(rootView, R.id.fingerprint_tip);
        firstOptionSwitch = RequiredViews.find(rootView, R.id.first_option_switch);
        secondOptionSwitch = RequiredViews.find(rootView, R.id.second_option_switch);
        thirdOptionSwitch = RequiredViews.find(rootView, R.id.third_option_switch);
        fourthOptionSwitch = RequiredViews.find(rootView, R.id.fourth_option_switch);
        fifthOptionSwitch = RequiredViews.find(rootView, R.id.fifth_option_switch);
        themeSwitch = RequiredViews.find(rootView, R.id.theme_switch);
        firstRow = RequiredViews.find(rootView, R.id.kline_period);
        secondRow = RequiredViews.find(rootView, R.id.index_parameter);
        thirdRow = RequiredViews.find(rootView, R.id.common_index);
        fourthRow = RequiredViews.find(rootView, R.id.quote_loop_up);
        fifthRow = RequiredViews.find(rootView, R.id.chart_show_line);
        sixthRow = RequiredViews.find(rootView, R.id.time_load_day);
        seventhRow = RequiredViews.find(rootView, R.id.clear_request_cache);
        eighthRow = RequiredViews.find(rootView, R.id.clear_app_cache);
        ninthRow = RequiredViews.find(rootView, R.id.back_hand_order);
        tenthRow = RequiredViews.find(rootView, R.id.order_price);
        eleventhRow = RequiredViews.find(rootView, R.id.choose_price);
        twelfthRow = RequiredViews.find(rootView, R.id.trade_log);
        thirteenthRow = RequiredViews.find(rootView, R.id.over_price_index);
        fourteenthRow = RequiredViews.find(rootView, R.id.stop_profit_loss);
        fifteenthRow = RequiredViews.find(rootView, R.id.order_lots);
        sixteenthRow = RequiredViews.find(rootView, R.id.rate);
        seventeenthRow = RequiredViews.find(rootView, R.id.risk_notice);
        eighteenthRow = RequiredViews.find(rootView, R.id.reminder_method);
        nineteenthRow = RequiredViews.find(rootView, R.id.change_password);
        twentiethRow = RequiredViews.find(rootView, R.id.language);
        twentyFirstRow = RequiredViews.find(rootView, R.id.reserved_item);
        twentySecondRow = RequiredViews.find(rootView, R.id.upload_log);
        twentyThirdRow = RequiredViews.find(rootView, R.id.about);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        return new ActivitySettingBinding((ScrollView) rootView);
    }
}
