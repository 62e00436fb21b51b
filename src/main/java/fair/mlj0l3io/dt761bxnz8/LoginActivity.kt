/*
 * Drives the login screen: it checks that company, account, password and captcha are filled in,
 * posts them with the current captcha id to the API, and on success stores the user and the
 * remembered-accounts list before opening MainActivity. Each resume fetches a new captcha and
 * compares server time with the device clock, toasting a restart hint up to three times when they
 * drift apart. Saved accounts from LoginCache feed an adapter shown in a popup under the account
 * list view, and picking one fills the form. Opening the screen clears the user, order and trade
 * caches and disconnects the web socket, so reaching it acts as a logout.
 */
package fair.mlj0l3io.dt761bxnz8

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.adapter.LoginCacheAdapter
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.OrderCache
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.TradeCache
import com.peltalix.www.app.TradeLogRecorder
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.LoginCacheBean
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.databinding.ActivityLoginBinding
import com.peltalix.www.http.ApiClient
import com.peltalix.www.popwindow.LoginPopWindow
import com.peltalix.www.utils.ToastUtils
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.HelpUtils
import com.peltalix.www.view.FillSpaceTransform
import com.peltalix.www.view.IPOMaxHeightLinearLayoutManager
import com.peltalix.www.webSocket.WebSocketManager
import http.ApiErrorHandler
import http.ApiService
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class LoginActivity(private val layoutRes: Int = R.layout.activity_login) :
    BaseActivity<ActivityLoginBinding>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    private val loginPopWindow by lazy { LoginPopWindow(this@LoginActivity) }

    // Runs refreshRunnable on the UI thread, because syncServerTime decides to post it from a
    // background coroutine.
    val handler = Handler(Looper.getMainLooper())

    // Counts the restart toasts shown. onResume resets it to zero so that each resume gets a full
    // round of toasts.
    var retryCount = 0 // 重试次数

    // 提示重启app的Runnable
    private val refreshRunnable: Runnable = object : Runnable {
       // Shows the toast first and then counts it. The counter goes to 1 and 2, which repost the
       // runnable, and stops at 3, so there are three toasts at 0, 2.5 and 5 seconds.
       override fun run() {
          // 提示重启app
          ToastUtils.showToast(getString(R.string.time_not_synced) + getString(R.string.please_restart_app))

          // 增加重试次数
          retryCount++
          if (retryCount < 3) {
             // 在2.5秒后再次执行Runnable
             handler.postDelayed(this, 2500)
          }
       }
    }

    // Built lazily on first use. initData fills it from LoginCache, and showAccountPopup attaches
    // it to the popup's RecyclerView.
    private val loginCacheAdapter: LoginCacheAdapter by lazy {
        LoginCacheAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val item = loginCacheAdapter.getItem(position)
                bindingView.etAccount.setText(item.loginName)
                if (item.isRememberPwd) {
                    bindingView.etPwd.setText(item.loginPassword)
                    // Checking the box also fires onCheckedChanged, which saves the remember flag
                    // and the password now in etPwd. That is why etPwd is set before the box.
                    bindingView.cbRememberPwd.setChecked(true)
                }
                else {
                    bindingView.etPwd.setText("")
                    bindingView.cbRememberPwd.setChecked(false)
                }
                loginPopWindow.dismiss()
            }
        }
    }

    // Captcha id from the last successful loadCaptcha, sent with the login so the typed imageCode
    // can be matched to its image. It stays empty until a captcha arrives, and a failed reload
    // keeps the old id.
    private var imageId: String = ""

    override fun onClick(v: View) {
        when (v.id) {
            R.id.select_company -> {
                baseStartActivityForResult(ChooseCompanyActivity::class.java, 111)
            }
            // Checks run in this order: company, then account and password, then captcha. The
            // first blank field shows its toast and stops the login. A start entry is written to
            // the trade log before the request is sent.
            R.id.login -> {
                if (bindingView.address.text.isBlank()) {
                    ToastUtils.showToast(getString(R.string.please_select_company))
                    return
                }
                if (bindingView.etAccount.text.isBlank() ||
                    bindingView.etPwd.text.isBlank()) {
                    ToastUtils.showToast(getString(R.string.please_input_account_pwd))
                    return
                }
                if (bindingView.imageCaptcha.text.isBlank()) {
                    ToastUtils.showToast(getString(R.string.please_input_captcha))
                    return
                }
                val tradeLog = TradeLogBean.LogBean(0)
                tradeLog.account = bindingView.etAccount.text.toString()
                tradeLog.content = getString(R.string.s_ksdl)
                tradeLog.time = DateUtils.getCurrentTime()
                val tradeLogBean = TradeLogBean(DateUtils.getCurrentDate(), tradeLog)
                TradeLogRecorder.save(bindingView.etAccount.text.toString(), tradeLogBean)
                login()
            }
            R.id.register -> {
               val link = AccountUtils.getRegisterUrl()
               startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            R.id.forget_pwd -> {
                ToastUtils.showToast(getString(R.string.forget_pwd_hint))
            }
            R.id.iv_captcha -> {
                loadCaptcha()
            }
        }
    }

    // Fetches the image off the main thread. Only a zero errorCode with non-null data replaces
    // imageId and the image. Any other result leaves both as they were, with no message.
    private fun loadCaptcha() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(Dispatchers.IO) {
                request { it.getCaptchaImage() }
            }
            if (result.errorCode == 0) {
                val captcha = result.data ?: return@launch
                imageId = captcha.imageId
                withContext(Dispatchers.Main) {
                    // The ImageView can only be touched on the main thread, so decoding and
                    // loading switch there.
                    bindingView.ivCaptcha.loadBase64Image(captcha.image)
                }
            }
        }
    }

    // Sets the layout manager and adapter again on every open, then shows the popup below
    // accountList with a transparent background and fading turned off.
    private fun showAccountPopup(anchor: View) {
        loginPopWindow.setPopupFadeEnable(false)
        val rv: RecyclerView = loginPopWindow.contentView.findViewById(R.id.rv)
        rv.layoutManager = IPOMaxHeightLinearLayoutManager(this)
        rv.adapter = loginCacheAdapter
        loginPopWindow.linkTo(bindingView.accountList)
            .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
            .setBackground(android.R.color.transparent)
            .showPopupWindow(bindingView.accountList)
    }

    private fun onHelpClick(view: View) {
        HelpUtils.showHelp()
    }

    // Resetting retryCount before syncServerTime lets a new drift check show its three toasts
    // again. A fresh captcha is fetched on every return to the screen.
    override fun onResume() {
        super.onResume()
        retryCount = 0
        syncServerTime()
        loadCaptcha()
    }

    /**
     * Runs [call] on the trading API; a request that throws (no network, timeout) comes back as a
     * failed result.
     */
    private suspend fun <T> request(call: suspend (ApiService) -> HttpResult<T>): HttpResult<T> = try {
        // Uses service index 0 for every request routed through here. initData fetches the server
        // list with index 1 instead.
        call(ApiClient.getService(this, 0))
    } catch (e: Throwable) {
        ApiErrorHandler.handleException(this, e)
    }

    @SuppressLint("SimpleDateFormat")
    private fun syncServerTime() {
        // Stores the server time, formats the device time with the same pattern, then parses both
        // back to compare them. Drift is the absolute difference, cut down to whole minutes. For
        // example, 90 s gives 1 minute and no toast, while 125 s gives 2 minutes and posts the
        // toast. A time that fails to parse is swallowed, and a null parse counts as 0.
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO) {
                request { it.getServerTime() }
            }
            if(result.errorCode != 0) return@launch
            val data = result.data ?: return@launch
            // 存储系统时间
            AccountUtils.setServerTime(data)
            // 获取本机时间
            val currentTime = DateUtils.formatTime(
                System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss:SSS"
            )
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
            // 计算两个时间的毫秒差
            try {
                val localTime = dateFormat.parse(currentTime)
                val serverTime = dateFormat.parse(AccountUtils.getServerTime())
                val differenceMillis = abs((localTime?.time ?: 0) - (serverTime?.time ?: 0))

                val differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceMillis)

                if (differenceMinutes > 1) {
                    handler.post(refreshRunnable)
                }
            } catch (e: Exception) {
            }
        }
    }

    // Turns on the progress dialog, which is turned off on both the failure and the success path.
    // The device token is read from Hawk and falls back to an empty string.
    private fun login() {
        showProgressDialog()
        val credentials = JSONObject().apply {
            put("loginName", bindingView.etAccount.text.toString())
            put("password", bindingView.etPwd.text.toString())
            put("loginSource", "APP")
            put("mac", Hawk.get("deviceToken", ""))
            put("imageCode", bindingView.imageCaptcha.text.toString())
            put("imageId", imageId)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val response = withContext(Dispatchers.IO) {
                request { it.login(credentials) }
            }

            if (response.errorCode != 0) {
                // A failed attempt fetches a new captcha, so the next try sends a new imageId. It
                // then logs the failure and shows the server's message.
                loadCaptcha()
                val tradeLog = TradeLogBean.LogBean(0)
                tradeLog.account = bindingView.etAccount.text.toString()
                tradeLog.content = getString(R.string.s_dlsb)
                tradeLog.time = DateUtils.getCurrentTime()
                val tradeLogBean = TradeLogBean(DateUtils.getCurrentDate(), tradeLog)
                TradeLogRecorder.save(tradeLog.account, tradeLogBean)
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                    ToastUtils.showToast(response.message)
                }
                return@launch
            }

            // The success entry is saved under LoginCache.getUserAccount(), which is read after
            // setUser. Start and failure entries use the typed account instead.
            LoginCache.setUser(response.data)
            val tradeLog = TradeLogBean.LogBean(0)
            tradeLog.account = bindingView.etAccount.text.toString()
            tradeLog.content = getString(R.string.s_dlcg)
            tradeLog.time = DateUtils.getCurrentTime()
            val tradeLogBean = TradeLogBean(DateUtils.getCurrentDate(), tradeLog)
            TradeLogRecorder.save(LoginCache.getUserAccount(), tradeLogBean)
            LoginCache.setLoginName(bindingView.etAccount.text.toString())
            // The password is kept only when remember-password is on. Otherwise it is cleared.
            if (!LoginCache.isRememberPwd()) {
                LoginCache.setPassword("")
            } else {
                LoginCache.setPassword(bindingView.etPwd.text.toString())
            }
            // An entry with the same loginName is replaced in place, so each name appears at most
            // once. New names are added to the end. If the stored list is null, both branches do
            // nothing and null is written back.
            val storedCache = LoginCache.getLoginCacheList()
            val matchIndex = storedCache?.indexOfFirst {
                it.loginName == bindingView.etAccount.text.toString()
            }
            if (matchIndex != null && matchIndex != -1) {
                storedCache?.set(
                    matchIndex, LoginCacheBean(
                        bindingView.address.text.toString(),
                        bindingView.etAccount.text.toString(),
                        if (LoginCache.isRememberPwd()) bindingView.etPwd.text.toString() else "",

                        LoginCache.isRememberPwd()
                    )
                )
            } else {
                storedCache?.add(
                    LoginCacheBean(
                        bindingView.address.text.toString(),
                        bindingView.etAccount.text.toString(),
                        if (LoginCache.isRememberPwd()) bindingView.etPwd.text.toString() else "",
                        LoginCache.isRememberPwd()
                    )
                )
            }
            LoginCache.setLoginCacheList(storedCache)
            withContext(Dispatchers.Main) {
                dismissProgressDialog()
            }
            // The company is saved only after a successful login, so initView can fill it in next
            // time.
            LoginCache.setCompany(bindingView.address.text.toString())
            baseStartActivity(MainActivity::class.java, true)
        }
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    // Clears the session caches and disconnects the socket before filling the form from
    // LoginCache.
    override fun initView(savedInstanceState: Bundle?) {
        LoginCache.clearUser()
        OrderCache.clear()
        TradeCache.clear()
        WebSocketManager.getInstance().disconnect()
        bindingView.tvTitle.text = getString(R.string.login_title)
        bindingView.selectCompany.setOnClickListener(this)
        bindingView.register.setOnClickListener(this)
        bindingView.forgetPwd.setOnClickListener(this)
        bindingView.login.setOnClickListener(this)
        bindingView.ivCaptcha.setOnClickListener(this)
        bindingView.cbRememberPwd.setOnCheckedChangeListener(this)
        bindingView.address.setText(LoginCache.getCompany())
        bindingView.etAccount.setText(LoginCache.getLoginName())
        if (LoginCache.isRememberPwd()) {
            bindingView.etPwd.setText(LoginCache.getPassword())
            // The listener was registered above, so this also triggers onCheckedChanged, which
            // stores etPwd's text again.
            bindingView.cbRememberPwd.isChecked = true
        }
        bindingView.btnHelp.setOnClickListener { onHelpClick(it) }
        bindingView.accountList.setOnClickListener {
            showAccountPopup(it)
        }
    }

    override fun network(status: Int) {
    }

    // Every toggle writes the flag and password to LoginCache at once, using whatever is in etPwd
    // at that moment. A later successful login overwrites the password with the current text.
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {//记住密码
            LoginCache.setRememberPwd(true)
            LoginCache.setPassword(bindingView.etPwd.text.toString())
        } else {//不记住密码
            LoginCache.setRememberPwd(false)
            LoginCache.setPassword("")
        }
    }

    // Accepts a company only when the result code is 111 and data is present, reading its "name"
    // extra into the address field.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 111 && data != null) {
            val companyName = data.getStringExtra("name")
            bindingView.address.setText(companyName)
        }
    }

    // The server list is fetched in the background, and any exception is only printed. The saved
    // accounts are loaded into the adapter at once on the calling thread.
    override fun initData() {
        // 拉取服务器列表
        lifecycleScope.launch(Dispatchers.Default) {

            try {
               val apiService = ApiClient.getService(this@LoginActivity, 1)

               val serverList = apiService.getServerList()

               if (serverList != null) {
                  AccountUtils.setServerList(serverList)
               }
            } catch (e: Exception) {
               e.printStackTrace()
            }
        }
        val loginCacheList = LoginCache.getLoginCacheList()
        if (loginCacheList != null) {
            loginCacheAdapter.setList(loginCacheList)
        }

    }

    // The text after the first comma is decoded, or the whole string when there is no comma. For
    // example, "data:image/png;base64,AAAA" becomes "AAAA". Glide then loads the bytes with
    // FillSpaceTransform.
    fun ImageView.loadBase64Image(base64String: String) {
        // 去掉可能存在的 Data URI Scheme 前缀
        val pureBase64 = base64String.substringAfter(",", base64String)

        // Base64 解码
        val decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT)

        // 使用 Glide 加载图片
        Glide.with(context)
            .load(decodedBytes)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(FillSpaceTransform()) // 适配 FILL_SPACE
            .into(this)
    }
}
