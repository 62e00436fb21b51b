/*
 * Works in two modes, chosen by whether setOnKeyboardListener was called. With a keyboard
 * listener, press forwards each key to it and the value text is hidden. Without one, press edits
 * the StringBuilder value, shows it and reports each change. Confirm and hide dismiss in both
 * modes, and onDismiss then tells the dismiss listener and the keyboard listener, however the
 * window closed.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow
import java.math.BigDecimal

/**
 * The numeric keypad at the bottom of the screen. With an [OnKeyboardListener] set, every key goes
 * to it and the listener keeps the text. Otherwise the keypad edits its own value (seeded by
 * [setKeyBoardValue]), reports each change to the [OnValueListener] and the final value to the
 * [OnConfirmListener]. Confirm and hide close it.
 */
class KeyboardEditPopWindow(context: Context) : BasePopupWindow(context) {

    fun interface OnValueListener {
        fun onValue(value: String)
    }

    fun interface OnConfirmListener {
        fun confirm(value: String)
    }

    fun interface OnDismissListener {
        fun close()
    }

    interface OnKeyboardListener {
        fun onInput(str: String)
        fun onDot()
        fun onDelete()
        fun onClear()
        fun onPlus()
        fun onMinus()
        fun onConfirm()
        fun onHide()
        fun onSwitchPrice()
        fun onOpponentPrice()
        fun onQueuePrice()
        fun onOverPrice()
        fun onLastPrice()
        fun onLimitPrice()
        fun onMarketPrice()

        /** The keypad has closed. */
        fun dismiss()
    }

    /**
     * The text is edited only when no keyboard listener is set.
     */
    private val value = StringBuilder()
    private val valueView: TextView
    private var keyboardListener: OnKeyboardListener? = null
    private var valueListener: OnValueListener? = null
    private var confirmListener: OnConfirmListener? = null
    private var dismissListener: KeyboardEditPopWindow.OnDismissListener? = null

    init {
        setContentView(createPopupById(R.layout.pop_keyboard))
        setPopupGravity(Gravity.BOTTOM)
        valueView = findViewById(R.id.tv_value)
        (DIGITS + COMMANDS).forEach { id -> findViewById<View>(id).setOnClickListener { press(id) } }
    }

    fun setOnKeyboardListener(listener: OnKeyboardListener) {
        keyboardListener = listener
        // The listener keeps the text itself, so the window's own value view is hidden.
        valueView.visibility = View.GONE
    }

    fun setOnValueListener(listener: OnValueListener) {
        valueListener = listener
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        confirmListener = listener
    }

    /** Told when the keypad closes, however it closes. */
    fun setOnDismissListener(listener: KeyboardEditPopWindow.OnDismissListener) {
        dismissListener = listener
    }

    fun setKeyBoardValue(value: String): KeyboardEditPopWindow {
        // Replaces the text rather than appending to it; the value listener is not told of the
        // seeded value.
        this.value.setLength(0)
        this.value.append(value)
        valueView.text = value
        return this
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, so after a confirm the order is onConfirm or the confirm
        // listener first, then close and dismiss.
        dismissListener?.close()
        keyboardListener?.dismiss()
    }

    private fun press(id: Int) {
        val listener = keyboardListener
        if (listener != null) {
            when (id) {
                R.id.key_dot -> listener.onDot()
                R.id.key_delete -> listener.onDelete()
                R.id.key_clear -> listener.onClear()
                R.id.key_plus -> listener.onPlus()
                R.id.key_minus -> listener.onMinus()
                R.id.key_switch -> listener.onSwitchPrice()
                R.id.key_opponent -> listener.onOpponentPrice()
                R.id.key_queue -> listener.onQueuePrice()
                R.id.key_over -> listener.onOverPrice()
                R.id.key_last -> listener.onLastPrice()
                R.id.key_limit -> listener.onLimitPrice()
                R.id.key_market -> listener.onMarketPrice()
                R.id.key_confirm -> {
                    listener.onConfirm()
                    dismiss()
                }
                R.id.key_hide -> {
                    listener.onHide()
                    dismiss()
                }
                else -> listener.onInput(DIGITS.indexOf(id).toString())
            }
            // Keyboard-listener mode stops here and leaves value and valueView untouched.
            return
        }
        when (id) {
            R.id.key_confirm -> {
                // The listener gets the value before the window closes; an empty value arrives as
                // "".
                confirmListener?.confirm(value.toString())
                return dismiss()
            }
            R.id.key_hide -> return dismiss()
            // A second dot is ignored, and a dot on an empty value gives "0.". Delete on an empty
            // value does nothing.
            R.id.key_dot -> if ('.' !in value) value.append(if (value.isEmpty()) "0." else ".")
            R.id.key_delete -> if (value.isNotEmpty()) value.setLength(value.length - 1)
            R.id.key_clear -> value.setLength(0)
            R.id.key_plus -> step(BigDecimal.ONE)
            R.id.key_minus -> step(BigDecimal.ONE.negate())
            in DIGITS -> {
                // A lone "0" is replaced, so typing 5 after "0" gives "5" rather than "05", while
                // "0." keeps its zero.
                if (value.toString() == "0") value.setLength(0)
                value.append(DIGITS.indexOf(id))
            }
            else -> return // the price keys mean something only to an OnKeyboardListener
        }
        // Only edit keys reach this line. Each of them reports to the value listener, even one
        // that changes nothing, such as clear on an empty value.
        valueView.text = value
        valueListener?.onValue(value.toString())
    }

    /** Moves the value one unit of its last decimal place ("12.5" + → "12.6"), never below 0. */
    private fun step(sign: BigDecimal) {
        // Text that is not a number, including an empty value, counts as 0, so plus on an empty
        // value gives "1".
        val current = value.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO
        // The step follows the current scale: "12" moves by 1 and "12.50" by 0.01. A negative
        // scale is treated as 0.
        val unit = BigDecimal.ONE.movePointLeft(current.scale().coerceAtLeast(0))
        value.setLength(0)
        // Results below zero are clamped, so minus on "0.00" gives -0.01, then "0", and the
        // decimals are lost.
        value.append(current.add(unit.multiply(sign)).max(BigDecimal.ZERO).toPlainString())
    }

    private companion object {
        /**
         * Each key's position in this list is its digit, and press relies on that in both modes.
         */
        val DIGITS = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5,
            R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        val COMMANDS = listOf(R.id.key_dot, R.id.key_delete, R.id.key_clear, R.id.key_plus, R.id.key_minus,
            R.id.key_switch, R.id.key_opponent, R.id.key_queue, R.id.key_over, R.id.key_last, R.id.key_limit,
            R.id.key_market, R.id.key_confirm, R.id.key_hide)
    }
}
