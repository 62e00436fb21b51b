package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import config.IndexConfigs
import kotlin.math.max

internal class RsiLabelFormatter(private val indexConfig: IndexConfigs.RsiConfig, private val kLineView: KLineView) :
    (Int, Any?) -> String {

    override fun invoke(p1: Int, data: Any?): String {
        // p1 indexes the trimmed list, e.g. "6, 12, 24" with p1 = 1 gives RSI12.
        val name = indexConfig.periods().split(",").map {
            it.trim()
        }[p1]
        // Never fewer than two decimals.
        val value = data?.let { NumberFormatter.format(it, max(kLineView.mPrecision, 2)) } ?: "--"
        return "RSI$name:$value"
    }
}
