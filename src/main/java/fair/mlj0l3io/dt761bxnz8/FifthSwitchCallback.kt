/*
 * Switch callback for the fifth option: open passes true and close passes false to
 * AccountUtils.setFifthOptionOn.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.AccountUtils
import com.peltalix.www.view.SettingTextView

class FifthSwitchCallback : SettingTextView.OnSwitchCallback {
    override fun open() {
        AccountUtils.setFifthOptionOn(true)
    }

    override fun close() {
        AccountUtils.setFifthOptionOn(false)
    }
}
