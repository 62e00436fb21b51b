/*
 * Keeps the condition-order form's state in fields: side, trigger comparison, time-condition type
 * and whether stop-loss and take-profit show. refreshView copies that state onto the bound layout.
 * Row taps are forwarded to one listener the screen sets, while the side and comparison labels
 * toggle their state in place. Confirm runs a Runnable the screen supplies. resetInput also runs
 * from the constructor, so every order in a reused window starts from the same cleared fields and
 * defaults.
 */
package com.peltalix.www.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltalix.www.R;
import com.peltalix.www.databinding.PopConditionBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * The condition-order form. Taps on the contract, trade-mode, order-price, trigger-price, stop-loss
 * and take-profit rows go to the {@link OnViewClickListener}; side and condition toggle here. Java, since screens read the binding
 * both as {@code binding} and {@code getBinding()}.
 */
public class ConditionPopWindow extends BasePopupWindow {

    public interface OnViewClickListener {
        void onClick(View view);
    }

    private final PopConditionBinding binding;
    private OnViewClickListener clickListener;
    private Runnable onConfirm;
    /** 1 buy, 2 sell. */
    private int direction;
    /** 1 is "&gt;=" (price rises to the trigger), anything else "&lt;=". */
    private int triggerCondition;
    private int timeConditionType;
    private boolean profitLossEnabled;

    public ConditionPopWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_condition));
        binding = PopConditionBinding.bind(getContentView());
        setPopupGravity(Gravity.BOTTOM);
        // The listener is read at tap time, so setClickListener may come after construction. Taps
        // before that do nothing.
        View.OnClickListener dispatch = v -> {
            if (clickListener != null) clickListener.onClick(v);
        };
        for (View row : new View[]{binding.layoutContract, binding.llTradeMode, binding.llOrderPrice,
                binding.llTriggerPrice, binding.llLossPrice, binding.llProfitPrice}) {
            row.setOnClickListener(dispatch);
        }
        // Each tap turns 1 into 2 and any other value into 1. The condition toggle below works the
        // same way.
        binding.tvDirection.setOnClickListener(v -> setDirection(direction == 1 ? 2 : 1));
        binding.tvCondition.setOnClickListener(v -> setTriggerCondition(triggerCondition == 1 ? 2 : 1));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        // Confirm neither checks the input nor dismisses the window; closing is up to the
        // Runnable.
        binding.btnConfirm.setOnClickListener(v -> {
            if (onConfirm != null) onConfirm.run();
        });
        // This runs last because it writes to the bound views and ends in refreshView.
        resetInput();
    }

    public PopConditionBinding getBinding() {
        return binding;
    }

    public void setClickListener(OnViewClickListener listener) {
        clickListener = listener;
    }

    /** Run by the confirm button. */
    public void setOnConfirm(Runnable block) {
        onConfirm = block;
    }

    /** Empties every field and restores the defaults of a new order (limit, buy, "&gt;="). */
    public void resetInput() {
        for (TextView field : new TextView[]{binding.tvContractName, binding.tvLastPrice, binding.tvPrice,
                binding.tvTriggerPrice, binding.tvOrderPrice, binding.tvVolume, binding.tvLossPrice, binding.tvProfitPrice}) {
            field.setText("");
        }
        // The trade mode starts as "1" with the R.string.P label, and the contract row is enabled
        // again with its arrow shown.
        binding.tvTradeMode.setText("1");
        binding.tvTradeModeLabel.setText(R.string.P);
        binding.ivContractArrow.setVisibility(View.VISIBLE);
        binding.layoutContract.setEnabled(true);
        // Every input row goes back to the normal background.
        for (View row : new View[]{binding.llVolume, binding.llTriggerPrice, binding.llOrderPrice,
                binding.llProfitPrice, binding.llLossPrice}) {
            row.setBackgroundResource(R.drawable.bg_input_normal);
        }
        direction = 1;
        triggerCondition = 1;
        timeConditionType = 0;
        profitLossEnabled = true;
        // Redraws after the defaults are set, so the side and comparison labels and the
        // profit/loss rows match them.
        refreshView();
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /** Redraws side, condition and the profit/loss rows from the window's state. */
    public void refreshView() {
        // Only 2 shows sell. Every other value, including 0, shows buy in the buy colour.
        binding.tvDirection.setText(direction == 2 ? R.string.sell : R.string.buy);
        binding.tvDirection.setBackgroundColor(ContextCompat.getColor(getContext(),
                direction == 2 ? R.color.color_sell : R.color.color_buy));
        binding.tvCondition.setText(triggerCondition == 1 ? ">=" : "<=");
        // GONE rather than INVISIBLE, so hidden rows take no space.
        int visibility = profitLossEnabled ? View.VISIBLE : View.GONE;
        binding.llLossPrice.setVisibility(visibility);
        binding.llProfitPrice.setVisibility(visibility);
    }

    public void setDirection(int side) {
        direction = side;
        refreshView();
    }

    public int getDirection() {
        return direction;
    }

    public void setTriggerCondition(int condition) {
        triggerCondition = condition;
        refreshView();
    }

    public int getTriggerCondition() {
        return triggerCondition;
    }

    public void setTimeConditionType(int type) {
        // Unlike the other setters, this one redraws nothing; the value has no view here and is
        // only read back by getTimeConditionType.
        timeConditionType = type;
    }

    public int getTimeConditionType() {
        return timeConditionType;
    }

    /** Shows or hides the stop-loss and take-profit rows. */
    public void setProfitLossEnabled(boolean on) {
        profitLossEnabled = on;
        refreshView();
    }
}
