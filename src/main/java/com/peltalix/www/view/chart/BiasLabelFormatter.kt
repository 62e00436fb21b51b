package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import config.IndexConfigs
import kotlin.math.max

internal class BiasLabelFormatter(private val indexConfig: IndexConfigs.BiasConfig, private val kLineView: KLineView) :
    (Int, Any?) -> String {

    override fun invoke(p1: Int, data: Any?): String {
        // p1 picks the trimmed period, e.g. "6,12" with p1 = 1 gives BIAS12.
        val name = indexConfig.periods().split(",").map {
            it.trim()
        }[p1]
        // Never fewer than two decimals, even at a lower precision.
        val value = data?.let { NumberFormatter.format(it, max(kLineView.mPrecision, 2)) } ?: "--"
        return "BIAS$name:$value"
    }

}
