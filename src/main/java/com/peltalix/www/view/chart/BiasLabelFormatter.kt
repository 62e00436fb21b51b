/*
 * Builds the BIAS legend text for one line: it splits the configured period list, picks one entry
 * by index, and formats the value with the chart's precision.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import config.IndexConfigs
import kotlin.math.max

internal class BiasLabelFormatter(private val indexConfig: IndexConfigs.BiasConfig, private val kLineView: KLineView) :
    (Int, Any?) -> String {

    override fun invoke(index: Int, data: Any?): String {
        // index picks the trimmed period, e.g. "6,12" with index = 1 gives BIAS12.
        val name = indexConfig.periods().split(",").map {
            it.trim()
        }[index]
        // Precision is floored at 2, so an mPrecision of 0 still gives two decimals; null data
        // shows -- instead.
        val value = data?.let { NumberFormatter.format(it, max(kLineView.mPrecision, 2)) } ?: "--"
        return "BIAS$name:$value"
    }

}
