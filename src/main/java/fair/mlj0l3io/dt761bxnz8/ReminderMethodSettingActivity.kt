/*
 * Lists four reminder rows, wthb, cjhb, cdhb and jgyj, each showing a laba icon for its sound flag
 * and a flash icon for its vibrate flag, both read from AccountUtils. Tapping a row opens
 * ReminderSettingActivity with a type number from 1 to 4, which picks the flag pair that screen
 * edits. The icons are refreshed in onResume rather than once at creation, so changes saved on
 * that screen show as soon as the user comes back here.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityReminderMethodSettingBinding

/**
 * 强提醒设置
 */
class ReminderMethodSettingActivity(private val layoutRes: Int = R.layout.activity_reminder_method_setting) :
    BaseActivity<ActivityReminderMethodSettingBinding>(), View.OnClickListener {

    /**
     * Every constructor parameter has a default, so Kotlin also emits the no-argument constructor
     * the platform uses to create the activity. The layout is then
     * activity_reminder_method_setting.
     */
    override fun getLayoutRes(): Int = layoutRes

    override fun network(status: Int) {
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        // The activity itself handles clicks for all four rows, and onClick tells them apart by
        // view id.
        getBindingView().wthbLayout.setOnClickListener(this)
        getBindingView().cjhbLayout.setOnClickListener(this)
        getBindingView().cdhbLayout.setOnClickListener(this)
        getBindingView().jgyjLayout.setOnClickListener(this)
    }

    private fun setLabaIcon(isOpen: Boolean, imageView: ImageView) {
        if (isOpen) {
            imageView.setImageResource(R.mipmap.ic_laba_open)
        } else {
            imageView.setImageResource(R.mipmap.ic_laba_close)
        }
    }

    private fun setFlashIcon(isOpen: Boolean, imageView: ImageView) {
        if (isOpen) {
            imageView.setImageResource(R.mipmap.ic_flash_open)
        } else {
            imageView.setImageResource(R.mipmap.ic_flash_close)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // These type numbers must match the when blocks in ReminderSettingActivity: 1 wthb, 2
            // cjhb, 3 cdhb, 4 jgyj. Any other number there matches no branch, so no flag is read
            // or saved.
            R.id.wthbLayout -> {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                baseStartActivity(ReminderSettingActivity::class.java, bundle, false)
            }

            R.id.cjhbLayout -> {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                baseStartActivity(ReminderSettingActivity::class.java, bundle, false)
            }

            R.id.cdhbLayout -> {
                val bundle = Bundle()
                bundle.putInt("type", 3)
                baseStartActivity(ReminderSettingActivity::class.java, bundle, false)
            }

            R.id.jgyjLayout -> {
                val bundle = Bundle()
                bundle.putInt("type", 4)
                baseStartActivity(ReminderSettingActivity::class.java, bundle, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on each return, so an icon switches between open and close as
        // soon as the matching AccountUtils flag has changed.
        setLabaIcon(AccountUtils.isWthbSoundOpen(), getBindingView().wthbLaba)
        setLabaIcon(AccountUtils.isCjhbSoundOpen(), getBindingView().cjhbLaba)
        setLabaIcon(AccountUtils.isCdhbSoundOpen(), getBindingView().cdhbLaba)
        setLabaIcon(AccountUtils.isJgyjSoundOpen(), getBindingView().jgyjLaba)
        setFlashIcon(AccountUtils.isWthbVibrateOpen(), getBindingView().wthbFlash)
        setFlashIcon(AccountUtils.isCjhbVibrateOpen(), getBindingView().cjhbFlash)
        setFlashIcon(AccountUtils.isCdhbVibrateOpen(), getBindingView().cdhbFlash)
        setFlashIcon(AccountUtils.isJgyjVibrateOpen(), getBindingView().jgyjFlash)
    }
}
