/*
 * Returns the library dimension C1 as a pixel Float, looked up again from the context's resources
 * on every call rather than cached.
 */
package com.peltalix.www.view.chart

import android.content.Context

/**
 * 最大触摸距离提供器
 * 负责提供最大触摸距离范围
 * 
 * @see com.github.brivelio.R.dimen.C1
 */
internal class MaxDistanceTouchRangeProvider(
    private val context: Context
) : () -> Float {
    
    override fun invoke(): Float {
        return context.resources.getDimension(com.github.brivelio.R.dimen.C1)
    }
}
