// Stand-in for the chart library's density helper util.b_2 (no registry serves the library).
package com.github.brivelio.util

import android.content.Context

object b_2 {
    object a {
        /** [dp] in pixels on [context]'s display. */
        fun a(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
    }
}
