/*
 * Switch callback for the fourth option: open passes true and close passes false to
 * AccountUtils.setFourthOptionOn.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.AccountUtils
import com.peltalix.www.view.SettingTextView

class FourthSwitchCallback : SettingTextView.OnSwitchCallback {
    override fun open() {
        AccountUtils.setFourthOptionOn(true)
    }

    override fun close() {
        AccountUtils.setFourthOptionOn(false)
    }
}
