/*
 * Formats main K-line label values through d_2.a_10.a using the view's mPrecision at call time.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

/**
 * K线图标签格式化函数
 * 负责格式化K线图标签数据
 */
internal class KChartLabelFormatter(
    private val view: KLineView
) : (Double) -> String {

    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
