package com.peltalix.www.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.peltalix.www.app.App
import java.math.BigDecimal
import java.math.RoundingMode

/** Toasts on the app context, plus the resource and number helpers the screens share. */
object ToastUtils {

    /** Shows [msg] as a short toast; null or blank shows nothing. */
    fun showToast(msg: String?) {
        if (msg.isNullOrBlank()) return
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }

    /** Shows the string [resId] as a short toast. */
    fun success(@StringRes resId: Int) = showToast(App.getInstance().getString(resId))

    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getString(context: Context, @StringRes resId: Int): String = context.getString(resId)

    /** [price] with exactly [precision] decimals (half up), e.g. (3512.5, 2) → "3512.50". */
    fun formatPrice(price: Double, precision: Int): String =
        BigDecimal.valueOf(price).setScale(precision.coerceAtLeast(0), RoundingMode.HALF_UP).toPlainString()

    fun formatVolume(volume: Int): String = volume.toString()
}
