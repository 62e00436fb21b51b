package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter

internal object ObvLabelFormatter : (Int, Any?) -> String {
    override fun invoke(p1: Int, data: Any?): String {
        // Only index 0 gets the prefix; null data renders as "--".
        val name = if (p1 == 0) "OBV:" else ""
        val value = data?.let { NumberFormatter.format(it, 0) } ?: "--"
        return "$name$value"
    }

}
