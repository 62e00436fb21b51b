/*
 * Keeps one click handler per button, and the three listener setters replace them. The last setter
 * called decides what each button does, and both handlers start as no-ops.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.View
import android.widget.TextView
import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

/**
 * A centred dialog with a title, a text and cancel/confirm buttons. Cancel closes it; confirm is
 * left to the listener, which closes it when its work is done.
 */
class DefaultPopWindow(context: Context) : BasePopupWindow(context) {

    interface OnPopClickListener {
        fun onClick(view: View)
        fun close()
        fun confirm(view: View)
    }

    interface ConfirmCancelListener {
        fun confirm()
        fun cancel()
    }

    private val title: TextView
    private val content: TextView
    private val cancelButton: TextView
    private val confirmButton: TextView
    private var onConfirm: (View) -> Unit = {}
    private var onCancel: (View) -> Unit = {}

    init {
        setContentView(createPopupById(R.layout.pop_default))
        title = findViewById(R.id.tv_title)
        content = findViewById(R.id.tv_content)
        cancelButton = findViewById(R.id.btn_cancel)
        confirmButton = findViewById(R.id.btn_confirm)
        // Cancel always dismisses after its handler, whichever listener is set.
        cancelButton.setOnClickListener {
            onCancel(it)
            dismiss()
        }
        // Confirm only runs its handler; with no listener set it does nothing and the dialog stays
        // open.
        confirmButton.setOnClickListener { onConfirm(it) }
    }

    /** An empty title is hidden. */
    fun setTitleAndContent(title: String, content: String) {
        this.title.text = title
        this.title.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        this.content.text = content
    }

    fun setButtonText(left: String, right: String) {
        cancelButton.text = left
        confirmButton.text = right
    }

    fun setClickListener(listener: OnPopClickListener) {
        // Each button reports onClick first, then confirm or close. For cancel, close runs before
        // the dismiss.
        onConfirm = {
            listener.onClick(it)
            listener.confirm(it)
        }
        onCancel = {
            listener.onClick(it)
            listener.close()
        }
    }

    fun setOnConfirm(block: () -> Unit) {
        // Replaces only the confirm handler; cancel keeps whatever was set before.
        onConfirm = { block() }
    }

    fun setOnConfirmCancelListener(listener: ConfirmCancelListener) {
        // Replaces both handlers, and these listeners get no view.
        onConfirm = { listener.confirm() }
        onCancel = { listener.cancel() }
    }
}
