package fair.mlj0l3io.dt761bxnz8

import com.alibaba.fastjson.JSONObject
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.http.ApiClient
import http.ApiErrorHandler
import http.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates (orderId empty) or modifies (orderId = the order's id) a condition order from the form's
 * buffers and the condition window's side, condition and time type.
 */
suspend fun submitOrder(activity: ConditionOrderActivity, orderId: String): HttpResult<Trade3003Bean> {
    val window = activity.getConditionWindowOf()
    val body = JSONObject().apply {
        put("orderId", orderId)
        put("contractCode", activity.contractCode)
        put("contractName", window.getBinding().tvContractName.text.toString())
        put("direction", if (window.getDirection() == 2) "S" else "B")
        put("triggerCondition", window.getTriggerCondition())
        put("triggerPrice", activity.triggerBuffer.toString())
        // Trade mode 1 is a limit order at the typed price; any other mode is a market order.
        put("orderType", if (activity.tradeMode == 1) "L" else "M")
        put("orderPrice", activity.priceBuffer.toString().toDoubleOrNull() ?: 0.0)
        // The volume field takes typing; in market mode the keypad fills it too.
        put("volume", window.getBinding().tvVolume.text.toString().toIntOrNull() ?: 0)
        put("dealLossTriggerPrice", activity.lossBuffer.toString().toDoubleOrNull() ?: 0.0)
        put("dealProfitTriggerPrice", activity.profitBuffer.toString().toDoubleOrNull() ?: 0.0)
        put("timeConditionType", window.getTimeConditionType())
    }
    return request(activity) { it.saveConditionOrder(body) }
}

/** Cancels the condition order [orderNo]. */
suspend fun cancelOrder(activity: ConditionOrderActivity, orderNo: String): HttpResult<Trade3003Bean> =
    request(activity) { it.cancelConditionOrder(JSONObject().apply { put("oi", orderNo) }) }

/**
 * Runs the request; a failure becomes an HttpResult and its code is handled on Main: -1 logs in
 * again, 400 and 500 toast fixed texts, 4000 and other codes toast the server's message.
 */
private suspend fun request(
    activity: ConditionOrderActivity,
    call: suspend (ApiService) -> HttpResult<Trade3003Bean>
): HttpResult<Trade3003Bean> {
    val result = try {
        call(ApiClient.getService(activity))
    } catch (e: Throwable) {
        ApiErrorHandler.handleException(activity, e)
    }
    withContext(Dispatchers.Main) {
        when (result.errorCode) {
            0 -> Unit
            -1 -> LoginRedirectCoroutine(activity)
            400 -> activity.ParamErrorCoroutine()
            500 -> activity.ServerErrorCoroutine()
            4000 -> activity.ErrorMessageCoroutine(result)
            else -> result.message?.let { activity.ToastMessageCoroutine(it) }
        }
    }
    return result
}
