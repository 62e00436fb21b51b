/*
 * Drives the login screen end to end under Robolectric against a local TradingServer whose base
 * URL is installed before each test and which is stopped after it. Most tests build LoginActivity,
 * wait until the server has issued a captcha, fill the fields through the view binding, and then
 * check the result through started intents, toasts, LoginCache and TradeLogRecorder entries.
 * Network replies arrive off the main thread, so the helpers poll and idle the main looper instead
 * of asserting at once. Further tests cover captcha reloads, the company chooser, clock-skew
 * warnings, remembered accounts and the session-expiry redirects.
 */
package com.peltalix.www.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.server.TradingServer
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.TradeLogRecorder
import com.peltalix.www.bean.LoginCacheBean
import com.peltalix.www.databinding.ActivityLoginBinding
import com.peltalix.www.utils.DateUtils
import fair.mlj0l3io.dt761bxnz8.ChooseCompanyActivity
import fair.mlj0l3io.dt761bxnz8.FingerprintLoginActivity
import fair.mlj0l3io.dt761bxnz8.LoginActivity
import fair.mlj0l3io.dt761bxnz8.LoginRedirectCoroutine
import fair.mlj0l3io.dt761bxnz8.MainActivity
import fair.mlj0l3io.dt761bxnz8.StartLoginLambda
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import razerdp.basepopup.BasePopupWindow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own server.
     */
    private val server = TradingServer()
    /**
     * This is a getter, so each access returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * server.start() returns the base URL, and it is installed before any activity is built, so
     * the screens' requests reach this server.
     */
    @Before
    fun start() = AccountUtils.setBaseUrl(server.start())

    @After
    fun stop() = server.stop()

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds in all. Between checks it idles
     * the main looper so callbacks posted by background work can run; after that it fails with
     * "condition not met".
     */
    private fun await(cond: () -> Boolean) {
        repeat(200) { if (cond()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue("condition not met", cond())
    }

    /** LoginActivity started, its first captcha issued and taken in. */
    private fun login(): Pair<LoginActivity, ActivityLoginBinding> {
        // setup() runs the activity through create, start and resume, which is enough for it to
        // request its first captcha with no further input.
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        await { server.lastCaptchaCode != null }
        // Once the server has issued the code, the extra sleep and idle give the reply time to
        // reach the screen before fields are filled.
        Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle()
        return a to a.bindingView
    }

    /**
     * Copies the server's latest captcha code, so this must only run after login() has seen a
     * captcha. Only "demo123" leads to a successful login in these tests.
     */
    private fun ActivityLoginBinding.fill(pwd: String) {
        address.text = "Demo Futures"; etAccount.setText("demo"); etPwd.setText(pwd)
        imageCaptcha.setText(server.lastCaptchaCode)
    }

    private fun str(id: Int) = app.getString(id)

    @Test
    fun logInOpensMainAndRecordsTheTradeLog() {
        val (a, b) = login()
        b.fill("demo123")
        b.login.performClick()
        // The login coroutine starts MainActivity and then finishes off the main thread.
        await { shadowOf(a).peekNextStartedActivity() != null && a.isFinishing }
        // nextStartedActivity consumes the intent, while the peek in the await above leaves it in
        // place.
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals("demo", LoginCache.getUserAccount())
        assertEquals("Demo Futures", LoginCache.getCompany())
        // After the first successful login, the cached account list holds exactly this one
        // account.
        assertEquals(listOf("demo"), LoginCache.getLoginCacheList()!!.map { it.loginName })
        // The trade log for today gets two entries, in this order, matching the two string
        // resources.
        assertEquals(listOf(str(R.string.s_ksdl), str(R.string.s_dlcg)),
            TradeLogRecorder.getLogs("demo", DateUtils.getCurrentDate()).map { it.content })
    }

    @Test
    fun blankFieldsToastInOrder() {
        val (_, b) = login()
        b.address.text = ""
        b.login.performClick()
        assertEquals(str(R.string.please_select_company), ShadowToast.getTextOfLatestToast())
        b.address.text = "Demo Futures"; b.etAccount.setText("demo")
        b.login.performClick()
        assertEquals(str(R.string.please_input_account_pwd), ShadowToast.getTextOfLatestToast())
        // A captcha of a single space is treated as missing.
        b.etPwd.setText("demo123"); b.imageCaptcha.setText(" ")
        b.login.performClick()
        assertEquals(str(R.string.please_input_captcha), ShadowToast.getTextOfLatestToast())
        // None of the three clicks got past validation, so no login name was cached.
        assertEquals(null, LoginCache.getLoginName())
    }

    @Test
    fun wrongPasswordToastsTheServerMessageAndReloadsTheCaptcha() {
        val (a, b) = login()
        b.fill("bad")
        // The current code is saved so the test can tell when a new captcha is issued after the
        // failure.
        val first = server.lastCaptchaCode
        b.login.performClick()
        // The toast shows the server's message text exactly.
        await { ShadowToast.getTextOfLatestToast() == "Wrong account or password" }
        await { server.lastCaptchaCode != first }
        assertEquals(null, shadowOf(a).peekNextStartedActivity())
        val logs = TradeLogRecorder.getLogs("demo", DateUtils.getCurrentDate())
        // The log records the start entry and then the failure entry, each with a time.
        assertEquals(listOf(str(R.string.s_ksdl), str(R.string.s_dlsb)), logs.map { it.content })
        assertTrue(logs.all { it.time != null })
    }

    @Test
    fun serverDownLoginToastsTheFailureWithoutCrashing() {
        // Uncaught exceptions from any thread are collected here instead of ending the run, so the
        // test can assert that there were none.
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        // The server is stopped before the activity exists, so the captcha request fails too. No
        // code is issued, which is why a fixed "1234" is typed in.
        server.stop()
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.bindingView.fill("demo123")
        a.bindingView.imageCaptcha.setText("1234")
        a.bindingView.login.performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(listOf<Throwable>(), crashes)
        // The dialog shown during the login attempt must be gone once the failure toast appears.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, shadowOf(a).peekNextStartedActivity())
    }

    @Test
    fun captchaServerListAndCompanyPick() {
        val (a, b) = login()
        // The captcha image has loaded once the view has a drawable; clicking the view asks the
        // server for a new code.
        await { b.ivCaptcha.drawable != null }
        val first = server.lastCaptchaCode
        b.ivCaptcha.performClick()
        await { server.lastCaptchaCode != first }
        // The server list and server time are also fetched when the screen starts.
        await { AccountUtils.getServerList() != null }
        assertTrue(AccountUtils.getServerTime().isNotEmpty())
        // With the server clock matching the device, no warning toast appears.
        assertEquals(0, ShadowToast.shownToastCount())
        b.selectCompany.performClick()
        val pick = shadowOf(a).nextStartedActivity
        assertEquals(ChooseCompanyActivity::class.java.name, pick.component!!.className)
        // The chooser is built from the exact intent the login screen sent.
        val chooser = Robolectric.buildActivity(ChooseCompanyActivity::class.java, pick).setup().get()
        val list = chooser.findViewById<ListView>(R.id.list)
        assertEquals(3, list.adapter.count)
        // Position 1 is the second of the three companies the server returns.
        list.performItemClick(null, 1, 1)
        assertEquals(111, shadowOf(chooser).resultCode)
        // Robolectric does not pass results between separately built activities, so the chooser's
        // result code and intent are handed back by hand.
        shadowOf(a).receiveResult(pick, 111, shadowOf(chooser).resultIntent)
        assertEquals("Sample Securities", b.address.text.toString())
    }

    @Test
    fun clockOffToastsUpToThreeTimes() {
        // Puts the server clock 5 × 60,000 = 300,000 ms (five minutes) away from the device clock.
        server.clockOffsetMillis = 5 * 60_000
        login()
        await { AccountUtils.getServerTime().isNotEmpty() && ShadowToast.shownToastCount() > 0 }
        // Advancing 20 s of main-looper time lets the repeated warning fire as often as it will;
        // the count stops at three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(3, ShadowToast.shownToastCount())
        assertEquals("Device time differs from server time. Please restart the app.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rememberHistoryRegisterAndHints() {
        // The remembered account is seeded before the activity is built so that the history popup
        // lists it.
        LoginCache.setLoginCacheList(mutableListOf(LoginCacheBean("Test Brokerage", "trader", "pass456", true)))
        val (a, b) = login()
        b.accountList.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pop = popup(a)
        assertTrue(pop.isShowing)
        val rv = pop.contentView.findViewById<RecyclerView>(R.id.rv)
        // A RecyclerView inside a popup is not laid out here, so it is measured and laid out by
        // hand to create the holder at position 0.
        rv.measure(0, 0); rv.layout(0, 0, 600, 600)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("trader", b.etAccount.text.toString())
        assertEquals("pass456", b.etPwd.text.toString())
        // One second of looper time lets the popup finish closing after the pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(!pop.isShowing)
        // Clearing the box and then checking it again after typing a new password stores the new
        // text as the remembered password.
        b.cbRememberPwd.isChecked = false
        b.etPwd.setText("secret"); b.cbRememberPwd.isChecked = true
        assertEquals("secret", LoginCache.getPassword())
        // A fresh LoginActivity reads back the remembered state.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get().bindingView
        assertTrue(again.cbRememberPwd.isChecked)
        assertEquals("secret", again.etPwd.text.toString())
        b.register.performClick()
        val view = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(AccountUtils.getRegisterUrl(), view.dataString)
        b.forgetPwd.performClick()
        assertEquals(str(R.string.forget_pwd_hint), ShadowToast.getTextOfLatestToast())
        b.btnHelp.performClick()
        assertEquals(str(R.string.pop_help_hint), ShadowToast.getTextOfLatestToast())
    }

    /**
     * A Kotlin `by lazy` property is stored in a hidden field named after the property plus
     * "$delegate". Reading that Lazy's value creates the popup if it was not already created.
     */
    private fun popup(a: LoginActivity) = LoginActivity::class.java.getDeclaredField("loginPopWindow\$delegate")
        .apply { isAccessible = true }.let { (it.get(a) as Lazy<*>).value as BasePopupWindow }

    @Test
    fun sessionExpiryOpensFingerprintOrPasswordLogin() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each call consumes the next started intent, so every redirect below is checked on its
        // own.
        fun next() = shadowOf(from).nextStartedActivity.component!!.className
        // With fingerprint login off, and later with it on but no cached account, both redirect
        // paths open the password login screen.
        runBlocking { LoginRedirectCoroutine(from) }
        assertEquals(LoginActivity::class.java.name, next())
        AccountUtils.setFingerprintOn(true)
        runBlocking { StartLoginLambda(from).invoke(this) }
        assertEquals(LoginActivity::class.java.name, next())
        // Once an account is cached and fingerprint login is on, both paths open fingerprint login
        // instead.
        LoginCache.setLoginCacheList(mutableListOf(LoginCacheBean("Demo Futures", "demo", "", false)))
        runBlocking { LoginRedirectCoroutine(from) }
        assertEquals(FingerprintLoginActivity::class.java.name, next())
        runBlocking { StartLoginLambda(from).invoke(this) }
        assertEquals(FingerprintLoginActivity::class.java.name, next())
        AccountUtils.setFingerprintOn(false)
    }
}
