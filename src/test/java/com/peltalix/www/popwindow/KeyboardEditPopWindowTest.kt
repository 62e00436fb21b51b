/*
 * Opens the keypad pop-up on a Robolectric activity, clicks its key views by id and checks every
 * value reported to the listener, in order.
 */
package com.peltalix.www.popwindow

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.peltalix.www.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardEditPopWindowTest {

    /** Plus/minus step the last decimal place and stop at 0; one dot; a lone 0 gives way to a digit. */
    @Test
    fun editsItsValue() {
        val keypad = KeyboardEditPopWindow(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val values = mutableListOf<String>()
        keypad.setOnValueListener { values += it }
        fun press(vararg ids: Int) = ids.forEach { keypad.contentView.findViewById<View>(it).performClick() }

        keypad.setKeyBoardValue("12.5")
        // Starting from 12.5, plus steps to 12.6, key 3 appends to give 12.63, delete drops back
        // to 12.6, and minus steps to 12.5.
        press(R.id.key_plus, R.id.key_3, R.id.key_delete, R.id.key_minus)
        assertEquals(listOf("12.6", "12.63", "12.6", "12.5"), values)
        // Clear reports an empty value, then minus reports 0, key 7 replaces that lone 0, and the
        // second dot reports "7." again unchanged.
        press(R.id.key_clear, R.id.key_minus, R.id.key_7, R.id.key_dot, R.id.key_dot, R.id.key_0)
        assertEquals(listOf("", "0", "7", "7.", "7.", "7.0"), values.drop(4))
    }
}
