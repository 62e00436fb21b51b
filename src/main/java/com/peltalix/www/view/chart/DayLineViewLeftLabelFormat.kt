/*
 * Passes any value to d_2.a_10.a with a fixed second argument of 2, not a view's mPrecision.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

internal object DayLineViewLeftLabelFormat : Function1<Any, String> {
    override fun invoke(value: Any): String {
        return d_2.a_10.a(value, 2)
    }
}
