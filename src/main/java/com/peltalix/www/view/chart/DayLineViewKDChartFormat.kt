/*
 * Formats each value through d_2.a_10.a with view.mPrecision, which is read afresh on every call.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

internal class DayLineViewKDChartFormat(private val view: DayLineView) : Function1<Double, String> {
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
