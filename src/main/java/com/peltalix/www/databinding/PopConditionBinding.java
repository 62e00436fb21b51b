package com.peltalix.www.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.peltalix.www.R;

/**
 * Binding of R.layout.pop_condition (ConditionPopWindow). The screens name its views three ways
 * (short names, tv and ll names, Text and Layout names); each name here is a field on the same view.
 */
public final class PopConditionBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTitle;
    /** The contract row (R.id.e9). */
    @NonNull public final LinearLayout layoutContract;
    @NonNull public final TextView o3, tvContract, tvContractName, contractNameText;
    @NonNull public final ImageView s3, ivContractArrow;
    @NonNull public final TextView Z2, tvLatestPrice, tvLastPrice, lastPriceText;
    @NonNull public final TextView q3, tvPrice;
    @NonNull public final TextView tvDirection, directionText;
    @NonNull public final TextView tvCondition;
    /** The trigger-price row (R.id.w9). */
    @NonNull public final LinearLayout llTriggerPrice, triggerPriceLayout;
    @NonNull public final TextView B3, tvTriggerPrice, triggerPriceText;
    /** The trade-mode row (R.id.l9): u3 holds "1" (limit) or "4" (market), hidden; M2 is its label. */
    @NonNull public final LinearLayout llTradeMode;
    @NonNull public final TextView u3, M2;
    /** The order-price row (R.id.K1). */
    @NonNull public final LinearLayout llOrderPrice, orderPriceLayout;
    @NonNull public final TextView z3, tvOrderPrice, orderPriceText;
    @NonNull public final LinearLayout llVolume, volumeLayout;
    @NonNull public final TextView t3, tvVolume, volumeText;
    /** The stop-loss row (R.id.Z3). */
    @NonNull public final LinearLayout llLossPrice, stopLossLayout;
    @NonNull public final TextView W2, tvLossPrice, stopLossPriceText;
    /** The take-profit row (R.id.K5). */
    @NonNull public final LinearLayout llProfitPrice, takeProfitLayout;
    @NonNull public final TextView Y2, tvProfitPrice, takeProfitPriceText;
    @NonNull public final TextView btnCancel, btnConfirm;

    private PopConditionBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        tvTitle = root.findViewById(R.id.tv_title);
        layoutContract = root.findViewById(R.id.e9);
        o3 = tvContract = tvContractName = contractNameText = root.findViewById(R.id.tv_contract_name);
        s3 = ivContractArrow = root.findViewById(R.id.iv_contract_arrow);
        Z2 = tvLatestPrice = tvLastPrice = lastPriceText = root.findViewById(R.id.tv_last_price);
        q3 = tvPrice = root.findViewById(R.id.tv_price);
        tvDirection = directionText = root.findViewById(R.id.tv_direction);
        tvCondition = root.findViewById(R.id.tv_condition);
        llTriggerPrice = triggerPriceLayout = root.findViewById(R.id.w9);
        B3 = tvTriggerPrice = triggerPriceText = root.findViewById(R.id.tv_trigger_price);
        llTradeMode = root.findViewById(R.id.l9);
        u3 = root.findViewById(R.id.tv_trade_mode);
        M2 = root.findViewById(R.id.tv_trade_mode_label);
        llOrderPrice = orderPriceLayout = root.findViewById(R.id.K1);
        z3 = tvOrderPrice = orderPriceText = root.findViewById(R.id.tv_order_price);
        llVolume = volumeLayout = root.findViewById(R.id.ll_volume);
        t3 = tvVolume = volumeText = root.findViewById(R.id.tv_volume);
        llLossPrice = stopLossLayout = root.findViewById(R.id.Z3);
        W2 = tvLossPrice = stopLossPriceText = root.findViewById(R.id.tv_loss_price);
        llProfitPrice = takeProfitLayout = root.findViewById(R.id.K5);
        Y2 = tvProfitPrice = takeProfitPriceText = root.findViewById(R.id.tv_profit_price);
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
