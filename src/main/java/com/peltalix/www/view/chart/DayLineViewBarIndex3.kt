/*
 * Returns an empty string for every index and value passed in.
 */
package com.peltalix.www.view.chart

internal object DayLineViewBarIndex3 : Function2<Int, Any?, String> {
    override fun invoke(index: Int, value: Any?): String {
        return ""
    }
}
