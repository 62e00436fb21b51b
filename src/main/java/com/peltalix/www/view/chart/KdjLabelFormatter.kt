/*
 * Formats KDJ label values by forwarding each Double and the view's current mPrecision to
 * d_2.a_10.a.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

/**
 * KDJ指标标签格式化函数
 * 负责格式化KDJ指标标签数据
 */
internal class KdjLabelFormatter(
    private val view: KLineView
) : (Double) -> String {
    
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
