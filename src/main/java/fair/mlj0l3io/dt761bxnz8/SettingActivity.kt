/*
 * Builds the settings screen, which loads each switch's state from AccountUtils and sends every
 * row tap to another screen or to a shared confirm popup. initView does all setup: it checks each
 * switch against its stored value, attaches one callback object per switch, and registers this
 * activity as the click listener for every row. onClick dispatches on the view id, either starting
 * a screen through baseStartActivity or setting popAction before showing the popup. popAction is
 * the one piece of state shared with ClearCacheListener, which reads it through the companion
 * getter when the user confirms. onResume recomputes fingerprint availability each time the screen
 * comes back to the front.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.ThemeManager
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivitySettingBinding
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.utils.FingerprintUtils
import com.peltalix.www.view.SettingTextView

class SettingActivity(private val layoutResId: Int = R.layout.activity_setting) :
    BaseActivity<ActivitySettingBinding>(), View.OnClickListener {

    /**
     * 0 until a clear row is tapped; 1 marks the request cache and 2 the app cache.
     * ClearCacheListener treats any value other than 1 as the app cache.
     */
    private var popAction: Int = 0

    /**
     * Runs on every resume, not only at creation, so the fingerprint switch and its tip track any
     * change in availability since the screen was last shown.
     */
    override fun onResume() {
        super.onResume()
        if (FingerprintUtils.isUnavailable(this)) {
            getBindingView().fingerprintSwitch.setFinger(false)
            getBindingView().fingerprintTip.visibility = View.GONE
        } else {
            getBindingView().fingerprintSwitch.setFinger(true)
            getBindingView().fingerprintTip.visibility = View.VISIBLE
        }
    }

    /**
     * Network status changes are ignored on this screen.
     */
    override fun network(status: Int) {
    }

    override fun getLayoutRes(): Int {
        return layoutResId
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {

    }

    /**
     * The popup is built on the first clear-row tap, and that one instance is reused for both
     * clear actions. Inside apply, this is the DefaultPopWindow, so the listener gets the popup to
     * dismiss plus the activity whose popAction it reads.
     */
    private val popWindowLazy: Lazy<DefaultPopWindow> = lazy {
        DefaultPopWindow(this).apply {
            setButtonText(getString(R.string.dialog_left_button), getString(R.string.dialog_right_button))
            setOnConfirmCancelListener(ClearCacheListener(this, this@SettingActivity))
        }
    }

    /**
     * Wraps the Lazy so callers write popWindow instead of popWindowLazy.value.
     */
    private val popWindow: DefaultPopWindow
        get() {
            return popWindowLazy.value
        }

    override fun initView(savedInstanceState: Bundle?) {
        // Each switch is checked from its stored AccountUtils value before any switch callback is
        // attached below.
        getBindingView().firstOptionSwitch.checkRadio(AccountUtils.isFirstOptionOn())
        getBindingView().secondOptionSwitch.checkRadio(AccountUtils.isSecondOptionOn())
        getBindingView().thirdOptionSwitch.checkRadio(AccountUtils.isThirdOptionOn())
        getBindingView().fingerprintSwitch.checkRadio(AccountUtils.isFingerprintLoginEnabled())
        getBindingView().fourthOptionSwitch.checkRadio(AccountUtils.isFourthOptionOn())
        getBindingView().fifthOptionSwitch.checkRadio(AccountUtils.isFifthOptionOn())
        // The theme switch is hidden, but its callback is still attached, so the theme logic stays
        // wired up.
        getBindingView().themeSwitch.visibility = View.GONE

        // open selects mode 1 with white navigation and red status bars plus setLight; close
        // selects mode 0 with black and dark grey bars plus setDark. Both then finish
        // FuturesDetailActivity through ActivityStackUtils.
        getBindingView().themeSwitch.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun open() {
                ThemeManager.setThemeMode(1)
                // Each call gets the same inherited mImmersionBar, so both colours are set on it
                // before init() applies them.
                getImmersionBar(this@SettingActivity).navigationBarColor("#FFFFFF")
                getImmersionBar(this@SettingActivity).statusBarColor("#E8383F")
                getImmersionBar(this@SettingActivity).init()
                setLight()
                com.peltalix.www.utils.ActivityStackUtils.finishActivity(FuturesDetailActivity::class.java)
            }

            override fun close() {
                ThemeManager.setThemeMode(0)
                getImmersionBar(this@SettingActivity).navigationBarColor("#000000")
                getImmersionBar(this@SettingActivity).statusBarColor("#202020")
                getImmersionBar(this@SettingActivity).init()
                setDark()
                com.peltalix.www.utils.ActivityStackUtils.finishActivity(FuturesDetailActivity::class.java)
            }
        })

        // One callback per switch, each passing true on open and false on close to its own
        // AccountUtils setter.
        getBindingView().firstOptionSwitch.setSwitchClickRun(FirstSwitchCallback())
        getBindingView().secondOptionSwitch.setSwitchClickRun(SecondSwitchCallback())
        getBindingView().thirdOptionSwitch.setSwitchClickRun(ThirdSwitchCallback())
        getBindingView().fourthOptionSwitch.setSwitchClickRun(FourthSwitchCallback())
        getBindingView().fifthOptionSwitch.setSwitchClickRun(FifthSwitchCallback())

        // Every row shares this activity as its listener, so a new row also needs a matching id
        // branch in onClick.
        getBindingView().klinePeriod.setOnClickListener(this)
        getBindingView().indexParameter.setOnClickListener(this)
        getBindingView().commonIndex.setOnClickListener(this)
        getBindingView().quoteLoopUp.setOnClickListener(this)
        getBindingView().chartShowLine.setOnClickListener(this)
        getBindingView().timeLoadDay.setOnClickListener(this)
        getBindingView().clearRequestCache.setOnClickListener(this)
        getBindingView().clearAppCache.setOnClickListener(this)
        getBindingView().backHandOrder.setOnClickListener(this)
        getBindingView().orderPrice.setOnClickListener(this)
        getBindingView().choosePrice.setOnClickListener(this)
        getBindingView().tradeLog.setOnClickListener(this)
        getBindingView().overPriceIndex.setOnClickListener(this)
        getBindingView().stopProfitLoss.setOnClickListener(this)
        getBindingView().orderLots.setOnClickListener(this)
        getBindingView().rate.setOnClickListener(this)
        getBindingView().riskNotice.setOnClickListener(this)
        getBindingView().reminderMethod.setOnClickListener(this)
        getBindingView().changePassword.setOnClickListener(this)
        getBindingView().language.setOnClickListener(this)
        getBindingView().reservedItem.setOnClickListener(this)
        getBindingView().uploadLog.setOnClickListener(this)
        getBindingView().about.setOnClickListener(this)
        // Attached last; writes the fingerprint preference, while onResume separately calls
        // setFinger from current availability.
        getBindingView().fingerprintSwitch.setSwitchClickRun(SixthSwitchCallback())
    }

    /**
     * Ids with no branch do nothing. Every navigation branch passes false as the second argument
     * of baseStartActivity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.kline_period -> {
                baseStartActivity(KlinePeriodActivity::class.java, false)

            }
            R.id.index_parameter -> {
                baseStartActivity(IndexParameterActivity::class.java, false)
            }
            R.id.common_index -> {
                baseStartActivity(CommonIndexActivity::class.java, false)
            }
            R.id.quote_loop_up -> {
                baseStartActivity(QuoteLoopUpSettingActivity::class.java, false)
            }
            R.id.chart_show_line -> {
                baseStartActivity(ChartShowLineSettingActivity::class.java, false)
            }
            R.id.time_load_day -> {
                baseStartActivity(TimeLoadDaySettingActivity::class.java, false)
            }
            // popAction must be assigned before the popup is shown, because the listener reads it
            // only on confirm. For example, tapping clear_app_cache after clear_request_cache
            // leaves 2, so the app cache is cleared.
            R.id.clear_request_cache -> {
                popAction = 1
                // An empty title string is passed, and only the content text differs between the
                // two clear actions.
                popWindow.setTitleAndContent("", getString(R.string.clear_request_cache_tip))
                popWindow.showPopupWindow()
            }
            R.id.clear_app_cache -> {
                popAction = 2
                popWindow.setTitleAndContent("", getString(R.string.clear_app_cache_tip))
                popWindow.showPopupWindow()
            }
            R.id.back_hand_order -> {
                baseStartActivity(BackHandOrderActivity::class.java, false)
            }
            R.id.order_price -> {
                baseStartActivity(OrderPriceSettingActivity::class.java, false)
            }
            R.id.choose_price -> {
                baseStartActivity(ChoosePriceSettingActivity::class.java, false)
            }
            R.id.trade_log -> {
                baseStartActivity(TradeLogActivity::class.java, false)
            }
            R.id.over_price_index -> {
                baseStartActivity(OverPriceIndexSettingActivity::class.java, false)
            }
            R.id.stop_profit_loss -> {
                baseStartActivity(StopProfitLossSettingActivity::class.java, false)
            }
            R.id.order_lots -> {
                baseStartActivity(OrderLotsSettingActivity::class.java, false)
            }
            R.id.rate -> {
                baseStartActivity(RateActivity::class.java, false)
            }
            R.id.risk_notice -> {
                baseStartActivity(RiskNoticeSetting::class.java, false)
            }
            R.id.reminder_method -> {
                baseStartActivity(ReminderMethodSettingActivity::class.java, false)
            }
            R.id.change_password -> {
                baseStartActivity(ChangePasswordActivity::class.java, false)
            }
            R.id.language -> {
                baseStartActivity(LanguageActivity::class.java, false)
            }

            // Registered for clicks in initView, but tapping it has no effect.
            R.id.reserved_item -> {

            }
            R.id.upload_log -> {// 日志上传
                baseStartActivity(UploadLogActivity::class.java, false)
            }
        }
    }

    companion object {

        /**
         * Expose the inherited bar (used by the theme switch) and popAction (read by ClearCacheListener).
         */
        fun getImmersionBar(activity: SettingActivity): ImmersionBar {
            return activity.mImmersionBar
        }

        /**
         * Returns the value at call time, not at popup creation, which is why one popup can serve
         * both clear actions.
         */
        fun getPopAction(activity: SettingActivity): Int {
            return activity.popAction
        }
    }

}
