// Stand-in for the chart library's NumberFormatter (no registry serves the library).
package com.github.brivelio.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Chart numbers at a fixed number of decimals. */
object NumberFormatter {

    /** [value] with exactly [precision] decimals (half up), e.g. (1.005, 2) → "1.01"; "--" when it is no number. */
    fun format(value: Any, precision: Int = 2): String = formatOrNull(value, precision) ?: "--"

    /** As [format], but null when [value] is neither a finite number nor numeric text. */
    fun formatOrNull(value: Any, precision: Int): String? {
        val number = when (value) {
            is BigDecimal -> value
            is Number -> value.toDouble().takeIf { it.isFinite() }?.let { BigDecimal.valueOf(it) }
            else -> value.toString().trim().toBigDecimalOrNull()
        } ?: return null
        return number.setScale(precision.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()
    }
}
