/*
 * Creates a new AVLoadingIndicatorView on each call, styled with a fixed colour string and the
 * BallSpinFadeLoaderIndicator indicator selected by name.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.graphics.Color
import android.view.View
import com.wang.avi.AVLoadingIndicatorView

/**
 * 加载更多视图提供器
 * 负责提供加载更多时的加载视图
 * 
 * @see com.wang.avi.AVLoadingIndicatorView
 */
internal class LoadingMoreViewProvider(
    private val context: Context
) : () -> AVLoadingIndicatorView {
    
    override fun invoke(): AVLoadingIndicatorView {
        val avi = AVLoadingIndicatorView(context)
        avi.setIndicatorColor(Color.parseColor("#4D448EF6"))
        avi.setIndicator("BallSpinFadeLoaderIndicator")
        // It starts GONE, so it takes no layout space until other code makes it visible.
        avi.visibility = View.GONE
        return avi
    }
}
