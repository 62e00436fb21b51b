/*
 * Formats volume numbers with zero decimals, both as indexed legend text and as bare Double text.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import com.github.brivelio.util.d_2

/**
 * VOL成交量标签格式化函数
 * 负责格式化VOL成交量标签数据
 */
internal object VolLabelFormatter : (Int, Any?) -> String, (Double) -> String {
    override fun invoke(index: Int, data: Any?): String {
        // Only index 0 gets the VOL: prefix, so index 1 with null data yields just --.
        val name = if (index == 0) "VOL:" else ""
        val value = data?.let { NumberFormatter.format(it, 0) } ?: "--"
        return "$name$value"
    }

    override fun invoke(value: Double): String {
        return d_2.a_10.a(value, 0)
    }
}
