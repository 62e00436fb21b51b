package com.peltalix.www.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Local date and time as text. */
object DateUtils {

    /** Now as "HH:mm:ss". */
    fun getCurrentTime(): String = formatTime(System.currentTimeMillis(), "HH:mm:ss")

    /** Today as "yyyy-MM-dd". */
    fun getCurrentDate(): String = formatTime(System.currentTimeMillis(), "yyyy-MM-dd")

    fun formatTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
