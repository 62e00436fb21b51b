/*
 * Builds a label config of seven labels, formatted as percentages by DayLineViewRightLabelFormat
 * and coloured with s1.
 */
package com.peltalix.www.view.chart

import android.content.Context
import com.github.brivelio.childchart.kchart.b_2
import com.peltalix.www.R
import com.peltalix.www.utils.ToastUtils

internal class DayLineViewRightLabelConfig(private val context: Context) : Function0<b_2.d_2> {
    override fun invoke(): b_2.d_2 {
        // Unlike DayLineViewLeftLabelConfig, isInside, axis colour, axis width and the dash effect
        // are not passed here; only seven arguments are set.
        return b_2.d_2(
            count = 7,
            formatter = DayLineViewRightLabelFormat,
            textSize = com.github.brivelio.util.b_2.a.a(context, 12F),
            textColor = ToastUtils.getColor(context, R.color.s1),
            lineWidth = com.github.brivelio.util.b_2.a.a(context, 1F),
            pad = com.github.brivelio.util.b_2.a.a(context, 6F),
            top = 0F
        )
    }
}
