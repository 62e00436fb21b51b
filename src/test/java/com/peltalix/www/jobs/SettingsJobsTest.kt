package com.peltalix.www.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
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

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> T.click(id: Int) = also { findViewById<View>(id).performClick(); idle() }

    private fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { (row(it).findViewById<TextView>(id)).text.toString() }

    private fun highlighted(v: View) = v.background is ColorDrawable

    private fun SettingTextView.switch() = getChildAt(1) as Switch

    /** J5: switches persist; each row opens its screen; clearing asks first, then clears. */
    @Test
    fun settings() {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        val a = open(SettingActivity::class.java)
        val b = a.getBindingView()
        listOf(b.firstOptionSwitch, b.secondOptionSwitch, b.thirdOptionSwitch, b.fourthOptionSwitch, b.fifthOptionSwitch, b.fingerprintSwitch)
            .forEach { it.switch().performClick() }
        assertTrue(AccountUtils.isFirstOptionOn() && AccountUtils.isSecondOptionOn() && AccountUtils.isThirdOptionOn())
        assertTrue(AccountUtils.isFourthOptionOn() && AccountUtils.isFifthOptionOn() && AccountUtils.isFingerprintLoginEnabled())
        assertTrue(open(SettingActivity::class.java).getBindingView().fifthOptionSwitch.switch().isChecked)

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
        assertTrue(junk.exists())
        val pop = shadowOf(app).latestPopupWindow.contentView
        assertEquals(a.getString(R.string.clear_app_cache_tip), pop.findViewById<TextView>(R.id.tv_content).text)
        pop.findViewById<View>(R.id.btn_confirm).performClick(); idle()
        assertFalse(junk.exists())
    }
}
