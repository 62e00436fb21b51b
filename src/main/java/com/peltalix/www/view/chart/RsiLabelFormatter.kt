/*
 * Formats RSI numbers in two ways: the indexed form builds legend text of RSI, the picked period
 * and the value, and the Double form formats a bare value at the chart's precision.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import com.github.brivelio.util.d_2
import config.IndexConfigs
import kotlin.math.max

/**
 * RSI指标标签格式化函数
 * 负责格式化RSI指标标签数据
 */
internal class RsiLabelFormatter(private val indexConfig: IndexConfigs.RsiConfig, private val kLineView: KLineView) :
    (Int, Any?) -> String, (Double) -> String {

    override fun invoke(index: Int, data: Any?): String {
        // index picks from the trimmed list, e.g. "6, 12, 24" with index = 1 gives RSI12.
        val name = indexConfig.periods().split(",").map {
            it.trim()
        }[index]
        // Legend values keep at least two decimals even when mPrecision is lower; null data shows
        // --.
        val value = data?.let { NumberFormatter.format(it, max(kLineView.mPrecision, 2)) } ?: "--"
        return "RSI$name:$value"
    }

    override fun invoke(value: Double): String {
        // Unlike the legend form, this one has no two-decimal floor; mPrecision is passed through
        // as is.
        return d_2.a_10.a(value, kLineView.mPrecision)
    }
}
