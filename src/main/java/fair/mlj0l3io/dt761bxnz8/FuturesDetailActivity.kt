/*
 * Reads the ExchangeBean passed as "bean", titles the screen with its short code, and gives the
 * cached quote's precision to both chart views before rebuilding their configs.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.peltalix.www.R
import com.peltalix.www.app.MarketDataCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.view.chart.DayLineView
import com.peltalix.www.view.chart.KLineView

/**
 * A contract's detail: its K-line chart and time-share chart at the contract's price precision.
 */
class FuturesDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_futures_detail)
        @Suppress("DEPRECATION")
        val bean = intent.getParcelableExtra<ExchangeBean>("bean")
        findViewById<TextView>(R.id.tv_title).text = bean?.contractShortCode
        // Falls back to 2 decimals when no quote is cached for the contract.
        val precision = MarketDataCache.getQuote(bean?.contractCode ?: "")?.data?.py ?: 2
        // refresh rebuilds the KLineView's config so it picks up the precision set just before.
        findViewById<KLineView>(R.id.k_line_view).apply { mPrecision = precision; refresh() }
        findViewById<DayLineView>(R.id.day_line_view).apply { mPrecision = precision; refresh() }
    }
}
