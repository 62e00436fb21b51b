/*
 * Covers three features under Robolectric: message-center paging and read marking, how network
 * error codes are handled, and the image album picker. The paging test logs in through ApiClient
 * against a TradingServer, stores the user in LoginCache, reaches the message center from
 * MainActivity's list, and switches the base URL to a dead address to force one failed page load.
 * The error test feeds canned MockWebServer responses to a fresh MessageCenterActivity each time
 * and checks which screen opens or which toast appears. The album tests insert three images into
 * Robolectric's media store, then launch AlbumActivity with a selection limit and any preselected
 * images.
 */
package com.peltalix.www.jobs

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.orhanobut.hawk.Hawk
import com.peltalix.server.TradingServer
import com.peltalix.www.R
import com.peltalix.www.adapter.MediaGridAdapter
import com.peltalix.www.adapter.MessageListAdapter
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.LoginCache
import com.peltalix.www.bean.LoginCacheBean
import com.peltalix.www.bean.LocalMedia
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.webSocket.WebSocketManager
import fair.mlj0l3io.dt761bxnz8.AlbumActivity
import fair.mlj0l3io.dt761bxnz8.FingerprintLoginActivity
import fair.mlj0l3io.dt761bxnz8.LoginActivity
import fair.mlj0l3io.dt761bxnz8.MainActivity
import fair.mlj0l3io.dt761bxnz8.MessageCenterActivity
import fair.mlj0l3io.dt761bxnz8.MessageDetailActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessageAlbumJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TradingServer()

    @After
    fun stop() {
        // The WebSocket manager is disconnected before the server stops, so nothing is left open
        // when the next test starts.
        WebSocketManager.disconnect()
        server.stop()
    }

    /**
     * Works like a bounded polling loop, about 10 seconds at most, but returns the outcome instead
     * of asserting, so a caller can ignore a timeout.
     */
    private fun until(cond: () -> Boolean): Boolean {
        repeat(200) { if (cond()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        return cond()
    }

    private fun messages(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler_view).adapter as MessageListAdapter

    @Test
    fun messageCenterPagesToTheEndAndATapOpensAndMarksTheMessageRead() {
        // The server is only started in the test that needs it; the other tests never start it.
        val base = server.start()
        AccountUtils.setBaseUrl(base)
        val api = ApiClient.getService(app)
        // Logging in needs a captcha: the imageId comes from the image reply, and the code is the
        // one the server recorded.
        val login = runBlocking {
            val captcha = api.getCaptchaImage().data!!
            api.login(JSONObject().apply {
                put("loginName", "demo"); put("password", "demo123")
                put("imageId", captcha.imageId); put("imageCode", server.lastCaptchaCode)
            })
        }
        // MainActivity is then built with this logged-in user in the cache.
        LoginCache.setUser(login.data)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ListView>(R.id.list).performItemClick(null, 1, 1)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(MessageCenterActivity::class.java.name, open.component!!.className)
        val center = Robolectric.buildActivity(MessageCenterActivity::class.java, open).setup().get()
        val adapter = messages(center)
        // The first page holds 20 messages.
        assertTrue(until { adapter.data.size == 20 })
        // A MockWebServer is started only to borrow a URL and then shut down, so the next page
        // request hits a closed port and load-more ends in Fail.
        AccountUtils.setBaseUrl(MockWebServer().run { start(); url("/").toString().also { shutdown() } })
        adapter.loadMoreModule.loadMoreToLoading()
        assertTrue(until { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail })
        // With the real URL restored, the retry loads the last 3 messages (20 + 3 = 23). Since
        // that page holds fewer than 20, the status becomes End.
        AccountUtils.setBaseUrl(base)
        adapter.loadMoreModule.loadMoreToLoading()
        assertTrue(until { adapter.data.size == 23 })
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)

        val rv = center.findViewById<RecyclerView>(R.id.recycler_view)
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val detail = shadowOf(center).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, detail.component!!.className)
        // The detail intent carries the tapped message, still unread at the time of the tap.
        val picked = detail.getSerializableExtra("type") as MessageBean
        assertEquals(adapter.data[2].id, picked.id)
        assertEquals(false, picked.read)
        val shown = Robolectric.buildActivity(MessageDetailActivity::class.java, detail).setup().get()
        assertEquals(picked.content, shown.findViewById<TextView>(R.id.tv_content).text.toString())
        // Read marking happens on the server, so page 1 is fetched again until that record reports
        // read.
        assertTrue(until {
            runBlocking { api.getMessageList(JSONObject().apply { put("rows", 20); put("page", 1) }) }
                .data!!.records!!.first { it.id == picked.id }.read
        })
    }

    @Test
    fun messageErrorCodesAreHandledByCode() {
        val mock = MockWebServer()
        mock.start()
        AccountUtils.setBaseUrl(mock.url("/").toString())
        // Each call builds a fresh MessageCenterActivity whose first request takes the single
        // response queued here.
        fun load(response: MockResponse): Activity {
            // The toast shadow is reset so that the latest toast belongs to this load alone.
            ShadowToast.reset()
            mock.enqueue(response)
            val count = mock.requestCount
            val a = Robolectric.buildActivity(MessageCenterActivity::class.java).setup().get()
            // Waits for the request and a toast; the result is ignored because one case below
            // shows no toast, and that call waits out the full period.
            until { mock.requestCount > count && ShadowToast.shownToastCount() > 0 }
            return a
        }
        fun body(code: Int, msg: String) = MockResponse().setBody("""{"errorCode":$code,"message":"$msg"}""")
        // An errorCode of -1 in the body sends the user to password login.
        assertEquals(LoginActivity::class.java.name, shadowOf(load(body(-1, "expired"))).nextStartedActivity.component!!.className)
        AccountUtils.setFingerprintOn(true)
        LoginCache.setLoginCacheList(mutableListOf(LoginCacheBean(loginName = "demo")))
        // An HTTP 401, with fingerprint login on and a cached account, opens fingerprint login
        // instead.
        assertEquals(FingerprintLoginActivity::class.java.name,
            shadowOf(load(MockResponse().setResponseCode(401))).nextStartedActivity.component!!.className)
        // HTTP 400 and 500 show fixed texts rather than anything from the body.
        load(MockResponse().setResponseCode(400))
        assertEquals("param error", ShadowToast.getTextOfLatestToast())
        load(MockResponse().setResponseCode(500))
        assertEquals("server error", ShadowToast.getTextOfLatestToast())
        // Other error codes toast the body's message.
        load(body(4000, "Busy"))
        assertEquals("Busy", ShadowToast.getTextOfLatestToast())
        // With "networkStatus" stored as 0 in Hawk, errorCode 4000 shows no toast, while code 7
        // still shows its message.
        Hawk.put("networkStatus", 0)
        load(body(4000, "Busy"))
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        load(body(7, "Other"))
        assertEquals("Other", ShadowToast.getTextOfLatestToast())
        // Hawk is cleared so the stored status does not carry into later tests.
        Hawk.deleteAll()
        mock.shutdown()
    }

    private fun album(limit: Int, selected: ArrayList<LocalMedia> = arrayListOf()): AlbumActivity {
        // Read permissions are granted up front so the activity can query the media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        for (n in 1..3) {
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "p$n.jpg"); put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.SIZE, 100)
            })!!
            // Robolectric's FakeMediaProvider leaves media_type unset; the device's provider sets it.
            val image = ContentValues().apply {
                put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            }
            // This update is needed because the fake provider leaves media_type unset after the
            // insert, and the images must be marked as images.
            app.contentResolver.update(uri, image, null, null)
        }
        // "select_image_num" sets how many images may be picked, and "selectedImage" carries any
        // images already chosen.
        val intent = Intent(app, AlbumActivity::class.java).putExtra("select_image_num", limit)
            .putParcelableArrayListExtra("selectedImage", selected)
        return Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
    }

    private fun grid(a: Activity) = a.findViewById<RecyclerView>(R.id.recycler_view)
    /**
     * Idles before each tap so the updates from the previous tap are finished first.
     */
    private fun tap(a: Activity, vararg positions: Int) = positions.forEach {
        shadowOf(Looper.getMainLooper()).idle()
        grid(a).findViewHolderForAdapterPosition(it)!!.itemView.performClick()
    }

    @Test
    fun albumShowsDeviceImagesAndConfirmReturnsTheNumberedSelection() {
        // Row id 1 is the first image inserted; passing it in as already selected makes it show
        // checked in the grid, at position 2.
        val first = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        val a = album(2, arrayListOf(LocalMedia(1, first, null)))
        val adapter = grid(a).adapter as MediaGridAdapter
        assertTrue(until { adapter.data.size == 3 })
        assertEquals(listOf(false, false, true), adapter.data.map { it.isChecked })
        tap(a, 0)
        a.findViewById<View>(R.id.tv_confirm).performClick()
        val result = shadowOf(a).resultIntent.getParcelableArrayListExtra("selectedImage", LocalMedia::class.java)!!
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The result lists the preselected image first and the tapped image second, numbered 1 and
        // 2.
        assertEquals(listOf(first, adapter.data[0].uri), result.map { it.uri })
        assertEquals(listOf(1, 2), result.map { it.num })
        assertTrue(a.isFinishing)
    }

    @Test
    fun albumStopsAtTheLimitRenumbersOnUncheckAndNeedsOneToConfirm() {
        val a = album(2)
        val adapter = grid(a).adapter as MediaGridAdapter
        assertTrue(until { adapter.data.size == 3 })
        // Confirming with nothing selected only shows a toast.
        a.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(app.getString(R.string.please_select_image), ShadowToast.getTextOfLatestToast())
        // With a limit of 2, the third tap is refused and position 2 stays unchecked.
        tap(a, 0, 1, 2)
        assertEquals(listOf(true, true, false), adapter.data.map { it.isChecked })
        // Unchecking position 0 renumbers position 1 from 2 to 1, which frees a place, so position
        // 2 then takes number 2.
        tap(a, 0)
        assertEquals(1, adapter.data[1].num)
        tap(a, 2)
        assertEquals(2, adapter.data[2].num)
    }
}
