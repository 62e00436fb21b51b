/*
 * Robolectric launch check. It starts TradingServer, points AccountUtils at its URL and launches
 * whichever activity the manifest names as launcher. It then prints the visible texts and saves a
 * PNG of the window to target/login.png, stopping the server last.
 */
package com.peltalix.www

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltalix.server.TradingServer
import com.peltalix.www.app.AccountUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): the server stand-in on 127.0.0.1, the app pointed at it, the
 * manifest's launcher activity under Robolectric; prints the visible texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = TradingServer()
        AccountUtils.setBaseUrl(server.start())
        val app = RuntimeEnvironment.getApplication()
        // The launcher comes from the package manager, so the test runs whichever activity class
        // the manifest names.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        // The real sleep gives network threads time to answer, and idling the main looper then
        // runs the callbacks they posted.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Screen: ${cls.simpleName}")
        texts(root).forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size from setup.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/login.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
        server.stop()
    }

    /**
     * Walks the tree depth first and skips hidden branches entirely; a blank TextView falls back
     * to its hint, and a blank hint is dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text.ifBlank { view.hint }?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }
}
