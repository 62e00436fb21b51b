/*
 * Returns the library dimension y0 in pixels, read from resources on each call.
 */
package com.peltalix.www.view.chart

import android.content.Context

/**
 * 时间栏高度提供器
 * 负责提供时间栏的高度
 */
internal class TimeBarHeightProvider(
    private val context: Context
) : () -> Float {
    
    override fun invoke(): Float {
        return context.resources.getDimension(com.github.brivelio.R.dimen.y0)
    }
}
