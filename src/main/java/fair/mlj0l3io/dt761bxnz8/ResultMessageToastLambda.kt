/*
 * Shows an HTTP result's message as a toast from a suspend block, for results of any data type.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope

class ResultMessageToastLambda(private val result: HttpResult<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtils.showToast(result.message)
    }
}
