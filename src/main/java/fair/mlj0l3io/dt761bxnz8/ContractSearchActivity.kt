/*
 * Flattens every product list in ExchangeStore's map into one contract list, labels each row with
 * its short code and product name, and narrows the rows as the search text changes. shown and the
 * adapter's labels are rebuilt together in the same order, so a tapped position maps back to its
 * ExchangeBean. The launching intent decides whether that bean goes back to the caller or opens
 * FuturesDetailActivity.
 */
package fair.mlj0l3io.dt761bxnz8

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import com.peltalix.www.R
import com.peltalix.www.app.ExchangeStore
import com.peltalix.www.bean.ExchangeBean

/**
 * Contracts of the exchange/product store, filtered by the typed text. With "isSelect" the picked
 * contract goes back as "bean" with result 333; otherwise its detail opens.
 */
class ContractSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        findViewById<TextView>(R.id.tv_title).setText(R.string.search_hint)
        val all = ExchangeStore.getExchangeProductMap()?.values?.flatten() ?: emptyList()
        // A parallel copy of the visible rows; clicks read from it, not from all, so positions
        // stay right after filtering.
        val shown = ArrayList<ExchangeBean>(all)
        val names = ArrayAdapter(this, android.R.layout.simple_list_item_1, all.map { "${it.contractShortCode} ${it.productName}" }.toMutableList())
        findViewById<EditText>(R.id.et_search).apply { visibility = android.view.View.VISIBLE }.doAfterTextChanged { text ->
            shown.clear()
            // Case-insensitive substring match on the same label the rows show, so typed text
            // matches part of either the code or the name.
            shown.addAll(all.filter { "${it.contractShortCode} ${it.productName}".contains(text.toString(), true) })
            // The adapter is cleared and refilled in the same order as shown, which keeps a row's
            // position equal to its index in shown.
            names.clear()
            names.addAll(shown.map { "${it.contractShortCode} ${it.productName}" })
        }
        findViewById<ListView>(R.id.list).apply {
            adapter = names
            setOnItemClickListener { _, _, position, _ ->
                val data = Intent().putExtra("bean", shown[position])
                if (intent.getBooleanExtra("isSelect", false)) {
                    setResult(333, data)
                    finish()
                } else {
                    // The same intent that carries "bean" is reused as the detail screen's input.
                    startActivity(data.setClass(this@ContractSearchActivity, FuturesDetailActivity::class.java))
                }
            }
        }
    }
}
