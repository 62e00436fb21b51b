/*
 * Shows the company names from AccountUtils' stored server list in the shared list layout, returns
 * the tapped name to the caller and closes.
 */
package fair.mlj0l3io.dt761bxnz8

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils

/**
 * Lists the companies of the stored server list; the picked name goes back as "name" with
 * result 111.
 */
class ChooseCompanyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        findViewById<TextView>(R.id.tv_title).setText(R.string.choose_company_title)
        // With no stored server list the screen shows an empty list instead of failing.
        val companies = AccountUtils.getServerList()?.companies ?: mutableListOf()
        findViewById<ListView>(R.id.list).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, companies)
            // position indexes companies directly, because the adapter was built from that same
            // list.
            setOnItemClickListener { _, _, position, _ ->
                setResult(111, Intent().putExtra("name", companies[position]))
                finish()
            }
        }
    }
}
