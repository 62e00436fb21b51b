/*
 * Listens for a popup closing and uses the activity's pop index to reset one input row of the
 * condition popup to drawable e.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

class PopupDismissListener(private val activity: ConditionTriggeredOrderActivity) : BasePopupWindow.OnDismissListener() {
    // Restores the default background of the input whose popup was closed
    override fun onDismiss() {
        // Index 0 to 4 maps to volume, trigger price, order price, profit price and loss price.
        // Any other index changes nothing.
        when (ConditionTriggeredOrderActivity.getPopIndexOf(activity)) {
            0 -> ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.llVolume.setBackgroundResource(R.drawable.e)
            1 -> ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.llTriggerPrice.setBackgroundResource(R.drawable.e)
            2 -> ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.llOrderPrice.setBackgroundResource(R.drawable.e)
            3 -> ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.llProfitPrice.setBackgroundResource(R.drawable.e)
            4 -> ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).binding.llLossPrice.setBackgroundResource(R.drawable.e)
        }
    }
}
