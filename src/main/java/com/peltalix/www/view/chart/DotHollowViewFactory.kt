/*
 * Supplies a new ImageView on each call, backed by the dot_hollow drawable and created hidden.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.peltalix.www.R

internal class DotHollowViewFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView {
        val imageView = ImageView(context)
        imageView.setBackgroundResource(R.drawable.dot_hollow)
        // GONE rather than INVISIBLE, so the view takes no layout space until a caller shows it.
        imageView.visibility = View.GONE
        return imageView
    }
}
