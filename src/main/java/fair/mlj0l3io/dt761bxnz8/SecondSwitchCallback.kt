/*
 * Switch callback for the second option: open passes true and close passes false to
 * AccountUtils.setSecondOptionOn.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.AccountUtils
import com.peltalix.www.view.SettingTextView

class SecondSwitchCallback : SettingTextView.OnSwitchCallback {
    override fun open() {
        AccountUtils.setSecondOptionOn(true)
    }

    override fun close() {
        AccountUtils.setSecondOptionOn(false)
    }
}
