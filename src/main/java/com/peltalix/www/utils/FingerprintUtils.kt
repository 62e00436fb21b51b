package com.peltalix.www.utils

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build

/** Asks the platform whether fingerprint login can be offered. */
object FingerprintUtils {

    /** True when the device has no fingerprint hardware or no enrolled fingerprint. */
    @Suppress("DEPRECATION")
    fun isUnavailable(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val manager = context.getSystemService(FingerprintManager::class.java) ?: return true
        return !manager.isHardwareDetected || !manager.hasEnrolledFingerprints()
    }
}
