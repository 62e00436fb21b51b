/*
 * Formats highest/lowest label values with d_2.a_10.a, reading the view's mPrecision on each call
 * rather than caching it.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

/**
 * 最高最低标签格式化函数
 * 负责格式化最高最低标签数据
 */
internal class HighestLowestLabelFormatter(
    private val view: KLineView
) :  (Double) -> String {
    
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
