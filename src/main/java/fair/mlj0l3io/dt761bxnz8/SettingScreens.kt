/*
 * TitledActivity inflates a shared titled layout and sets its title from a string resource. Each
 * subclass below passes only that resource, so they differ in title alone.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.peltalix.www.R

/**
 * The plainest screen: its title row and, when given, one text.
 */
open class TitledActivity(@StringRes private val title: Int) : AppCompatActivity() {

    /**
     * After super.onCreate returns, subclasses can look up the layout's views directly, as
     * FingerprintLoginActivity does with tv_content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_titled)
        findViewById<TextView>(R.id.tv_title).setText(title)
    }
}

class KlinePeriodActivity : TitledActivity(R.string.kline_period)
class IndexParameterActivity : TitledActivity(R.string.index_parameter)
class CommonIndexActivity : TitledActivity(R.string.common_index)
class ChartShowLineSettingActivity : TitledActivity(R.string.chart_show_line)
class TimeLoadDaySettingActivity : TitledActivity(R.string.time_load_day)
class ChoosePriceSettingActivity : TitledActivity(R.string.choose_price)
class StopProfitLossSettingActivity : TitledActivity(R.string.stop_profit_loss)
class RateActivity : TitledActivity(R.string.rate)
class ChangePasswordActivity : TitledActivity(R.string.change_password)
class LanguageActivity : TitledActivity(R.string.language)
class UploadLogActivity : TitledActivity(R.string.upload_log)
