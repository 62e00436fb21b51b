/*
 * Switch callback for the first option: open passes true and close passes false to
 * AccountUtils.setFirstOptionOn.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.AccountUtils
import com.peltalix.www.view.SettingTextView

class FirstSwitchCallback : SettingTextView.OnSwitchCallback {

    override fun open() {
        AccountUtils.setFirstOptionOn(true)
    }

    override fun close() {
        AccountUtils.setFirstOptionOn(false)
    }
}
