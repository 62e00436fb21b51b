/*
 * Lists the home entries from a string array, starts the activity at the same index of targets on
 * a tap, and opens the push socket.
 */
package fair.mlj0l3io.dt761bxnz8

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.peltalix.www.R
import com.peltalix.www.webSocket.WebSocketManager

/**
 * Home after login: connects the push channel and opens condition orders, messages, settings
 * and a contract's detail (through the contract search).
 */
class MainActivity : AppCompatActivity() {

    /**
     * Must follow the order of R.array.main_entries; the tests rely on position 0 opening
     * ConditionOrderActivity.
     */
    private val targets = arrayOf(
        ConditionOrderActivity::class.java, MessageCenterActivity::class.java,
        SettingActivity::class.java, ContractSearchActivity::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        findViewById<TextView>(R.id.tv_title).setText(R.string.main_title)
        findViewById<ListView>(R.id.list).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.main_entries))
            setOnItemClickListener { _, _, position, _ ->
                startActivity(Intent(this@MainActivity, targets[position]))
            }
        }
        // Runs on every onCreate; each call replaces any earlier socket, because connect
        // disconnects first.
        WebSocketManager.getInstance().connect()
    }
}
