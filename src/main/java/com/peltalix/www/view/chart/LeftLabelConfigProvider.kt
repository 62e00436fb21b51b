/*
 * Builds a new b_2.d_2 left-label setting on each call from the literal 5, a LeftLabelFormatter
 * bound to the view, one colour and four sizes from b_2.a.a.
 */
package com.peltalix.www.view.chart

import android.content.Context
import com.github.brivelio.childchart.kchart.b_2
import com.peltalix.www.R

/**
 * 左侧标签配置提供器
 * 负责配置左侧标签的各种参数
 */
internal class LeftLabelConfigProvider(
    private val context: Context,
    private val view: KLineView
) : () -> b_2.d_2 {
    
    override fun invoke(): b_2.d_2 {
        val density = com.github.brivelio.util.b_2.a
        // The 3f size is passed twice in a row, and all seven arguments are positional, so their
        // order must match b_2.d_2.
        return b_2.d_2(
            5,
            LeftLabelFormatter(view),
            density.a(context, 11f),
            context.getColor(R.color.k1),
            density.a(context, 1f),
            density.a(context, 3f),
            density.a(context, 3f)
        )
    }
}
