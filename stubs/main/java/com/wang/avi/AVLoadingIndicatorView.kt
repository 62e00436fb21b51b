// Stand-in for com.wang.avi.AVLoadingIndicatorView (no registry serves it): a plain View that keeps
// the indicator colour and name it is given and draws nothing.
package com.wang.avi

import android.content.Context
import android.view.View

class AVLoadingIndicatorView(context: Context) : View(context) {
    private var color = 0
    private var indicator: String? = null

    fun setIndicatorColor(color: Int) {
        this.color = color
    }

    fun setIndicator(name: String) {
        indicator = name
    }
}
