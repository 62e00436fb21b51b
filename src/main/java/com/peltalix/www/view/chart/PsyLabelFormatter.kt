/*
 * Formats PSY label values via d_2.a_10.a, reading the view's mPrecision afresh on each call.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

/**
 * PSY指标标签格式化函数
 * 负责格式化PSY指标标签数据
 */
internal class PsyLabelFormatter(
    private val view: KLineView
) : (Double) -> String {
    
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
