/*
 * Ignores the index and value and always returns an empty string.
 */
package com.peltalix.www.view.chart

internal object DayLineViewBarIndex1 : Function2<Int, Any?, String> {
    override fun invoke(index: Int, value: Any?): String {
        return ""
    }
}
