/*
 * Runs the activity's dismissProgressDialog as a suspend block that ignores its CoroutineScope.
 */
package fair.mlj0l3io.dt761bxnz8

import kotlinx.coroutines.CoroutineScope

class DismissProgressLambda(private val activity: ConditionTriggeredOrderActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
    }
}
