package com.peltalix.www.view.chart

import android.content.Context
import com.github.brivelio.i_2

/**
 * K线图表配置回调
 * Registered on the config it belongs to, with the view and context that built it.
 */
internal class ChartConfigCallback(
    val view: KLineView,
    val config: i_2,
    val context: Context
) : i_2.Callback
