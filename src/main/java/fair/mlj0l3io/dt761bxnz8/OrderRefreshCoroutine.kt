/*
 * Handles an order response by hiding progress and, when data is present, listing the cached
 * orders in state 0, then clearing the contract and closing the popups.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.OrderCache
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean

suspend fun ConditionOrderActivity.OrderRefreshCoroutine(result: HttpResult<Trade3003Bean>) {
    dismissProgressDialog()

    // Null data leaves the list as it was.
    if (result.data != null) {
        getAdapterOf().setList(OrderCache.getOrders().filter { bean -> bean.state == 0 })
    }

    if (getKeyboardWindowOf().isShowing()) {
        getKeyboardWindowOf().dismiss()
    }

    contractCode = ""
    getDefaultWindowOf().dismiss()
    getConditionWindowOf().dismiss()
}
