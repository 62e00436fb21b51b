/*
 * Shows a paged list of messages, reloading the first page on each resume and adding later pages
 * when the list's load-more trigger fires. loadMessages sends the page number and page size, then
 * on the main thread either replaces or extends the adapter's data, and it advances the page only
 * after a success. Tapping an item opens the detail screen with that item and then asks the server
 * to mark it read. Both requests go through sendRequest, which runs the call on the IO dispatcher,
 * turns a thrown error into an error result and reacts to its error code before returning it.
 */
package fair.mlj0l3io.dt761bxnz8

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.adapter.MessageListAdapter
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.LoginCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.databinding.ActivityMessageCenterBinding
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.AppLogger
import com.peltalix.www.utils.ToastUtils
import http.ApiErrorHandler
import http.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 消息中心Activity
 */
class MessageCenterActivity(private val layoutRes: Int = R.layout.activity_message_center) :
    BaseActivity<ActivityMessageCenterBinding>() {

    /**
     * Built on first access. A click passes the tapped record as the serializable "type" extra and
     * then sends its id to markAsRead, so the detail screen opens before the read request returns.
     */
    private val adapter by lazy {
        MessageListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val bundle = Bundle()
                bundle.putSerializable("type", getItem(position))
                baseStartActivity(MessageDetailActivity::class.java, bundle, false)
                markAsRead(getItem(position).id)
            }
        }
    }

    /**
     * Next page to request, starting at 1. It rises by one after each successful load and is reset
     * to 1 on resume.
     */
    private var page = 1

    private var pageSize = 20

    override fun getLayoutRes(): Int = layoutRes

    override fun initView(savedInstanceState: Bundle?) {
        getBindingView().recyclerView.layoutManager =
            LinearLayoutManager(this)
        getBindingView().recyclerView.adapter = adapter

        // Fires when the user reaches the end of the list. By then page already points at the next
        // page, because loadMessages increments it after each success.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMessages()
        }
    }

    override fun initData() {
    }

    override fun network(status: Int) {
    }

    override fun onResume() {
        super.onResume()

        // Coming back from the detail screen resets paging, so the first page replaces the whole
        // list instead of being appended to it.
        page = 1
        loadMessages()
    }

    /**
     * 加载消息列表
     */
    private fun loadMessages() {
        showProgressDialog()

        lifecycleScope.launch(Dispatchers.Default) {
            val params = JSONObject()
            params["rows"] = pageSize
            params["page"] = page

            val res = sendRequest {
                it.getMessageList(params)
            }

            if (res.errorCode == 0) {
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()

                    // Page 1 replaces the adapter's data, and later pages append to it.
                    if (page == 1) {
                        adapter.setList(res.data?.records)

                        // A missing total counts as 0, so an empty first page also ends load-more.
                        // For example, 20 shown of a total of 20 stops further loads.
                        if (adapter.data.size == (res.data?.total?.toInt() ?: 0)) {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        res.data?.records?.let {
                            if (it.size > 0) {
                                adapter.addData(it)

                                // For example, 40 items after adding page 2 with a total of 45
                                // keeps load-more open, while 45 of 45 ends it.
                                if (adapter.data.size == (res.data?.total?.toInt() ?: 0)) {
                                    adapter.loadMoreModule.loadMoreEnd()
                                } else {
                                    adapter.loadMoreModule.loadMoreComplete()
                                }
                            } else {
                                // An empty later page ends load-more even when the total reports
                                // more records.
                                adapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }

                    // Incremented only on success, so a failed page is requested again with the
                    // same number.
                    page++
                }
            } else {
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                    // A failed later page marks load-more failed, so a tap on it asks again.
                    if (page > 1) adapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    private fun markAsRead(id: String?) {
        showProgressDialog()

        lifecycleScope.launch(Dispatchers.Default) {
            val params = JSONObject()
            params["id"] = id

            val res = sendRequest {
                it.markMessageRead(params)
            }

            // The result is used only to close the dialog. Any reaction to a failure has already
            // run inside sendRequest.
            if (res.errorCode == 0) {
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                }
            } else {
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                }
            }
        }
    }

    /**
     * 在IO线程执行请求，并按错误码统一处理失败结果
     */
    private suspend inline fun <T> sendRequest(
        crossinline request: suspend (ApiService) -> HttpResult<T>
    ): HttpResult<T> = withContext(Dispatchers.IO) {
        // Any Throwable from the call is turned into an HttpResult by ApiErrorHandler and logged,
        // so callers get a result and check errorCode.
        val result: HttpResult<T> = try {
            request(ApiClient.getService(this@MessageCenterActivity))
        } catch (e: Throwable) {
            val errorResult: HttpResult<T> = ApiErrorHandler.handleException(this@MessageCenterActivity, e)
            AppLogger.logWithTag("ApiCaller", e.message)
            errorResult
        }

        if (result.errorCode != 0) {
            // Each code gets its own reaction. UI work switches to the main dispatcher, while
            // plain logging stays on IO. Code -1 opens a login screen.
            when (result.errorCode) {
                -1 -> withContext(Dispatchers.Main) {
                    // The fingerprint screen needs fingerprint login enabled and a login cache
                    // list that is neither null nor empty.
                    if (AccountUtils.isFingerprintLoginEnabled() && !LoginCache.getLoginCacheList().isNullOrEmpty()) {
                        startActivity(Intent(this@MessageCenterActivity, FingerprintLoginActivity::class.java))
                    } else {
                        startActivity(Intent(this@MessageCenterActivity, LoginActivity::class.java))
                    }
                }
                400 -> withContext(Dispatchers.Main) {
                    ToastUtils.showToast("param error")
                }
                500 -> withContext(Dispatchers.Main) {
                    ToastUtils.showToast("server error")
                }
                504 -> AppLogger.logInfo("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
                4000 -> {
                    // The toast appears only when the stored networkStatus is 1, which is also the
                    // default when nothing is stored.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main) {
                            ToastUtils.showToast(result.message)
                        }
                    }
                }
                4001 -> AppLogger.logInfo("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
                4002 -> AppLogger.logError("IO\u5f02\u5e38")
                else -> if (result.errorCode != 0) {
                    // Any other nonzero code shows the server's message, and shows nothing when
                    // the message is null.
                    result.message?.let { message ->
                        withContext(Dispatchers.Main) {
                            ToastUtils.showToast(message)
                        }
                    }
                }
            }
        }

        // The same result is returned after the reaction, so the caller still branches on
        // errorCode.
        result
    }
}
