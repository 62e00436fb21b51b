package com.peltalix.www.popwindow

import android.content.Context
import android.view.View
import android.widget.TextView
import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

/**
 * The actions on a long-pressed order: modify (position 0), delete (R.id.f, position 1) and
 * details (position 2). A tap goes to every listener that is set, except that delete reaches
 * [OrderSelectListener.cancelOrder] only when no other listener takes it (those ask first).
 */
class TabPopWindow(context: Context) : BasePopupWindow(context) {

    interface OnTabClickListener {
        fun onClick(view: View)
    }

    /** Modify fills the form from the order; delete cancels it. */
    interface OrderSelectListener {
        fun fillFromOrder()
        fun cancelOrder()
    }

    private var tabClickListener: OnTabClickListener? = null
    private var orderSelect: ((position: Int, text: String) -> Unit)? = null
    private var orderSelectListener: OrderSelectListener? = null

    init {
        setContentView(createPopupById(R.layout.pop_tab))
        listOf(R.id.tab_modify, R.id.f, R.id.tab_detail).forEachIndexed { position, id ->
            findViewById<TextView>(id).setOnClickListener { select(it as TextView, position) }
        }
    }

    fun setClickListener(listener: OnTabClickListener) {
        tabClickListener = listener
    }

    /** [block] gets the tab's position and its label. */
    fun setOnOrderSelect(block: (position: Int, text: String) -> Unit) {
        orderSelect = block
    }

    fun setOnOrderSelectListener(listener: OrderSelectListener) {
        orderSelectListener = listener
    }

    private fun select(tab: TextView, position: Int) {
        tabClickListener?.onClick(tab)
        orderSelect?.invoke(position, tab.text.toString())
        when (position) {
            0 -> orderSelectListener?.fillFromOrder()
            1 -> if (tabClickListener == null && orderSelect == null) orderSelectListener?.cancelOrder()
        }
    }
}
