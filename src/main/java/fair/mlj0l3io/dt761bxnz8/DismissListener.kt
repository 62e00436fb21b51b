/*
 * When the popup closes, this reads which field the activity marks as being edited. It then resets
 * that field's row in the condition window to its normal background.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

class DismissListener(private val activity: ConditionOrderActivity) : BasePopupWindow.OnDismissListener() {
    // Restores the normal background of the input field that was being edited
    override fun onDismiss() {
        // Codes 0 to 4 map to the volume, trigger, order, profit and loss rows. Any other value
        // leaves every background unchanged.
        when (activity.getEditingFieldOf()) {
            0 -> activity.getConditionWindowOf().getBinding().llVolume.setBackgroundResource(R.drawable.bg_input_normal)
            1 -> activity.getConditionWindowOf().getBinding().llTriggerPrice.setBackgroundResource(R.drawable.bg_input_normal)
            2 -> activity.getConditionWindowOf().getBinding().llOrderPrice.setBackgroundResource(R.drawable.bg_input_normal)
            3 -> activity.getConditionWindowOf().getBinding().llProfitPrice.setBackgroundResource(R.drawable.bg_input_normal)
            4 -> activity.getConditionWindowOf().getBinding().llLossPrice.setBackgroundResource(R.drawable.bg_input_normal)
        }
    }
}
