package fair.mlj0l3io.dt761bxnz8

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.LoginCache
import kotlinx.coroutines.CoroutineScope

class StartLoginLambda(private val context: Context?) : suspend (CoroutineScope) -> Unit? {
    // Fingerprint login is used only when enabled and the cached login list is not empty
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null cache list counts as empty. A null context starts nothing.
        return if (!AccountUtils.isFingerprintLoginEnabled() || LoginCache.getLoginCacheList().isNullOrEmpty()) {
            context?.startActivity(Intent(context, LoginActivity::class.java))
        } else {
            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
        }
    }
}
