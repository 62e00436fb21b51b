/*
 * Handles the default popup's buttons. Cancel only closes the window, while confirm requests
 * orders from the activity, passing an empty id on tab 0 and the stored order id on any other tab.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.popwindow.DefaultPopWindow

class OrderConfirmListener(private val window: DefaultPopWindow, private val activity: ConditionTriggeredOrderActivity) :
    DefaultPopWindow.ConfirmCancelListener {
    override fun cancel() {
        window.dismiss()
    }

    override fun confirm() {
        if (ConditionTriggeredOrderActivity.getSelectedTabOf(activity) == 0) {
            ConditionTriggeredOrderActivity.requestOrdersFrom(activity, "")
        } else {
            ConditionTriggeredOrderActivity.requestOrdersFrom(activity, ConditionTriggeredOrderActivity.getOrderIdOf(activity))
        }
    }
}
