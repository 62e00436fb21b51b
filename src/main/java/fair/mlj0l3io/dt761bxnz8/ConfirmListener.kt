/*
 * Connects a confirm/cancel popup to the activity: cancel dismisses the popup and confirm submits
 * the condition order.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.popwindow.DefaultPopWindow

class ConfirmListener(
    private val window: DefaultPopWindow,
    private val activity: ConditionOrderActivity
) : DefaultPopWindow.ConfirmCancelListener {

    override fun cancel() {
        window.dismiss()
    }

    override fun confirm() {
        // Type 0 sends an empty id, and any other type sends the pending order id.
        if (activity.getConditionTypeOf() == 0) {
            activity.callSubmitCondition("")
        } else {
            activity.callSubmitCondition(activity.getPendingOrderIdOf())
        }
    }
}
