/*
 * Edits the sound and vibrate flags of one reminder kind, chosen by the type number 1 to 4 passed
 * in the start extras. initView reads the type, sets the title and loads both two-button radio
 * groups from AccountUtils. It then attaches listeners that repaint the buttons and write each
 * change back to the same flag pair. The type field is the only state those listeners share, and
 * it is set before they are attached. Selection is shown both by the checked state and by swapping
 * the bg_switch_selected and bg_switch_unselected backgrounds, so every path that changes one also
 * changes the other.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityReminderSettingBinding

/**
 * 强提醒设置
 */
class ReminderSettingActivity(private val layoutRes: Int = R.layout.activity_reminder_setting) :
    BaseActivity<ActivityReminderSettingBinding>() {
    /**
     * A value outside 1 to 4 makes every when below match nothing, so no title is set and no flag
     * is read or written.
     */
    private var type = 0
    override fun getLayoutRes(): Int = layoutRes

    override fun network(status: Int) {
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before the listeners below are attached, because they read type when they fire.
        // For example, type 3 shows cdhb_title and loads isCdhbSoundOpen and isCdhbVibrateOpen.
        type = intentExtras.getInt("type")
        when (type) {
            1 -> {
                getBindingView().tvTitle.text = getString(R.string.wthb_title)
                setSoundSwitch(AccountUtils.isWthbSoundOpen(), getBindingView().soundSwitchLayout)
                setVibrateSwitch(AccountUtils.isWthbVibrateOpen(), getBindingView().vibrateSwitchLayout)
            }

            2 -> {
                getBindingView().tvTitle.text = getString(R.string.cjhb_title)
                setSoundSwitch(AccountUtils.isCjhbSoundOpen(), getBindingView().soundSwitchLayout)
                setVibrateSwitch(AccountUtils.isCjhbVibrateOpen(), getBindingView().vibrateSwitchLayout)
            }

            3 -> {
                getBindingView().tvTitle.text = getString(R.string.cdhb_title)
                setSoundSwitch(AccountUtils.isCdhbSoundOpen(), getBindingView().soundSwitchLayout)
                setVibrateSwitch(AccountUtils.isCdhbVibrateOpen(), getBindingView().vibrateSwitchLayout)
            }

            4 -> {
                getBindingView().tvTitle.text = getString(R.string.jgyj_title)
                setSoundSwitch(AccountUtils.isJgyjSoundOpen(), getBindingView().soundSwitchLayout)
                setVibrateSwitch(AccountUtils.isJgyjVibrateOpen(), getBindingView().vibrateSwitchLayout)
            }
        }
        // Attached only after the initial state is set, so the setSoundSwitch and setVibrateSwitch
        // calls above save nothing back. When checkedId is soundOpen, the open button turns
        // selected, soundClose turns unselected, and true is saved for the current type. Any other
        // id, such as -1 after a cleared check, is ignored.
        getBindingView().soundSwitchLayout.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.soundOpen) {
                // The backgrounds are set by hand here, so each branch must repaint both buttons,
                // or the old one stays drawn as selected.
                group.findViewById<RadioButton>(checkedId).isChecked = true
                group.findViewById<RadioButton>(checkedId)
                    .setBackgroundResource(R.drawable.bg_switch_selected)

                group.findViewById<RadioButton>(R.id.soundClose).isChecked = false
                group.findViewById<RadioButton>(R.id.soundClose)
                    .setBackgroundResource(R.drawable.bg_switch_unselected)

                // Uses the same type mapping as the load above, so type 2 turns on the cjhb sound
                // flag only.
                when (type) {
                    1 -> {
                        AccountUtils.setWthbSoundOpen(true)
                    }

                    2 -> {
                        AccountUtils.setCjhbSoundOpen(true)
                    }

                    3 -> {
                        AccountUtils.setCdhbSoundOpen(true)
                    }

                    4 -> {
                        AccountUtils.setJgyjSoundOpen(true)
                    }
                }
            } else if (checkedId == R.id.soundClose) {
                // Mirrors the open branch: soundClose becomes checked and selected, soundOpen is
                // cleared, and false is saved.
                group.findViewById<RadioButton>(checkedId).isChecked = true
                group.findViewById<RadioButton>(checkedId)
                    .setBackgroundResource(R.drawable.bg_switch_selected)

                group.findViewById<RadioButton>(R.id.soundOpen).isChecked = false
                group.findViewById<RadioButton>(R.id.soundOpen)
                    .setBackgroundResource(R.drawable.bg_switch_unselected)

                when (type) {
                    1 -> {
                        AccountUtils.setWthbSoundOpen(false)
                    }

                    2 -> {
                        AccountUtils.setCjhbSoundOpen(false)
                    }

                    3 -> {
                        AccountUtils.setCdhbSoundOpen(false)
                    }

                    4 -> {
                        AccountUtils.setJgyjSoundOpen(false)
                    }
                }
            }
        }
        // Works like the sound listener, but on vibrateOpen, vibrateClose and the Vibrate setters.
        // The two groups are independent, so sound and vibrate can differ for one type.
        getBindingView().vibrateSwitchLayout.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.vibrateOpen) {
                group.findViewById<RadioButton>(checkedId).isChecked = true
                group.findViewById<RadioButton>(checkedId)
                    .setBackgroundResource(R.drawable.bg_switch_selected)

                group.findViewById<RadioButton>(R.id.vibrateClose).isChecked = false
                group.findViewById<RadioButton>(R.id.vibrateClose)
                    .setBackgroundResource(R.drawable.bg_switch_unselected)

                when (type) {
                    1 -> {
                        AccountUtils.setWthbVibrateOpen(true)
                    }

                    2 -> {
                        AccountUtils.setCjhbVibrateOpen(true)
                    }

                    3 -> {
                        AccountUtils.setCdhbVibrateOpen(true)
                    }

                    4 -> {
                        AccountUtils.setJgyjVibrateOpen(true)
                    }
                }
            } else if (checkedId == R.id.vibrateClose) {
                // For example, turning vibrate off for type 4 calls setJgyjVibrateOpen(false)
                // after the buttons are repainted.
                group.findViewById<RadioButton>(checkedId).isChecked = true
                group.findViewById<RadioButton>(checkedId)
                    .setBackgroundResource(R.drawable.bg_switch_selected)

                group.findViewById<RadioButton>(R.id.vibrateOpen).isChecked = false
                group.findViewById<RadioButton>(R.id.vibrateOpen)
                    .setBackgroundResource(R.drawable.bg_switch_unselected)
                when (type) {
                    1 -> {
                        AccountUtils.setWthbVibrateOpen(false)
                    }

                    2 -> {
                        AccountUtils.setCjhbVibrateOpen(false)
                    }

                    3 -> {
                        AccountUtils.setCdhbVibrateOpen(false)
                    }

                    4 -> {
                        AccountUtils.setJgyjVibrateOpen(false)
                    }
                }
            }
        }
    }

    /**
     * Sets the two buttons so one is checked and carries the selected background: true checks
     * soundOpen and false checks soundClose. It is called only while loading, before the listener
     * exists.
     */
    private fun setSoundSwitch(check: Boolean, radioGroup: RadioGroup) {
        if (check) {
            radioGroup.findViewById<RadioButton>(R.id.soundOpen).isChecked = true
            radioGroup.findViewById<RadioButton>(R.id.soundOpen)
                .setBackgroundResource(R.drawable.bg_switch_selected)

            radioGroup.findViewById<RadioButton>(R.id.soundClose).isChecked = false
            radioGroup.findViewById<RadioButton>(R.id.soundClose)
                .setBackgroundResource(R.drawable.bg_switch_unselected)
        } else {
            radioGroup.findViewById<RadioButton>(R.id.soundOpen).isChecked = false
            radioGroup.findViewById<RadioButton>(R.id.soundOpen)
                .setBackgroundResource(R.drawable.bg_switch_unselected)

            radioGroup.findViewById<RadioButton>(R.id.soundClose).isChecked = true
            radioGroup.findViewById<RadioButton>(R.id.soundClose)
                .setBackgroundResource(R.drawable.bg_switch_selected)
        }
    }

    /**
     * Vibrate counterpart of setSoundSwitch, with the same one-checked rule applied to vibrateOpen
     * and vibrateClose.
     */
    private fun setVibrateSwitch(check: Boolean, radioGroup: RadioGroup) {
        if (check) {
            radioGroup.findViewById<RadioButton>(R.id.vibrateOpen).isChecked = true
            radioGroup.findViewById<RadioButton>(R.id.vibrateOpen)
                .setBackgroundResource(R.drawable.bg_switch_selected)

            radioGroup.findViewById<RadioButton>(R.id.vibrateClose).isChecked = false
            radioGroup.findViewById<RadioButton>(R.id.vibrateClose)
                .setBackgroundResource(R.drawable.bg_switch_unselected)
        } else {
            radioGroup.findViewById<RadioButton>(R.id.vibrateOpen).isChecked = false
            radioGroup.findViewById<RadioButton>(R.id.vibrateOpen)
                .setBackgroundResource(R.drawable.bg_switch_unselected)

            radioGroup.findViewById<RadioButton>(R.id.vibrateClose).isChecked = true
            radioGroup.findViewById<RadioButton>(R.id.vibrateClose)
                .setBackgroundResource(R.drawable.bg_switch_selected)
        }
    }
}
