/*
 * Creates a new StockChart for the given context and registers the KLineView as its custom gesture
 * callback before returning it.
 */
package com.peltalix.www.view.chart

import android.content.Context
import com.github.brivelio.StockChart

/**
 * K线图表提供器
 * 负责创建K线图表实例
 * 
 * @see com.github.brivelio.StockChart
 */
internal class StockChartProvider(
    private val context: Context,
    private val view: KLineView
) : () -> StockChart {
    
    override fun invoke(): StockChart {
        return StockChart(context).apply {
            setOnCustomGestureCallback(view)
        }
    }
}
