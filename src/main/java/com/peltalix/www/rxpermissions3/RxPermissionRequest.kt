/*
 * Wraps a multiple-permission request in an Observable. Each subscription checks the permissions,
 * asks once for the missing ones, and emits one result per requested name in order.
 */
package com.peltalix.www.rxpermissions3

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicInteger

/** Runtime permissions as an Observable: the missing ones are asked for through [activity]. */
class RxPermissionRequest(private val activity: FragmentActivity) {

    /** One [Permission] per name, in the given order, then completes. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        // When nothing is missing, every name is emitted as granted at once and no dialog is
        // shown.
        if (missing.isEmpty()) {
            permissions.forEach { emitter.onNext(Permission(it, true)) }
            emitter.onComplete()
            return@create
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The launcher is registered without a lifecycle owner, so its callback unregisters it.
        // The counter gives each subscription its own key.
        launcher = activity.activityResultRegistry.register(
            "rxpermissions3#" + keys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Names that were not asked for count as granted; asked ones need a true entry in the
            // result. For example, with CAMERA already held and STORAGE refused, this emits
            // (CAMERA, true) and then (STORAGE, false).
            permissions.forEach { emitter.onNext(Permission(it, it !in missing || result[it] == true)) }
            emitter.onComplete()
        }
        launcher.launch(missing.toTypedArray())
    }

    private companion object {
        val keys = AtomicInteger()
    }
}
