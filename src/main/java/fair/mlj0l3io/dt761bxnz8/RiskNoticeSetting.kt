/*
 * Lets the user pick a risk notice percentage with a seek bar and stores it in AccountUtils.
 * initView loads the stored value into the bar and both labels. It then attaches a listener that
 * rewrites the labels and saves each new progress value.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.widget.SeekBar
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityRiskNoticeSettingBinding

/**
 * 交易风险度设置
 */
class RiskNoticeSetting(private val layoutRes: Int = R.layout.activity_risk_notice_setting) :
    BaseActivity<ActivityRiskNoticeSettingBinding>() {

    override fun getLayoutRes(): Int = layoutRes

    override fun network(status: Int) {
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Set before the listener is attached, so loading the stored value does not trigger a
        // save.
        getBindingView().seekBar.progress = AccountUtils.getRiskNoticeValue()

        // The degree text and hint are built the same way as in onProgressChanged, so the screen
        // reads the same before and after the first move. A stored 35 shows as "：35%".
        getBindingView().tvRiskDegree.text = getString(R.string.risk_degree) + "：" + AccountUtils.getRiskNoticeValue() + "%"
        getBindingView().tvRiskHint.text = getString(R.string.risk_notice_hint, AccountUtils.getRiskNoticeValue().toString() + "%")

        getBindingView().seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // progress is the percent, so 80 ends the degree text with "：80%" and passes "80%" to the
            // hint. It is saved on every change, whether from a drag or from code, because fromUser is
            // never checked.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                getBindingView().seekBar.progress = progress
                getBindingView().tvRiskDegree.text = getString(R.string.risk_degree) + "：" + progress + "%"
                getBindingView().tvRiskHint.text = getString(R.string.risk_notice_hint, progress.toString() + "%")
                AccountUtils.setRiskNoticeValue(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }
}
