package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import config.IndexConfigs

internal class SarLabelFormatter(private val indexConfig: IndexConfigs.SarConfig, private val kLineView: KLineView) :
    (Int, Any?) -> String {

    override fun invoke(p1: Int, data: Any?): String {
        // p1 indexes the trimmed comma list; an index past its end throws.
        val name = indexConfig.periods().split(",").map {
            it.trim()
        }[p1]
        val value =
            data?.let { NumberFormatter.format(it, kLineView.mPrecision) } ?: "--"
        return "SAR$name:$value"
    }

}
