/*
 * Handles the two actions of an order's tab popup. fillFromOrder copies the activity's selected
 * order into the condition window and the input buffers, sets condition type 1 so a confirm
 * submits with the pending order id, and swaps the tab popup for the condition window. cancelOrder
 * asks the activity to delete the selected order. Both read selectedOrder, so it must be set
 * before either runs.
 */
package fair.mlj0l3io.dt761bxnz8

import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.MarketDataCache
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.popwindow.TabPopWindow
import com.peltalix.www.utils.ToastUtils

class OrderTabListener(
    private val activity: ConditionOrderActivity,
    private val window: TabPopWindow
) : TabPopWindow.OrderSelectListener {

    override fun fillFromOrder() {
        // With no selected order the fill is skipped, but the type switch and popup swap below
        // still run.
        val bean: Trade3003Bean? = activity.selectedOrder

        if (bean != null) {
            // The window is reset so that no input from an earlier entry stays visible.
            activity.getConditionWindowOf().resetInput()
            activity.getConditionWindowOf().setTitle(activity.getString(R.string.s_xgtjd))
            // The appends below add to whatever these buffers hold, so they are emptied first;
            // priceBuffer is cleared only in the limit branch.
            activity.quantityBuffer.setLength(0)
            activity.triggerBuffer.setLength(0)
            activity.lossBuffer.setLength(0)
            activity.profitBuffer.setLength(0)
            // The contract picker is hidden and disabled, so an edited order keeps its contract.
            activity.getConditionWindowOf().getBinding().ivContractArrow.visibility = View.GONE
            activity.getConditionWindowOf().getBinding().layoutContract.isEnabled = false
            activity.contractCode = bean.contractCode ?: ""
            // ConfirmListener reads this id and submits it when the condition type is 1.
            activity.setPendingOrderIdOf(bean.orderId)
            // A null trigger price becomes 0.0.
            activity.setPrevPriceOf(bean.triggerPrice?.toDouble() ?: 0.0)
            activity.getConditionWindowOf().getBinding().tvContractName.text = bean.contractName
            // With no cached quote or last price, the label is empty and the stored last price is
            // 0.0.
            activity.getConditionWindowOf().getBinding().tvLastPrice.text = MarketDataCache.getQuote(bean.contractCode ?: "")?.data?.lp?.toString() ?: ""
            activity.setLastPriceOf(MarketDataCache.getQuote(bean.contractCode ?: "")?.data?.lp ?: 0.0)
            activity.getConditionWindowOf().getBinding().tvTriggerPrice.text = bean.triggerPrice
            activity.triggerBuffer.append(bean.triggerPrice)
            activity.quantityBuffer.append(bean.volume)

            // Only "S" gives sell, which is direction 2; any other value gives buy, which is
            // direction 1.
            if (bean.direction == "S") {
                activity.getConditionWindowOf().setDirection(2)
                activity.getConditionWindowOf().getBinding().tvDirection.text = activity.getString(R.string.sell)
                activity.getConditionWindowOf().getBinding().tvDirection.setBackgroundColor(window.context.getColor(R.color.color_sell))
            } else {
                activity.getConditionWindowOf().setDirection(1)
                activity.getConditionWindowOf().getBinding().tvDirection.text = activity.getString(R.string.buy)
                activity.getConditionWindowOf().getBinding().tvDirection.setBackgroundColor(window.context.getColor(R.color.color_buy))
            }

            // Condition 1 shows greater-or-equal, and every other value shows less-or-equal.
            if (bean.triggerCondition == 1) {
                activity.getConditionWindowOf().getBinding().tvCondition.text = "> ="
            } else {
                activity.getConditionWindowOf().getBinding().tvCondition.text = "< ="
            }

            activity.getConditionWindowOf().setTriggerCondition(bean.triggerCondition)
            activity.getConditionWindowOf().setTimeConditionType(bean.timeConditionType)

            // Only "L" keeps a typed price: mode 1 (limit), with the order price copied into the
            // price buffer. Other types use mode 4 (market) and leave that buffer as it is.
            if (bean.orderType == "L") {
                activity.tradeMode = 1
                activity.getConditionWindowOf().getBinding().tvTradeMode.text = "1"
                activity.getConditionWindowOf().getBinding().tvTradeModeLabel.text = activity.getString(R.string.P)
                activity.getConditionWindowOf().getBinding().tvOrderPrice.text = bean.orderPrice.toString()
                activity.priceBuffer.setLength(0)
                activity.priceBuffer.append(bean.orderPrice.toString())
            } else {
                activity.tradeMode = 4
                activity.getConditionWindowOf().getBinding().tvTradeMode.text = "4"
                activity.getConditionWindowOf().getBinding().tvTradeModeLabel.text = activity.getString(R.string.MO)
                activity.getConditionWindowOf().getBinding().tvOrderPrice.text = activity.getString(R.string.market_price)
            }

            // The profit/loss section is enabled if either price is non-zero. For example, a loss
            // of 0.0 with a profit of 12.5 enables it but fills only the profit field.
            if (bean.dealLossTriggerPrice == 0.0 && bean.dealProfitTriggerPrice == 0.0) {
                activity.getConditionWindowOf().setProfitLossEnabled(false)
            } else {
                activity.getConditionWindowOf().setProfitLossEnabled(true)

                if (bean.dealLossTriggerPrice != 0.0) {
                    activity.lossBuffer.append(bean.dealLossTriggerPrice.toString())
                    activity.getConditionWindowOf().getBinding().tvLossPrice.text = bean.dealLossTriggerPrice.toString()
                }

                if (bean.dealProfitTriggerPrice != 0.0) {
                    activity.profitBuffer.append(bean.dealProfitTriggerPrice.toString())
                    activity.getConditionWindowOf().getBinding().tvProfitPrice.text = bean.dealProfitTriggerPrice.toString()
                }
            }

            // The label shows the formatted volume, while quantityBuffer keeps the raw value.
            activity.getConditionWindowOf().getBinding().tvVolume.text = ToastUtils.formatVolume(bean.volume)
        }

        // This is set even when no order was selected, so a later confirm takes the edit path.
        activity.setConditionTypeOf(1)
        activity.getTabWindowOf().dismiss()
        activity.getConditionWindowOf().showPopupWindow()
    }

    override fun cancelOrder() {
        // When nothing is selected, an empty id is passed to the delete call.
        activity.callDeleteOrder(activity.selectedOrder?.orderId ?: "")
    }
}
