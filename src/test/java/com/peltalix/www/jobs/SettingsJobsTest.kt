/*
 * Exercises the settings screens under Robolectric with no server. It covers persisted switches,
 * the screen each row opens, cache clearing behind a confirmation popup, option pickers, keypad
 * editing of per-product lots and over-price ticks, quote headers, reminder toggles and the risk
 * seek bar. The helpers idle the main looper after each build or click, lay out RecyclerViews by
 * hand so their rows exist, and treat a ColorDrawable background as highlighted. Results are
 * checked through AccountUtils, ProductIndexStore and Hawk, and by opening a screen again to see
 * the saved state.
 */
package com.peltalix.www.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.ProductIndexStore
import com.peltalix.www.view.SettingTextView
import fair.mlj0l3io.dt761bxnz8.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * With a null intent, Robolectric builds the activity with a default one.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the activity itself so that clicks can be chained.
     */
    private fun <T : Activity> T.click(id: Int) = also { findViewById<View>(id).performClick(); idle() }

    /**
     * Measures and lays out at 1080×1920 on every call so that row i has a bound holder.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reads the given TextView's text from every row in the adapter.
     */
    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { (row(it).findViewById<TextView>(id)).text.toString() }

    private fun highlighted(v: View) = v.background is ColorDrawable

    private fun SettingTextView.switch() = getChildAt(1) as Switch

    /** Switches persist; each row opens its screen; clearing asks first, then clears. */
    @Test
    fun settings() {
        val app = RuntimeEnvironment.getApplication()
        // Reports fingerprint hardware with one enrolled print so that the fingerprint switch can
        // be turned on.
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        val a = open(SettingActivity::class.java)
        val b = a.getBindingView()
        // Each switch is clicked once, turning it from off to on.
        listOf(b.firstOptionSwitch, b.secondOptionSwitch, b.thirdOptionSwitch, b.fourthOptionSwitch, b.fifthOptionSwitch, b.fingerprintSwitch)
            .forEach { it.switch().performClick() }
        assertTrue(AccountUtils.isFirstOptionOn() && AccountUtils.isSecondOptionOn() && AccountUtils.isThirdOptionOn())
        assertTrue(AccountUtils.isFourthOptionOn() && AccountUtils.isFifthOptionOn() && AccountUtils.isFingerprintLoginEnabled())
        // A new SettingActivity shows the fifth switch still checked.
        assertTrue(open(SettingActivity::class.java).getBindingView().fifthOptionSwitch.switch().isChecked)

        // Maps each row id to the screen it must start. click returns the activity, and
        // nextStartedActivity consumes each intent in turn.
        mapOf(
            R.id.kline_period to KlinePeriodActivity::class, R.id.index_parameter to IndexParameterActivity::class,
            R.id.common_index to CommonIndexActivity::class, R.id.quote_loop_up to QuoteLoopUpSettingActivity::class,
            R.id.chart_show_line to ChartShowLineSettingActivity::class, R.id.time_load_day to TimeLoadDaySettingActivity::class,
            R.id.back_hand_order to BackHandOrderActivity::class, R.id.order_price to OrderPriceSettingActivity::class,
            R.id.choose_price to ChoosePriceSettingActivity::class, R.id.trade_log to TradeLogActivity::class,
            R.id.over_price_index to OverPriceIndexSettingActivity::class, R.id.stop_profit_loss to StopProfitLossSettingActivity::class,
            R.id.order_lots to OrderLotsSettingActivity::class, R.id.rate to RateActivity::class,
            R.id.risk_notice to RiskNoticeSetting::class, R.id.reminder_method to ReminderMethodSettingActivity::class,
            R.id.change_password to ChangePasswordActivity::class, R.id.language to LanguageActivity::class,
            R.id.upload_log to UploadLogActivity::class,
        ).forEach { (id, cls) -> assertEquals(cls.java.name, shadowOf(a.click(id)).nextStartedActivity.component!!.className) }

        val junk = File(app.cacheDir, "junk").apply { writeText("x") }
        a.click(R.id.clear_app_cache)
        // The first click only opens the confirmation popup, so the file is still there.
        assertTrue(junk.exists())
        val pop = shadowOf(app).latestPopupWindow.contentView
        assertEquals(a.getString(R.string.clear_app_cache_tip), pop.findViewById<TextView>(R.id.tv_content).text)
        // Confirming in the popup deletes files in the cache directory.
        pop.findViewById<View>(R.id.btn_confirm).performClick(); idle()
        assertFalse(junk.exists())
        val req = shadowOf(app).latestPopupWindow.contentView.also { a.click(R.id.clear_request_cache) }
        assertEquals(a.getString(R.string.clear_request_cache_tip), req.findViewById<TextView>(R.id.tv_content).text)
        req.findViewById<View>(R.id.btn_confirm).performClick()
    }

    /** One of four highlighted; the choice persists. */
    @Test
    fun backHandOrder() {
        open(BackHandOrderActivity::class.java).click(R.id.option_third)
        // The third option stores 2.
        assertEquals(2, AccountUtils.getBackHandOrderType())
        val b = open(BackHandOrderActivity::class.java).bindingView
        // Reopening the screen highlights the third option only.
        assertEquals(listOf(false, false, true, false), listOf(b.optionFirst, b.optionSecond, b.optionThird, b.optionFourth).map(::highlighted))
    }

    /** One of six highlighted; the choice persists (byDf stores 4). */
    @Test
    fun orderPrice() {
        open(OrderPriceSettingActivity::class.java).click(R.id.byDf)
        assertEquals(4, AccountUtils.getOrderPriceType())
        val b = open(OrderPriceSettingActivity::class.java).bindingView
        // byDf is first in this list but stores 4, so stored values do not follow list position.
        assertEquals(listOf(true, false, false, false, false, false), listOf(b.byDf, b.xZZH, b.zDFChasePrice, b.ddzt2xDK, b.zDCompetitivePrice, b.bDJC).map(::highlighted))
    }

    /**
     * Presses the keys on the latest popup, which is the keypad, then idles once.
     */
    private fun keys(vararg ids: Int) {
        val pad = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        ids.forEach { pad.findViewById<View>(it).performClick() }
        idle()
    }

    /** Picks exchange [exchange], taps product [row]'s cell [cell], types [keyIds]; returns the cell. */
    private fun edit(exchanges: RecyclerView, products: RecyclerView, exchange: Int, row: Int, cell: Int, vararg keyIds: Int): View {
        // Picking an exchange rebinds the product list, so rows are fetched again through row()
        // instead of being held.
        exchanges.row(exchange).performClick(); idle()
        products.row(row).findViewById<View>(cell).performClick(); idle()
        // The tapped cell is highlighted as the one being edited before any key is pressed.
        assertTrue(highlighted(products.row(row).findViewById(cell)))
        keys(*keyIds)
        return products.row(row).findViewById(cell)
    }

    /**
     * Polls Hawk's "productIndex" map up to 200 times at 50 ms for the entry of this product code,
     * because the save lands after the activity stops.
     */
    private fun flushed(code: String, check: (com.peltalix.www.bean.ProductIndexBean) -> Boolean) = assertTrue((1..200).any {
        Thread.sleep(50); Hawk.get<Map<String, com.peltalix.www.bean.ProductIndexBean>>("productIndex")?.get(code)?.let(check) == true
    })

    /** Exchanges; the picked exchange's products; keypad +, digit, -, delete change and persist lots. */
    @Test
    fun orderLots() {
        val c = Robolectric.buildActivity(OrderLotsSettingActivity::class.java).setup()
        val b = c.get().bindingView
        // lotsList shows the exchanges and exchangeList the products of the picked exchange.
        assertEquals(listOf("SHFE", "DCE"), b.lotsList.texts(R.id.tv_exchange).take(2))
        assertEquals(listOf("Copper", "Aluminium", "Gold"), b.exchangeList.texts(R.id.tv_product_name))
        // Starting from a default of 1 the keys give: + to 2, digit 2 to "22", - to 21, delete to
        // "2", digit 3 to "23". Only a start value of 1 ends at 23.
        val cell = edit(b.lotsList, b.exchangeList, 1, 0, R.id.tv_lots, R.id.key_plus, R.id.key_2, R.id.key_minus, R.id.key_delete, R.id.key_3)
        assertEquals("Soybean meal", b.exchangeList.texts(R.id.tv_product_name)[0])
        assertEquals("23", (cell as TextView).text)
        keys(R.id.key_hide)
        assertFalse(highlighted(b.exchangeList.row(0).findViewById(R.id.tv_lots)))
        // Pausing and stopping the activity triggers the save, checked for product "m".
        c.pause().stop()
        flushed("m") { it.lots == 23 }
    }

    /** The same for over-price ticks (default 2). */
    @Test
    fun overPrice() {
        val c = Robolectric.buildActivity(OverPriceIndexSettingActivity::class.java).setup()
        val b = c.get().bindingView
        // Starting from the default of 2 the keys give: + to 3, digit 4 to "34", delete to "3", -
        // to 2, digit 7 to "27".
        val cell = edit(b.rvExchange, b.rvProduct, 1, 1, R.id.tv_over_price, R.id.key_plus, R.id.key_4, R.id.key_delete, R.id.key_minus, R.id.key_7)
        assertEquals("27", (cell as TextView).text)
        keys(R.id.key_hide)
        assertFalse(highlighted(b.rvProduct.row(1).findViewById(R.id.tv_over_price)))
        c.pause().stop()
        flushed("i") { it.overPrice == 27 }
    }

    /** Lots floor at 1, ticks at 0; a lone 0 gives way to a digit; at most 7 digits. */
    @Test
    fun keypadFloorsAndDigitLimits() {
        val lots = open(OrderLotsSettingActivity::class.java).bindingView
        val digitKeys = intArrayOf(R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8)
        // Minus on a lot count of 1 leaves it at 1.
        val l = edit(lots.lotsList, lots.exchangeList, 0, 0, R.id.tv_lots, R.id.key_minus) as TextView
        assertEquals("1", l.text)
        // Delete leaves a lone 0, which the first digit replaces. Of the eight digits, only seven
        // are kept: 1234567.
        keys(R.id.key_delete, *digitKeys)
        // The value is read straight from ProductIndexStore, without stopping the activity.
        assertEquals(1234567, ProductIndexStore.getProductIndex("cu").lots)
        val over = open(OverPriceIndexSettingActivity::class.java).bindingView
        // From the default of 2, three presses of minus give 1, then 0, then 0 again.
        val o = edit(over.rvExchange, over.rvProduct, 0, 1, R.id.tv_over_price, R.id.key_minus, R.id.key_minus, R.id.key_minus) as TextView
        assertEquals("0", o.text)
        keys(*digitKeys)
        assertEquals("1234567", over.rvProduct.row(1).findViewById<TextView>(R.id.tv_over_price).text)
    }

    /** Toggles persist; the last selected header stays, with a toast. */
    @Test
    fun quoteHeaders() {
        val rv = open(QuoteLoopUpSettingActivity::class.java).bindingView.rvPrimary
        (0..4).forEach { rv.row(it).performClick(); idle() }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.at_least_one_selected), ShadowToast.getTextOfLatestToast())
        val expected = listOf(false, false, false, false, true)
        assertEquals(expected, AccountUtils.getPrimaryQuotaHeaders()!!.map { it.select })
        val again = open(QuoteLoopUpSettingActivity::class.java).bindingView.rvPrimary
        assertEquals(expected, (0..4).map { again.row(it).findViewById<CheckBox>(R.id.cb_select).isChecked })
    }

    /** A kind's sound and vibrate pairs persist; the icons follow on return. */
    @Test
    fun reminders() {
        val m = Robolectric.buildActivity(ReminderMethodSettingActivity::class.java).setup()
        // The reminder screen is built from the intent sent when the cjhb row is clicked.
        val r = open(ReminderSettingActivity::class.java, shadowOf(m.get().click(R.id.cjhbLayout)).nextStartedActivity)
        assertEquals(r.getString(R.string.cjhb_title), r.bindingView.tvTitle.text)
        // Only the cjhb sound and vibrate are switched off; the other kinds keep their settings.
        r.click(R.id.soundClose).click(R.id.vibrateClose)
        assertFalse(AccountUtils.isCjhbSoundOpen() || AccountUtils.isCjhbVibrateOpen())
        assertTrue(AccountUtils.isWthbSoundOpen() && AccountUtils.isCdhbVibrateOpen())
        // Pausing and resuming the method screen makes it refresh its icons from the saved flags.
        m.pause().resume()
        val b = m.get().bindingView
        assertEquals(R.mipmap.ic_laba_close, shadowOf(b.cjhbLaba.drawable).createdFromResId)
        assertEquals(R.mipmap.ic_flash_close, shadowOf(b.cjhbFlash.drawable).createdFromResId)
        assertEquals(R.mipmap.ic_laba_open, shadowOf(b.wthbLaba.drawable).createdFromResId)
    }

    /** The seek bar value shows in both texts and persists. */
    @Test
    fun riskDegree() {
        val b = open(RiskNoticeSetting::class.java).bindingView
        // Setting progress in code triggers the seek bar listener, just as dragging would.
        b.seekBar.progress = 55
        assertTrue(b.tvRiskDegree.text.endsWith("：55%") && b.tvRiskHint.text.contains("55%"))
        assertEquals(55, AccountUtils.getRiskNoticeValue())
        assertEquals(55, open(RiskNoticeSetting::class.java).bindingView.seekBar.progress)
    }
}
