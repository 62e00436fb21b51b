package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter
import config.IndexConfigs

internal class MaLabelFormatter(private val indexConfig: IndexConfigs.MaConfig, private val kLineView: KLineView) :
    (Int, Any?) -> String {

    override fun invoke(index: Int, data: Any?): String {

        // index picks from the trimmed comma list, e.g. "5, 10" with index = 1 gives MA10.
        val name = indexConfig.periods().split(",").map {
            it.trim()
        }[index]
        val value =
            data?.let { NumberFormatter.format(it, kLineView.mPrecision) } ?: "--"
        return "MA$name:$value"
    }

}
