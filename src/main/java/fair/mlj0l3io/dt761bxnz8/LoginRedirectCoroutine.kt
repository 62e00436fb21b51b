package fair.mlj0l3io.dt761bxnz8

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.AccountUtils

suspend fun LoginRedirectCoroutine(context: Context?) {
    // Fingerprint login unless it is off or the cached login list is null or empty
    if (AccountUtils.isFingerprintLoginEnabled() && !LoginCache.getLoginCacheList().isNullOrEmpty()) {
        // With a null context no activity is started.
        context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
    } else {
        context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
