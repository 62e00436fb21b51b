/*
 * Switch callback for the third option: open passes true and close passes false to
 * AccountUtils.setThirdOptionOn.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.AccountUtils
import com.peltalix.www.view.SettingTextView

class ThirdSwitchCallback : SettingTextView.OnSwitchCallback {
    override fun open() {
        AccountUtils.setThirdOptionOn(true)
    }

    override fun close() {
        AccountUtils.setThirdOptionOn(false)
    }
}
