/*
 * Lists TradeLogRecorder's entries for the logged-in account and today's date as "time content"
 * lines in the shared list layout.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.peltalix.www.R
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.TradeLogRecorder
import com.peltalix.www.utils.DateUtils

/**
 * Today's trade log of the logged-in account.
 */
class TradeLogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        findViewById<TextView>(R.id.tv_title).setText(R.string.trade_log)
        // The list is built once in onCreate, so entries recorded while the screen is open show
        // only after it is reopened.
        val lines = TradeLogRecorder.getLogs(LoginCache.getUserAccount(), DateUtils.getCurrentDate()).map { "${it.time} ${it.content}" }
        findViewById<ListView>(R.id.list).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, lines)
    }
}
