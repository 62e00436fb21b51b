/*
 * Callback of an index and a value whose result is always an empty string.
 */
package com.peltalix.www.view.chart

internal object DayLineViewBarIndex4 : Function2<Int, Any? ,String> {
    override fun invoke(index: Int, value: Any?): String {
        return ""
    }
}
