/*
 * Shows a fixed "param error" toast.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.utils.ToastUtils

suspend fun ConditionOrderActivity.ParamErrorCoroutine() {
    ToastUtils.showToast("param error")
}
