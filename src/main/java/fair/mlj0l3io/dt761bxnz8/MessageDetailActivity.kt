/*
 * Shows a MessageBean's title in place of the fixed title when it has one, and its content below.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.widget.TextView
import com.peltalix.www.R
import com.peltalix.www.bean.MessageBean

/**
 * One message of the message center, passed as "type".
 */
class MessageDetailActivity : TitledActivity(R.string.message_detail_title) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, yields null, and the content text is then
        // empty.
        val message = intent.getSerializableExtra("type") as? MessageBean
        message?.title?.let { findViewById<TextView>(R.id.tv_title).text = it }
        findViewById<TextView>(R.id.tv_content).text = message?.content
    }
}
