/*
 * Two-argument callback that discards both index and value and returns an empty string.
 */
package com.peltalix.www.view.chart

internal object DayLineViewBarIndex2 : Function2<Int, Any?, String> {
    override fun invoke(index: Int, value: Any?): String {
        return  ""
    }
}
