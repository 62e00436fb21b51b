package com.peltalix.www.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list whose wrap_content height stops at 200dp; longer lists scroll. */
class IPOMaxHeightLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val maxHeight = (200 * context.resources.displayMetrics.density).toInt()

    override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
        super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
    }
}
