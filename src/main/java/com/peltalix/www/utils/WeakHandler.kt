package com.peltalix.www.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A Handler whose queued messages reach [callback] only through a weak reference, so a pending
 * message does not keep the owner (which holds this handler and so the callback) alive.
 */
class WeakHandler(looper: Looper, private val callback: (Message) -> Boolean) {

    private val handler = Handler(looper, Relay(WeakReference(callback)))

    fun sendEmptyMessageDelayed(what: Int, delayMs: Long): Boolean = handler.sendEmptyMessageDelayed(what, delayMs)

    fun removeMessages(what: Int) = handler.removeMessages(what)

    private class Relay(private val target: WeakReference<(Message) -> Boolean>) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean = target.get()?.invoke(msg) ?: false
    }
}
