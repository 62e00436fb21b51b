/*
 * Checks the chart library's label helpers and number formatter on the plain JVM: prefixes picked
 * by index, two decimals rounded half up, and "--" for null or non-numeric input.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.IndicatorLabels
import com.github.brivelio.util.NumberFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IndicatorLabelsTest {
    /** Label strings for (index, value). */
    @Test
    fun labelsNameTheSeriesAndFormatTheValue() {
        assertEquals("MA10:12.35", IndicatorLabels.ma(1, 12.345))
        assertEquals("SAR2:--", IndicatorLabels.sar(1, null))
        assertEquals("UPPER:3.10", IndicatorLabels.boll(1, 3.1))
        // Half up rounds -0.005 away from zero, to -0.01.
        assertEquals("MACD:-0.01", IndicatorLabels.macd(2, -0.005))
        assertEquals("1235", IndicatorLabels.plain(0, "1234.5"))
        assertEquals("--", IndicatorLabels.plain(0, "n/a"))
    }

    @Test
    fun numbersRoundHalfUpAndNonNumbersAreRejected() {
        assertEquals("1.01", NumberFormatter.format(1.005, 2))
        assertEquals("--", NumberFormatter.format(Double.NaN, 2))
        assertNull(NumberFormatter.formatOrNull("abc", 0))
    }
}
