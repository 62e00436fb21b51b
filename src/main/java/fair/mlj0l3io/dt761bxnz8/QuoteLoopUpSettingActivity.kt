/*
 * Shows the primary and secondary quote headers from AccountUtils in two separate lists and flips
 * a header's select flag when it is tapped. Each tap reloads the stored list, refuses to clear the
 * only selected header, copies the new flag onto the stored entry with the same name and saves the
 * list back. Pausing the screen posts a BackHandOrderEvent on the default EventBus.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalix.www.R
import com.peltalix.www.adapter.QuotaHeaderAdapter
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityQuoteLoopUpSettingBinding
import com.peltalix.www.event.BackHandOrderEvent
import com.peltalix.www.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class QuoteLoopUpSettingActivity(private val layoutRes: Int = R.layout.activity_quote_loop_up_setting) :
    BaseActivity<ActivityQuoteLoopUpSettingBinding>() {
    /**
     * Primary header list; its click handler only touches the primary headers, and
     * secondaryAdapter repeats the same logic for the secondary ones.
     */
    private val primaryAdapter: QuotaHeaderAdapter by lazy {
        QuotaHeaderAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val bean = primaryAdapter.getItem(position)
                val primaryList = AccountUtils.getPrimaryQuotaHeaders()
                // Counted before the toggle: with A selected and B not, tapping A shows the toast,
                // while tapping B selects it and leaves two selected.
                val currentSelectList = primaryList?.filter {
                    it.select
                }
                // the last selected header cannot be deselected
                if (currentSelectList?.size == 1 && currentSelectList[0].name == bean.name) {
                    ToastUtils.showToast(getString(R.string.at_least_one_selected))
                } else {
                    bean.select = !bean.select
                    // The stored list is matched by name instead of assuming it holds the
                    // adapter's bean; if no stored entry has that name, the saved list keeps its
                    // old flags while the bean on screen still flips.
                    primaryList?.firstOrNull { it.name == bean.name }?.select = bean.select
                    AccountUtils.setPrimaryQuotaHeaders(primaryList)
                    notifyItemChanged(position)
                }
            }
        }
    }

    private val secondaryAdapter: QuotaHeaderAdapter by lazy {
        QuotaHeaderAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val bean = secondaryAdapter.getItem(position)
                val secondaryList = AccountUtils.getSecondaryQuotaHeaders()
                val currentSelectList = secondaryList?.filter {
                    it.select
                }
                // the last selected header cannot be deselected
                if (currentSelectList?.size == 1 && currentSelectList[0].name == bean.name) {
                    ToastUtils.showToast(getString(R.string.at_least_one_selected))
                } else {
                    bean.select = !bean.select
                    secondaryList?.firstOrNull { it.name == bean.name }?.select = bean.select
                    AccountUtils.setSecondaryQuotaHeaders(secondaryList)
                    notifyItemChanged(position)
                }

            }
        }
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun network(status: Int) {

    }

    override fun onPause() {
        super.onPause()
        // Posted on every pause, whether or not any header changed.
        EventBus.getDefault().post(BackHandOrderEvent())
    }

    override fun initData() {
        primaryAdapter.setList(AccountUtils.getPrimaryQuotaHeaders())
        secondaryAdapter.setList(AccountUtils.getSecondaryQuotaHeaders())
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.rvPrimary.layoutManager = LinearLayoutManager(this)
        bindingView.rvSecondary.layoutManager = LinearLayoutManager(this)
        bindingView.rvPrimary.adapter = primaryAdapter
        bindingView.rvSecondary.adapter = secondaryAdapter
    }
}
