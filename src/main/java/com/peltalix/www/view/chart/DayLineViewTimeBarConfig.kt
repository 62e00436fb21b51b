/*
 * Creates an a_2 and sets six values on it, taken from the context, the view's timeBarHeight and
 * colour resources.
 */
package com.peltalix.www.view.chart

import android.content.Context
import com.github.brivelio.childchart.timebar.a_2
import com.github.brivelio.util.b_2
import com.peltalix.www.R
import com.peltalix.www.utils.ToastUtils

internal class DayLineViewTimeBarConfig(private val context: Context, private val view: DayLineView) : Function0<a_2> {
    override fun invoke(): a_2 {
        return a_2().apply {
            this.J(b_2.a.a(context, 11F))
            // timeBarHeight is truncated toward zero by toInt, so a height of 40.8 is passed as
            // 40.
            this.m(view.timeBarHeight.toInt())
            // Two colours come from getColor directly, the third through ToastUtils.getColor.
            this.I(context.getColor(R.color.k1))
            this.D(context.getColor(R.color.r1))
            this.F(ToastUtils.getColor(context, R.color.n))
            this.H(b_2.a.a(context, 11F))
        }
    }
}
