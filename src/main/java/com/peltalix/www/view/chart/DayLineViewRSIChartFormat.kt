/*
 * Formats a value through d_2.a_10.a using the view's mPrecision as it stands at call time.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

internal class DayLineViewRSIChartFormat(private val view: DayLineView) : Function1<Double, String> {
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
