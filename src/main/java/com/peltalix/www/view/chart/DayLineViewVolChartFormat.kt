/*
 * Passes each value to d_2.a_10.a with a fixed 0 rather than a view's mPrecision.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

internal object DayLineViewVolChartFormat : Function1<Double, String> {
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, 0)
    }
}
