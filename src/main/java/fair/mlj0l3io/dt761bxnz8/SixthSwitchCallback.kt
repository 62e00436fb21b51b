/*
 * Fingerprint switch callback: open passes true and close passes false to
 * AccountUtils.setFingerprintOn.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.AccountUtils
import com.peltalix.www.view.SettingTextView

class SixthSwitchCallback : SettingTextView.OnSwitchCallback {
    override fun open() {
        AccountUtils.setFingerprintOn(true)
    }

    override fun close() {
        AccountUtils.setFingerprintOn(false)
    }
}
