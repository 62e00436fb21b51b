/*
 * Builds a new list on every call holding four style names in the order CJL, MACD, RSI, KD.
 */
package com.peltalix.www.view.chart

internal object DayLineViewBarStyles : Function0<java.util.ArrayList<String>> {
    override fun invoke(): java.util.ArrayList<String> {
        return arrayListOf("CJL", "MACD", "RSI", "KD")
    }
}
