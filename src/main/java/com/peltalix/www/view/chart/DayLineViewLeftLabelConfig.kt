package com.peltalix.www.view.chart

import android.content.Context
import android.graphics.DashPathEffect
import com.github.brivelio.childchart.kchart.b_2
import com.peltalix.www.R
import com.peltalix.www.utils.ToastUtils

internal class DayLineViewLeftLabelConfig(private val context: Context) : Function0<b_2.d_2> {
    override fun invoke(): b_2.d_2 {
        // Seven labels, drawn with isInside true. textSize, lineWidth and pad go through
        // com.github.brivelio.util.b_2.a.a, but axisWidth is a raw 2F. Dash and gap lengths come from
        // dimension resources, phase 0.
        return b_2.d_2(
            count = 7,
            formatter = DayLineViewLeftLabelFormat, textSize = com.github.brivelio.util.b_2.a.a(context, 12F),
            textColor = ToastUtils.getColor(context, R.color.s1),
            lineWidth = com.github.brivelio.util.b_2.a.a(context, 1F),
            pad = com.github.brivelio.util.b_2.a.a(context, 6F),
            top = 0F,
            isInside = true,
            axisColor = ToastUtils.getColor(context, R.color.M0),
            axisWidth = 2F,
            dashPathEffect = DashPathEffect(
                floatArrayOf(
                    context.resources.getDimension(com.github.brivelio.R.dimen.h5),
                    context.resources.getDimension(com.github.brivelio.R.dimen.y3)
                ), 0F
            )
        )
    }
}
