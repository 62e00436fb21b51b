/*
 * Reads the time axis height from a dimension resource on each invoke, as pixels.
 */
package com.peltalix.www.view.chart

import android.content.Context

/**
 * 分时图时间轴的高度
 */
internal class DayLineViewTimeBarHeight(private val context: Context) : Function0<Float> {
    override fun invoke(): Float = context.resources.getDimension(com.github.brivelio.R.dimen.y0)
}
