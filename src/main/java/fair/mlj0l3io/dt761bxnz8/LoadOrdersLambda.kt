/*
 * Finishes an order-list request as a suspend block: it closes the progress dialog, refreshes the
 * adapter from OrderCache, closes the keyboard, default and condition popups, and clears
 * contractCode.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.OrderCache
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import kotlinx.coroutines.CoroutineScope

class LoadOrdersLambda(private val activity: ConditionTriggeredOrderActivity, private val result: HttpResult<Trade3003Bean>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        // When data is null the list keeps its old rows. The result's data itself is never read;
        // the rows come only from OrderCache.
        if (result.data != null) {
            // Only orders still in state 0 are listed
            ConditionTriggeredOrderActivity.adapterOf(activity).setList(OrderCache.getOrders().filter { it.state == 0 })
        }
        if (ConditionTriggeredOrderActivity.keyboardPopWindowOf(activity).isShowing()) {
            ConditionTriggeredOrderActivity.keyboardPopWindowOf(activity).dismiss()
        }
        activity.contractCode = ""
        ConditionTriggeredOrderActivity.defaultPopWindowOf(activity).dismiss()
        ConditionTriggeredOrderActivity.getConditionPopWindowOf(activity).dismiss()
    }
}
