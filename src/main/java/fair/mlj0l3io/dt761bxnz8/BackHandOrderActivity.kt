/*
 * Lets the user pick one of four options and keeps the pick through AccountUtils as an index from
 * 0 to 3. On start, initView reads the stored index, paints that option with the selected color
 * and the other three with the unselected drawable, then makes the activity the click listener for
 * all four. Each click repeats the same painting for the tapped option and writes its index back,
 * so the screen and the stored value stay in step. The stored index is the only state the two
 * paths share.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.BackHandOrderBinding
import com.peltalix.www.utils.ToastUtils

/**
 * layoutRes defaults to back_hand_order and getLayoutRes returns it unchanged.
 */
class BackHandOrderActivity(private val layoutRes: Int = R.layout.back_hand_order) : BaseActivity<BackHandOrderBinding>(), View.OnClickListener {
    /**
     * Left empty, so network status changes have no effect on this screen.
     */
    override fun network(status: Int) {

    }

    override fun getLayoutRes(): Int = layoutRes

    /**
     * Nothing is loaded here; the stored choice is read in initView instead.
     */
    override fun initData() {

    }

    /**
     * Only the four option views are given this listener, and a view with any other id matches no
     * branch and changes nothing. Each branch resets all four backgrounds, so the result does not
     * depend on which option was highlighted before.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.option_first) {
            getBindingView().optionFirst.setBackgroundColor(ToastUtils.getColor(this, R.color.option_selected))
            getBindingView().optionSecond.setBackgroundResource(R.drawable.option_unselected)
            getBindingView().optionThird.setBackgroundResource(R.drawable.option_unselected)
            getBindingView().optionFourth.setBackgroundResource(R.drawable.option_unselected)
            // The index follows branch order: first is 0, second 1, third 2, fourth 3. initView
            // reads the same mapping, so changing one side means changing the other.
            AccountUtils.setBackHandOrderType(0)
        } else if (v.id == R.id.option_second) {
            getBindingView().optionSecond.setBackgroundColor(ToastUtils.getColor(this, R.color.option_selected))
            getBindingView().optionFirst.setBackgroundResource(R.drawable.option_unselected)
            getBindingView().optionThird.setBackgroundResource(R.drawable.option_unselected)
            getBindingView().optionFourth.setBackgroundResource(R.drawable.option_unselected)
            AccountUtils.setBackHandOrderType(1)
        } else if (v.id == R.id.option_third) {
            getBindingView().optionThird.setBackgroundColor(ToastUtils.getColor(this, R.color.option_selected))
            getBindingView().optionFirst.setBackgroundResource(R.drawable.option_unselected)
            getBindingView().optionSecond.setBackgroundResource(R.drawable.option_unselected)
            getBindingView().optionFourth.setBackgroundResource(R.drawable.option_unselected)
            AccountUtils.setBackHandOrderType(2)
        } else if (v.id == R.id.option_fourth) {
            getBindingView().optionFourth.setBackgroundColor(ToastUtils.getColor(this, R.color.option_selected))
            getBindingView().optionFirst.setBackgroundResource(R.drawable.option_unselected)
            getBindingView().optionSecond.setBackgroundResource(R.drawable.option_unselected)
            getBindingView().optionThird.setBackgroundResource(R.drawable.option_unselected)
            AccountUtils.setBackHandOrderType(3)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Highlight the option that is currently stored
        when (AccountUtils.getBackHandOrderType()) {
            // A stored value outside 0 to 3 matches no branch and there is no else, so all four
            // options keep their layout backgrounds and none looks selected. For example, a stored
            // 1 paints optionSecond with the color and resets the other three.
            0 -> {
                getBindingView().optionFirst.setBackgroundColor(ToastUtils.getColor(this, R.color.option_selected))
                getBindingView().optionSecond.setBackgroundResource(R.drawable.option_unselected)
                getBindingView().optionThird.setBackgroundResource(R.drawable.option_unselected)
                getBindingView().optionFourth.setBackgroundResource(R.drawable.option_unselected)
            }

            1 -> {
                getBindingView().optionSecond.setBackgroundColor(ToastUtils.getColor(this, R.color.option_selected))
                getBindingView().optionFirst.setBackgroundResource(R.drawable.option_unselected)
                getBindingView().optionThird.setBackgroundResource(R.drawable.option_unselected)
                getBindingView().optionFourth.setBackgroundResource(R.drawable.option_unselected)
            }

            2 -> {
                getBindingView().optionThird.setBackgroundColor(ToastUtils.getColor(this, R.color.option_selected))
                getBindingView().optionFirst.setBackgroundResource(R.drawable.option_unselected)
                getBindingView().optionSecond.setBackgroundResource(R.drawable.option_unselected)
                getBindingView().optionFourth.setBackgroundResource(R.drawable.option_unselected)
            }

            3 -> {
                getBindingView().optionFourth.setBackgroundColor(ToastUtils.getColor(this, R.color.option_selected))
                getBindingView().optionFirst.setBackgroundResource(R.drawable.option_unselected)
                getBindingView().optionSecond.setBackgroundResource(R.drawable.option_unselected)
                getBindingView().optionThird.setBackgroundResource(R.drawable.option_unselected)
            }
        }

        // Listeners are attached after the highlight, so the initial painting does not write to
        // AccountUtils; only a tap stores a new index.
        getBindingView().optionFirst.setOnClickListener(this)
        getBindingView().optionSecond.setOnClickListener(this)
        getBindingView().optionThird.setOnClickListener(this)
        getBindingView().optionFourth.setOnClickListener(this)
    }
}
