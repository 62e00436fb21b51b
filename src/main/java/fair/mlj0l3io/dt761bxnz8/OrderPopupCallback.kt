/*
 * Reacts to choices in the tab popup for the order held in activity.order. cancelOrder asks the
 * activity to cancel that order by its id. fillFromOrder writes the order's contract, prices,
 * direction, conditions, type, profit and loss prices, and volume into the condition popup's
 * views. It also sets the activity's contractCode, orderId, last price and mode, then switches to
 * tab 1, closes the tab popup and refreshes the condition popup. Each step fetches the condition
 * popup again through getConditionPopWindowOf.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.R
import com.peltalix.www.app.MarketDataCache
import com.peltalix.www.popwindow.TabPopWindow
import com.peltalix.www.utils.ToastUtils

class OrderPopupCallback(private val activity: ConditionTriggeredOrderActivity, private val window: TabPopWindow) :
    TabPopWindow.OrderSelectListener {
    override fun cancelOrder() {
        // With no selected order, the id passed is empty.
        ConditionTriggeredOrderActivity.cancelOrderFor(activity, activity.order?.orderId ?: "")
    }

    // Copies the selected order into the condition order form
    override fun fillFromOrder() {
        val order = activity.order
        if (order != null) {
            // This runs before any field is filled, so it cannot undo the assignments below.
            // Fields skipped below, such as a loss price of 0.0, stay as resetInput leaves them.
            ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).resetInput()
            activity.contractCode = order.contractCode ?: ""
            ConditionTriggeredOrderActivity.setOrderIdOf(activity, order.orderId)

            ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvContractName.text = order.contractName
            // If the quote, its data or lp is missing, the text here is empty and the last price
            // stored below is 0.0.
            ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvLastPrice.text =
                MarketDataCache.getQuote(order.contractCode ?: "")?.data?.lp?.toString() ?: ""
            ConditionTriggeredOrderActivity.setLastPrice(activity, MarketDataCache.getQuote(order.contractCode ?: "")?.data?.lp ?: 0.0)

            ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvTriggerPrice.text = order.triggerPrice

            // Direction "B" sets side 1 (buy). Every other value, null included, sets side 2 (sell).
            if (order.direction == "B") {
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).setDirection(1)
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvDirection.text = activity.getString(R.string.y3)
                // Background colours come from the tab popup's context, while the texts come from
                // the activity.
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvDirection.setBackgroundColor(window.context.getColor(R.color.O))
            } else {
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).setDirection(2)
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvDirection.text = activity.getString(R.string.x3)
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvDirection.setBackgroundColor(window.context.getColor(R.color.J0))
            }
            ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).setTimeConditionType(order.timeConditionType)
            ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).setTriggerCondition(order.triggerCondition)
            // Order type "L" sets mode 4, the Limit row and the order price. Any other type sets
            // mode 0, the Market row and a fixed label.
            if (order.orderType == "L") {
                activity.mode = 4
                // The text shown differs from the mode value: mode 4 pairs with "1", and mode 0
                // pairs with "4".
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvTradeMode.text = "1"
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvTradeModeLabel.text = activity.getString(R.string.P)
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvOrderPrice.text = order.orderPrice.toString()
            } else {
                activity.mode = 0
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvTradeMode.text = "4"
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvTradeModeLabel.text = activity.getString(R.string.MO)
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvOrderPrice.text = activity.getString(R.string.l6)
            }
            // If both prices are 0.0, profit/loss is turned off. If either is set, it is turned on
            // and only the nonzero prices are written. For example, loss 0.0 and profit 12.5 fill
            // only tvProfitPrice.
            if (order.dealLossTriggerPrice == 0.0 && order.dealProfitTriggerPrice == 0.0) {
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).setProfitLossEnabled(false)
            } else {
                ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).setProfitLossEnabled(true)
                if (order.dealLossTriggerPrice != 0.0) {
                    ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvLossPrice.text = order.dealLossTriggerPrice.toString()
                }
                if (order.dealProfitTriggerPrice != 0.0) {
                    ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvProfitPrice.text = order.dealProfitTriggerPrice.toString()
                }
            }
            ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.tvVolume.text = ToastUtils.formatVolume(order.volume)
        }
        // These three steps run even when activity.order is null, so the tab switches and the
        // popup refreshes with whatever inputs it already holds.
        ConditionTriggeredOrderActivity.setSelectedTabOf(activity, 1)
        ConditionTriggeredOrderActivity.getTabPopWindowOf(activity).dismiss()
        ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).refreshView()
    }
}
