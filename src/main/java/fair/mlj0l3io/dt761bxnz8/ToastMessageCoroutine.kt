/*
 * Shows the given text as a toast for a coroutine caller.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.utils.ToastUtils

suspend fun ConditionOrderActivity.ToastMessageCoroutine(message: String) {
    ToastUtils.showToast(message)
}
