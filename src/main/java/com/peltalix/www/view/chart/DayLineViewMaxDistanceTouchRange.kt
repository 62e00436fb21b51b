/*
 * Returns dimension C1 from the library's resources in pixels, reread on every invocation.
 */
package com.peltalix.www.view.chart

import android.content.Context

internal class DayLineViewMaxDistanceTouchRange(private val context: Context) : Function0<Float> {
    override fun invoke(): Float {
        return context.resources.getDimension(com.github.brivelio.R.dimen.C1)
    }
}
