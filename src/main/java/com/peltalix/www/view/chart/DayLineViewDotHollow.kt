/*
 * Creates a new ImageView with drawable j2 as its background, starting as GONE so it takes no
 * layout space until made visible.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.peltalix.www.R

internal class DayLineViewDotHollow(private val context: Context) : Function0<ImageView> {
    override fun invoke(): ImageView {
        return  ImageView(context).apply {
            setBackgroundResource(R.drawable.j2)
            visibility = View.GONE
        }
    }
}
