package com.peltalix.www.view.chart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.github.brivelio.StockChart
import com.github.brivelio.childchart.ChildChartFactory
import config.IndexConfigs

/**
 * K线视图
 * Holds the StockChart built by StockChartProvider and gives it the config of ChartConfigProvider:
 * K chart, its label card, one sub chart by [mCurBarStyle] (two with [isAddSuppleMore]), time bar.
 */
class KLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), StockChart.OnCustomGestureCallback {

    /** Price precision of the shown contract; the labels read it on every call. */
    var mPrecision = 2

    /** Shows a second sub chart ([mCurBarStyle2]) under the first. */
    var isAddSuppleMore = false

    /** Sub chart styles: "DMA", "KDJ", "MACD", "RSI", "WR", "CCI", "CR", "BIAS", "PSY", "OBV"; anything else is volume. */
    var mCurBarStyle = "VOL"
    var mCurBarStyle2 = "MACD"

    var isShowHighlightHorizontalLine = true

    val timeBarHeight: Float = TimeBarHeightProvider(context)()

    val mKChartFactory = ChildChartFactory(
        "kChart", LeftLabelConfigProvider(context, this), HighestLowestLabelConfigProvider(context, this),
        KChartLabelFormatter(this), DotHollowViewFactory(context), LoadingMoreViewProvider(context),
        MaxDistanceTouchRangeProvider(context), ViewTagProvider, Draw3000DataFilter, DrawEntrustDataFilter,
        DrawEntrustDataCheckFilter, DrawPositionDataFilter, DrawStopDataFilter, DrawWarningDataFilter
    )
    val mIndexLabelFactory = ChildChartFactory(
        "indexLabel", MaLabelFormatter(IndexConfigs.MaConfig(), this), EmaLabelFormatter(IndexConfigs.EmaConfig(), this),
        SarLabelFormatter(IndexConfigs.SarConfig(), this), PbLabelFormatter(IndexConfigs.PbConfig(), this)
    )
    val mIndexLabelFactory2 = ChildChartFactory("indexLabel2")
    val mDMAChartFactory = ChildChartFactory("DMA", DmaLabelFormatter(this))
    val mKDJChartFactory = ChildChartFactory("KDJ", KdjLabelFormatter(this))
    val mMACDChartFactory = ChildChartFactory("MACD", MacdLabelFormatter(this))
    val mRSIChartFactory = ChildChartFactory("RSI", RsiLabelFormatter(IndexConfigs.RsiConfig(), this))
    val mWRChartFactory = ChildChartFactory("WR", WrLabelFormatter(this))
    val mCCIChartFactory = ChildChartFactory("CCI", CciValueFormatter(this))
    val mCRChartFactory = ChildChartFactory("CR", CrValueFormatter(this))
    val mBIASChartFactory = ChildChartFactory(
        "BIAS", BiasLabelFormatter(IndexConfigs.BiasConfig(), this), BiasValueFormatter(this)
    )
    val mPSYChartFactory = ChildChartFactory("PSY", PsyLabelFormatter(this))
    val mOBVChartFactory = ChildChartFactory("OBV", ObvLabelFormatter)
    val mVolChartFactory = ChildChartFactory("VOL", VolLabelFormatter)
    val mTimeBarFactory = ChildChartFactory("timeBar", TimeBarConfigProvider(context, this))

    val stockChart: StockChart = StockChartProvider(context, this)()

    init {
        addView(stockChart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refresh()
    }

    /** Rebuilds the chart's config after a bar style or flag changed. */
    fun refresh() {
        stockChart.config = ChartConfigProvider(context, this)()
    }
}
