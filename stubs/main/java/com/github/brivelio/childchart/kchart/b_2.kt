// Stand-in for the chart library's K-chart label configs b_2 (no registry serves the library).
package com.github.brivelio.childchart.kchart

import android.graphics.DashPathEffect

object b_2 {

    /** Axis-label config: [count] labels formatted by [formatter]; axis line and dash are optional. */
    class d_2(
        val count: Int,
        val formatter: (Any) -> String,
        val textSize: Float,
        val textColor: Int,
        val lineWidth: Float,
        val pad: Float,
        val top: Float,
        val isInside: Boolean = false,
        val axisColor: Int = 0,
        val axisWidth: Float = 0f,
        val dashPathEffect: DashPathEffect? = null
    )

    /** Highest/lowest price label config. */
    class b_3(
        val formatter: (Double) -> String,
        val textColor: Int,
        val lineColor: Int,
        val textSize: Float,
        val lineWidth: Float,
        val margin: Float
    )
}
