/*
 * Builds KLineView and DayLineView in a Robolectric application context and checks which child
 * charts their bar-style fields put into stockChart.config after refresh. It also checks what the
 * index label formatters print for given precisions, series indices and values.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.childchart.timebar.a_2
import config.IndexConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChartViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The bar styles pick the sub charts; labels follow the contract's precision. */
    @Test
    fun kLineViewBuildsItsChartFromTheBarStyles() {
        val view = KLineView(context)
        view.mCurBarStyle = "MACD"
        view.refresh()
        // With one sub chart, the children are the K chart, the index label card, the chosen MACD
        // chart and the time bar, in that order.
        val one = view.stockChart.config.children
        assertEquals(listOf(view.mKChartFactory, view.mIndexLabelFactory, view.mMACDChartFactory, view.mTimeBarFactory), one)

        view.isAddSuppleMore = true
        view.mCurBarStyle2 = "RSI"
        view.refresh()
        val two = view.stockChart.config.children
        // Turning on the second sub chart with RSI grows the list from four to six children, and
        // only slots 2 and 4 are pinned here.
        assertEquals(6, two.size)
        assertSame(view.mMACDChartFactory, two[2])
        assertSame(view.mRSIChartFactory, two[4])

        @Suppress("UNCHECKED_CAST")
        val label = two[0].parts.first { it is KChartLabelFormatter } as (Double) -> String
        // The same formatter prints a different result once mPrecision changes, so it reads the
        // view's precision on each call rather than when the chart is built.
        view.mPrecision = 1
        assertEquals("3512.5", label(3512.46))
        view.mPrecision = 3
        assertEquals("3512.460", label(3512.46))
    }

    /** The time-share chart is built from the DayLineView* parts. */
    @Test
    fun dayLineViewBuildsItsChartFromItsProviders() {
        val view = DayLineView(context)
        assertSame(view, view.stockChart.onCustomGestureCallback)
        val children = view.stockChart.config.children
        assertEquals(listOf("timeLine", "CJL", "timeBar"), children.map { it.name })
        assertTrue(children[0].parts.any { it is DayLineViewLeftLabelConfig })
        // The time-bar part is invoked to build its a_2 config, whose "m" setting must equal
        // timeBarHeight truncated to Int.
        val timeBar = (children[2].parts[0] as DayLineViewTimeBarConfig)() as a_2
        assertEquals(view.timeBarHeight.toInt(), timeBar.settings["m"])

        view.mCurBarStyle = "MACD"
        view.refresh()
        // MACD replaces CJL as the middle child.
        assertEquals("MACD", view.stockChart.config.children[1].name)
    }

    @Test
    fun biasAndRsiShowAtLeastTwoDecimals() {
        // At precision 0, BIAS and RSI labels still show two decimals, and the index picks the
        // period, e.g. RSI index 2 gives RSI24.
        val view = KLineView(context).apply { mPrecision = 0 }
        assertEquals("BIAS12:1.50", BiasLabelFormatter(IndexConfigs.BiasConfig(), view)(1, 1.5))
        assertEquals("RSI6:40.00", RsiLabelFormatter(IndexConfigs.RsiConfig(), view)(0, 40))
        view.mPrecision = 3
        assertEquals("RSI24:40.125", RsiLabelFormatter(IndexConfigs.RsiConfig(), view)(2, 40.125))
        // view.apply sets the shared view's precision back to 0, and the value-only call prints no
        // series prefix.
        assertEquals("40", RsiLabelFormatter(IndexConfigs.RsiConfig(), view.apply { mPrecision = 0 })(40.4))
    }

    @Test
    fun nullValueShowsDashesAndIndexPicksThePeriod() {
        val view = KLineView(context)
        assertEquals("MA5:--", MaLabelFormatter(IndexConfigs.MaConfig(), view)(0, null))
        assertEquals("EMA10:2.00", EmaLabelFormatter(IndexConfigs.EmaConfig("5, 10"), view)(1, 2))
        assertEquals("OBV:--", ObvLabelFormatter(0, null))
        assertEquals("1235", VolLabelFormatter(1234.5))
    }
}
