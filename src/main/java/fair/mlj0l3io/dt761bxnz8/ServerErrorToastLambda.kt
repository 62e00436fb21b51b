/*
 * Shows a fixed "server error" toast from a suspend block that ignores its scope.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

class ServerErrorToastLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.showToast("server error")
    }
}
