package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import config.IndexConfigs

internal class PbLabelFormatter(private val indexConfig: IndexConfigs.PbConfig, private val kLineView: KLineView) :
    (Int, Any?) -> String {

    override fun invoke(index: Int, data: Any?): String {
        // index picks from the trimmed comma list, e.g. "5, 10" with index = 1 gives PB10.
        val name = indexConfig.periods().split(",").map {
            it.trim()
        }[index]
        val value =
            data?.let { NumberFormatter.format(it, kLineView.mPrecision) } ?: "--"
        return "PB$name:$value"
    }

}
