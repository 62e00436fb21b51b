package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

/**
 * RSI指标标签格式化函数
 * 负责格式化RSI指标标签数据
 */
internal class RsiLabelFormatter(
    private val view: KLineView
) : (Double) -> String {
    
    /**
     * Uses the view's mPrecision at call time, not at construction.
     */
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
