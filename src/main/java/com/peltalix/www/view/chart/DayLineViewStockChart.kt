/*
 * Creates a new StockChart on each call and sets the DayLineView as its onCustomGestureCallback.
 */
package com.peltalix.www.view.chart

import android.content.Context
import com.github.brivelio.StockChart

internal class DayLineViewStockChart(private val context : Context, private val view: DayLineView) : Function0<StockChart> {
    override fun invoke(): StockChart {
        return StockChart(context).apply {
            onCustomGestureCallback = view
        }
    }
}
