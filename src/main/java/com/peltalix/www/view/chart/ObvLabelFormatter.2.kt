package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

/**
 * OBV指标标签格式化函数
 * 负责格式化OBV指标标签数据
 */
internal object ObvLabelFormatter : (Double) -> String {
    
    /**
     * Always uses 0 as precision and ignores view.mPrecision.
     */
    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, 0)
    }
}
