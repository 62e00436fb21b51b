// Stand-in for the chart library's number helper util.d_2 (no registry serves the library).
package com.github.brivelio.util

object d_2 {
    object a_10 {
        /** Same as [NumberFormatter.format]. */
        fun a(value: Any, precision: Int): String = NumberFormatter.format(value, precision)
    }
}
