/*
 * Formats DMA label values by passing each Double and the view's current mPrecision to d_2.a_10.a.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

/**
 * DMA指标标签格式化函数
 * 负责格式化DMA指标标签数据
 */
internal class DmaLabelFormatter(
    private val view: KLineView
) : (Double) -> String {
    
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
