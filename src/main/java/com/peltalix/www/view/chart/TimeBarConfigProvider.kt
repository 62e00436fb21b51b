/*
 * Builds a new a_2 time bar setting on each call from two sizes computed by b_2.a.a with 11f,
 * three colours from app resources, and a height taken from the view.
 */
package com.peltalix.www.view.chart

import android.content.Context
import com.github.brivelio.childchart.timebar.a_2
import com.github.brivelio.util.b_2
import com.peltalix.www.R

/**
 * 时间栏配置提供器
 * 负责配置时间栏相关参数
 * 
 * @see com.github.brivelio.childchart.timebar.a_2
 */
internal class TimeBarConfigProvider(
    private val context: Context,
    private val view: KLineView
) : () -> a_2 {

    override fun invoke(): a_2 {
        return a_2().apply {
            val density = b_2.a
            J(density.a(context, 11f))
            // toInt truncates toward zero, so a timeBarHeight of 44.7 becomes 44.
            m(view.timeBarHeight.toInt())
            I(context.getColor(R.color.k1))
            D(context.getColor(R.color.r1))
            F(context.getColor(R.color.n))
            H(density.a(context, 11f))
        }
    }
}
