/*
 * Shows a fixed "server error" toast.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.utils.ToastUtils

suspend fun ConditionOrderActivity.ServerErrorCoroutine() {
    ToastUtils.showToast("server error")
}
