/*
 * Shows the message from a failed HttpResult as a toast.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.ToastUtils

suspend fun ConditionOrderActivity.ErrorMessageCoroutine(result: HttpResult<*>) {
    ToastUtils.showToast(result.message)
}
