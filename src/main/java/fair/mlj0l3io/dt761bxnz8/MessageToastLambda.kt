/*
 * Shows the given message as a toast from a suspend block that ignores its CoroutineScope.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

class MessageToastLambda(private val message: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.showToast(message)
    }
}
