package com.peltalix.www.utils

import android.util.Log

/** The app's log lines, under the tag "AppLogger" unless one is given. */
object AppLogger {

    private const val TAG = "AppLogger"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun logWithTag(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    fun logInfo(msg: String) {
        Log.i(TAG, msg)
    }

    fun logError(msg: String) {
        Log.e(TAG, msg)
    }
}
