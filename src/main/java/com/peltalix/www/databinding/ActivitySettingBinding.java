/*
 * Gives the settings screen typed access to thirty-one views under a ScrollView root: seven
 * SettingTextView fields and twenty-four TextViews. inflate builds activity_setting and passes its
 * root to bind, bind casts it, and the private constructor resolves every field once. Since the
 * fields are final, a rebuilt settings layout needs a fresh binding. The binding sets no text,
 * listener or state of its own.
 */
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
    /**
     * SettingTextView is this project's own type; the view under each of these ids must be of that
     * type for the field to hold it.
     */
    @NonNull public final SettingTextView fingerprintSwitch;
    @NonNull public final TextView fingerprintTip;
    @NonNull public final SettingTextView firstOptionSwitch;
    @NonNull public final SettingTextView secondOptionSwitch;
    @NonNull public final SettingTextView thirdOptionSwitch;
    @NonNull public final SettingTextView fourthOptionSwitch;
    @NonNull public final SettingTextView fifthOptionSwitch;
    @NonNull public final SettingTextView themeSwitch;
    /**
     * From here on each entry is a plain TextView; the binding attaches no click handling, so what
     * each entry does is set by the code that uses it.
     */
    @NonNull public final TextView klinePeriod;
    @NonNull public final TextView indexParameter;
    @NonNull public final TextView commonIndex;
    @NonNull public final TextView quoteLoopUp;
    @NonNull public final TextView chartShowLine;
    @NonNull public final TextView timeLoadDay;
    @NonNull public final TextView clearRequestCache;
    @NonNull public final TextView clearAppCache;
    @NonNull public final TextView backHandOrder;
    @NonNull public final TextView orderPrice;
    @NonNull public final TextView choosePrice;
    @NonNull public final TextView tradeLog;
    @NonNull public final TextView overPriceIndex;
    @NonNull public final TextView stopProfitLoss;
    @NonNull public final TextView orderLots;
    @NonNull public final TextView rate;
    @NonNull public final TextView riskNotice;
    @NonNull public final TextView reminderMethod;
    @NonNull public final TextView changePassword;
    @NonNull public final TextView language;
    @NonNull public final TextView reservedItem;
    @NonNull public final TextView uploadLog;
    @NonNull public final TextView about;

    private ActivitySettingBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        // Lookups follow the field order; adding a field needs both its declaration and a line
        // here, since a final field left unassigned fails to compile.
        fingerprintSwitch = RequiredViews.find(rootView, R.id.fingerprint_switch);
        fingerprintTip = RequiredViews.find(rootView, R.id.fingerprint_tip);
        firstOptionSwitch = RequiredViews.find(rootView, R.id.first_option_switch);
        secondOptionSwitch = RequiredViews.find(rootView, R.id.second_option_switch);
        thirdOptionSwitch = RequiredViews.find(rootView, R.id.third_option_switch);
        fourthOptionSwitch = RequiredViews.find(rootView, R.id.fourth_option_switch);
        fifthOptionSwitch = RequiredViews.find(rootView, R.id.fifth_option_switch);
        themeSwitch = RequiredViews.find(rootView, R.id.theme_switch);
        // Each id is the snake-case form of its field name, so a new entry follows the same
        // pairing.
        klinePeriod = RequiredViews.find(rootView, R.id.kline_period);
        indexParameter = RequiredViews.find(rootView, R.id.index_parameter);
        commonIndex = RequiredViews.find(rootView, R.id.common_index);
        quoteLoopUp = RequiredViews.find(rootView, R.id.quote_loop_up);
        chartShowLine = RequiredViews.find(rootView, R.id.chart_show_line);
        timeLoadDay = RequiredViews.find(rootView, R.id.time_load_day);
        clearRequestCache = RequiredViews.find(rootView, R.id.clear_request_cache);
        clearAppCache = RequiredViews.find(rootView, R.id.clear_app_cache);
        backHandOrder = RequiredViews.find(rootView, R.id.back_hand_order);
        orderPrice = RequiredViews.find(rootView, R.id.order_price);
        choosePrice = RequiredViews.find(rootView, R.id.choose_price);
        tradeLog = RequiredViews.find(rootView, R.id.trade_log);
        overPriceIndex = RequiredViews.find(rootView, R.id.over_price_index);
        stopProfitLoss = RequiredViews.find(rootView, R.id.stop_profit_loss);
        orderLots = RequiredViews.find(rootView, R.id.order_lots);
        rate = RequiredViews.find(rootView, R.id.rate);
        riskNotice = RequiredViews.find(rootView, R.id.risk_notice);
        reminderMethod = RequiredViews.find(rootView, R.id.reminder_method);
        changePassword = RequiredViews.find(rootView, R.id.change_password);
        language = RequiredViews.find(rootView, R.id.language);
        reservedItem = RequiredViews.find(rootView, R.id.reserved_item);
        uploadLog = RequiredViews.find(rootView, R.id.upload_log);
        about = RequiredViews.find(rootView, R.id.about);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView the lookups ran under, which is the view to pass to
        // setContentView or to add to a parent.
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the explicit addView below is the only attach and
        // cannot happen twice.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The settings root must be a ScrollView; another type throws ClassCastException before
        // any of the thirty-one lookups.
        return new ActivitySettingBinding((ScrollView) rootView);
    }
}
