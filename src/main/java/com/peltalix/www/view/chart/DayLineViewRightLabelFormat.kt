/*
 * Turns a fractional value into a percentage label with two decimals.
 */
package com.peltalix.www.view.chart

import java.util.Locale

internal object DayLineViewRightLabelFormat : Function1<Any, String> {
    override fun invoke(value: Any): String {
        // The value's string form is parsed, so unparsable input falls back to 0.0 and gives
        // 0.00%, while 0.1234 gives 12.34%, with the default locale's decimal separator.
        return String.format(Locale.getDefault(), "%.2f%%", (value.toString().toDoubleOrNull() ?: 0.0) * 100)
    }
}
