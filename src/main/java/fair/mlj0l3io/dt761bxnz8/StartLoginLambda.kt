package fair.mlj0l3io.dt761bxnz8

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.LoginCache
import kotlinx.coroutines.CoroutineScope

class StartLoginLambda(private val context: Context?) : suspend (CoroutineScope) -> Unit? {
    // Fingerprint login is used only when enabled and the cached login list is not empty
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null cache list is not size 0, so with fingerprint login enabled it still takes the
        // fingerprint branch. A null context starts nothing.
        return if (!AccountUtils.isFingerprintLoginEnabled() || LoginCache.getLoginCacheList()?.size == 0) {
            context?.startActivity(Intent(context, LoginActivity::class.java))
        } else {
            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
        }
    }
}
