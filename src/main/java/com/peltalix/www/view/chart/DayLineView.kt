package com.peltalix.www.view.chart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.github.brivelio.StockChart
import com.github.brivelio.childchart.ChildChartFactory
import com.github.brivelio.i_2
import com.peltalix.www.R

/**
 * 分时图视图
 * Holds the StockChart of DayLineViewStockChart with a config built from the DayLineView* parts:
 * time line, one sub chart by [mCurBarStyle] (one of DayLineViewBarStyles), time bar.
 */
class DayLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), StockChart.OnCustomGestureCallback {

    /** Price precision of the shown contract; the MACD, RSI and KD sub chart formats read it on every call. */
    var mPrecision = 2

    /** Sub chart style: "CJL", "MACD", "RSI" or "KD". */
    var mCurBarStyle = "CJL"

    val timeBarHeight: Float = DayLineViewTimeBarHeight(context)()

    private val timeLineFactory = ChildChartFactory(
        DayLineViewViewTag(), DayLineViewLeftLabelConfig(context), DayLineViewRightLabelConfig(context),
        DayLineViewIndexLabel, DayLineViewDotHollow(context), DayLineViewMaxDistanceTouchRange(context),
        DayLineViewDraw3000Data, DayLineViewDrawEntrustData2, DayLineViewDrawEntrustData3,
        DayLineViewDrawPositionData, DayLineViewDrawStopData, DayLineViewDrawWarningData
    )
    private val barFactories: Map<String, ChildChartFactory> = DayLineViewBarStyles().zip(
        listOf(
            listOf(DayLineViewVolChartFormat, DayLineViewBarIndex1, DayLineViewVolChartLabelFormatter),
            listOf(DayLineViewMACDChartFormat(this), DayLineViewBarIndex2),
            listOf(DayLineViewRSIChartFormat(this), DayLineViewBarIndex3),
            listOf(DayLineViewKDChartFormat(this), DayLineViewBarIndex4)
        )
    ) { style, parts -> style to ChildChartFactory(style, *parts.toTypedArray()) }.toMap()
    private val timeBarFactory = ChildChartFactory("timeBar", DayLineViewTimeBarConfig(context, this))

    val stockChart: StockChart = DayLineViewStockChart(context, this)()

    init {
        addView(stockChart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refresh()
    }

    /** Rebuilds the chart's config after the bar style changed. */
    fun refresh() {
        stockChart.config = i_2().apply {
            x0(context.getColor(R.color.r1))
            a(timeLineFactory, barFactories[mCurBarStyle] ?: barFactories.getValue("CJL"), timeBarFactory)
        }
    }
}
