/*
 * Closes the confirm popup, then clears one cache chosen by the activity's popAction: 1 calls
 * ApiClient.clearCache, and any other value calls AppCacheManager.clear.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.app.AppCacheManager
import com.peltalix.www.http.ApiClient
import com.peltalix.www.popwindow.DefaultPopWindow

class ClearCacheListener(private val window: DefaultPopWindow, private val activity: SettingActivity) :
    DefaultPopWindow.ConfirmCancelListener {

    override fun confirm() {
        window.dismiss()
        // popAction is read only now, at confirm time, so the row tapped last decides which cache
        // is cleared.
        if (SettingActivity.getPopAction(activity) == 1) {
            ApiClient.clearCache()
        } else {
            AppCacheManager.clear()
        }
    }

    override fun cancel() {
        window.dismiss()
    }

}
