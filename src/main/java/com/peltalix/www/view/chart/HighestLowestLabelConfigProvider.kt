/*
 * Builds a new b_2.b_3 highest/lowest label setting on each call, pairing a
 * HighestLowestLabelFormatter bound to the view with two colours and three sizes from b_2.a.a.
 */
package com.peltalix.www.view.chart

import android.content.Context
import com.github.brivelio.childchart.kchart.b_2
import com.peltalix.www.R
import com.peltalix.www.utils.ToastUtils

/**
 * 最高最低标签配置提供器
 * 负责配置最高最低标签相关参数
 */
internal class HighestLowestLabelConfigProvider(
    private val context: Context,
    private val view: KLineView
) :  () -> b_2.b_3 {
    
    override fun invoke(): b_2.b_3 {
        // Arguments are positional, so the two colours and the three sizes (11f, 1f, 8f) must stay
        // in this order.
        return b_2.b_3(
            HighestLowestLabelFormatter(view),
            ToastUtils.getColor(context, R.color.s1),
            context.getColor(R.color.k1),
            com.github.brivelio.util.b_2.a.a(context, 11f),
            com.github.brivelio.util.b_2.a.a(context, 1f),
            com.github.brivelio.util.b_2.a.a(context, 8f)
        )
    }
}
