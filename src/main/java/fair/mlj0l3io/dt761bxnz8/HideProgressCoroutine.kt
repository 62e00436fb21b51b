/*
 * Closes the activity's progress dialog for a coroutine caller.
 */
package fair.mlj0l3io.dt761bxnz8

suspend fun ConditionOrderActivity.HideProgressCoroutine() {
    dismissProgressDialog()
}
