/*
 * Collects the views of the condition pop-up layout into public final fields. These are a
 * LinearLayout root, a title, a contract row, price and direction texts, rows for trigger price,
 * trade mode, order price, volume, stop-loss and take-profit, and cancel and confirm buttons. It
 * has no inflate method, so the caller inflates the layout and passes its root to bind, which
 * calls the constructor. Each field comes from one findViewById call on the root, made once.
 */
package com.peltalix.www.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.peltalix.www.R;

/**
 * Binding of R.layout.pop_condition (ConditionPopWindow).
 */
public final class PopConditionBinding implements ViewBinding {

    /**
     * Public as well as returned by getRoot, so callers can reach the root either way.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    /** The contract row (R.id.e9). */
    @NonNull public final LinearLayout layoutContract;
    @NonNull public final TextView tvContractName;
    @NonNull public final ImageView ivContractArrow;
    @NonNull public final TextView tvLastPrice;
    @NonNull public final TextView tvPrice;
    @NonNull public final TextView tvDirection;
    @NonNull public final TextView tvCondition;
    /** The trigger-price row (R.id.w9). */
    @NonNull public final LinearLayout llTriggerPrice;
    @NonNull public final TextView tvTriggerPrice;
    /** The trade-mode row (R.id.l9): tvTradeMode holds "1" (limit) or "4" (market), hidden. */
    @NonNull public final LinearLayout llTradeMode;
    /**
     * Two TextViews share one declaration; both are final and assigned separately in the
     * constructor.
     */
    @NonNull public final TextView tvTradeMode, tvTradeModeLabel;
    /** The order-price row (R.id.K1). */
    @NonNull public final LinearLayout llOrderPrice;
    @NonNull public final TextView tvOrderPrice;
    @NonNull public final LinearLayout llVolume;
    @NonNull public final TextView tvVolume;
    /** The stop-loss row (R.id.Z3). */
    @NonNull public final LinearLayout llLossPrice;
    @NonNull public final TextView tvLossPrice;
    /** The take-profit row (R.id.K5). */
    @NonNull public final LinearLayout llProfitPrice;
    @NonNull public final TextView tvProfitPrice;
    /**
     * Declared as TextView, so the views under btn_cancel and btn_confirm need only be TextViews;
     * a Button, which extends TextView, also fits.
     */
    @NonNull public final TextView btnCancel, btnConfirm;

    private PopConditionBinding(@NonNull View root) {
        // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
        // before any lookup.
        rootView = (LinearLayout) root;
        // findViewById returns null for an id not found under root, so each field is non-null only
        // when the layout holds that id.
        tvTitle = root.findViewById(R.id.tv_title);
        layoutContract = root.findViewById(R.id.e9);
        tvContractName = root.findViewById(R.id.tv_contract_name);
        ivContractArrow = root.findViewById(R.id.iv_contract_arrow);
        tvLastPrice = root.findViewById(R.id.tv_last_price);
        tvPrice = root.findViewById(R.id.tv_price);
        tvDirection = root.findViewById(R.id.tv_direction);
        tvCondition = root.findViewById(R.id.tv_condition);
        llTriggerPrice = root.findViewById(R.id.w9);
        tvTriggerPrice = root.findViewById(R.id.tv_trigger_price);
        llTradeMode = root.findViewById(R.id.l9);
        tvTradeMode = root.findViewById(R.id.tv_trade_mode);
        tvTradeModeLabel = root.findViewById(R.id.tv_trade_mode_label);
        llOrderPrice = root.findViewById(R.id.K1);
        tvOrderPrice = root.findViewById(R.id.tv_order_price);
        llVolume = root.findViewById(R.id.ll_volume);
        tvVolume = root.findViewById(R.id.tv_volume);
        llLossPrice = root.findViewById(R.id.Z3);
        tvLossPrice = root.findViewById(R.id.tv_loss_price);
        llProfitPrice = root.findViewById(R.id.K5);
        tvProfitPrice = root.findViewById(R.id.tv_profit_price);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopConditionBinding bind(@NonNull View root) {
        return new PopConditionBinding(root);
    }
}
