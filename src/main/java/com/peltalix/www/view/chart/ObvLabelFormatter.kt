/*
 * Formats OBV numbers with zero decimals, both as indexed legend text and as bare Double text.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import com.github.brivelio.util.d_2

/**
 * OBV指标标签格式化函数
 * 负责格式化OBV指标标签数据
 */
internal object ObvLabelFormatter : (Int, Any?) -> String, (Double) -> String {
    override fun invoke(index: Int, data: Any?): String {
        // Only index 0 gets the OBV: prefix, so index 1 with null data yields just --.
        val name = if (index == 0) "OBV:" else ""
        val value = data?.let { NumberFormatter.format(it, 0) } ?: "--"
        return "$name$value"
    }

    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, 0)
    }
}
