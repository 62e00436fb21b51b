/*
 * Label callback that ignores its index and value and yields an empty string.
 */
package com.peltalix.www.view.chart

internal object DayLineViewIndexLabel : Function2<Int, Any?, String> {
    override fun invoke(index: Int, value: Any?): String {
        return ""
    }
}
