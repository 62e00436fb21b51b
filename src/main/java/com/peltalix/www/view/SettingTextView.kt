package com.peltalix.www.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

/** A settings row: the label from android:text and a switch the user toggles. */
class SettingTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Told when the user turns the switch on (open) or off (close). */
    interface OnSwitchCallback {
        fun open()
        fun close()
    }

    private val label = TextView(context)
    private val switch = Switch(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        label.text = a.getText(0)
        a.recycle()
        label.textSize = 15f
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Only user clicks reach [cb]; [checkRadio] does not. */
    fun setSwitchClickRun(cb: OnSwitchCallback) {
        switch.setOnClickListener { if (switch.isChecked) cb.open() else cb.close() }
    }

    fun checkRadio(checked: Boolean) {
        switch.isChecked = checked
    }

    /** Whether the device offers fingerprints; without them the switch can't be used. */
    fun setFinger(available: Boolean) {
        switch.isEnabled = available
        alpha = if (available) 1f else 0.5f
    }
}
