/*
 * Formats a CR value using the chart's mPrecision, read again on each call.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.NumberFormatter

internal class CrValueFormatter(private val kLineView: KLineView) : (Double) -> String {

    override fun invoke(value: Double): String {
        return NumberFormatter.format(value, kLineView.mPrecision)
    }
}
