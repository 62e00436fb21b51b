package fair.mlj0l3io.dt761bxnz8

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.peltalix.www.R

/**
 * Fingerprint login. The fingerprint is the device's; this screen lets the user go on to
 * password login.
 */
class FingerprintLoginActivity : TitledActivity(R.string.fingerprint_login) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_content).apply {
            setText(R.string.password_login)
            setOnClickListener {
                startActivity(Intent(this@FingerprintLoginActivity, LoginActivity::class.java))
                finish()
            }
        }
    }
}
