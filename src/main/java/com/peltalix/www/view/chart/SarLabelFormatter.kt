package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import config.IndexConfigs

internal class SarLabelFormatter(private val indexConfig: IndexConfigs.SarConfig, private val kLineView: KLineView) :
    (Int, Any?) -> String {

    override fun invoke(index: Int, data: Any?): String {
        // index picks from the trimmed comma list; an index past its end throws.
        val name = indexConfig.periods().split(",").map {
            it.trim()
        }[index]
        val value =
            data?.let { NumberFormatter.format(it, kLineView.mPrecision) } ?: "--"
        return "SAR$name:$value"
    }

}
