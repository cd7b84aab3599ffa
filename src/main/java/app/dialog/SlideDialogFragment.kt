package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBinding

/**
 * A dialog whose content sits at one edge of the screen (a bottom sheet by default) over a
 * full-screen background; a tap on the background closes it.
 */
abstract class SlideDialogFragment<T : ViewBinding> : BaseDialogFragment<T>() {

    enum class Edge(val gravity: Int) {
        TOP(Gravity.TOP),
        BOTTOM(Gravity.BOTTOM),
        RIGHT(Gravity.END)
    }

    /** Implemented by dialogs that want to know how they were closed. */
    interface DialogCallbacksListener {
        fun onDismissed() {}

        fun onBackgroundTap() {}
    }

    open fun getEdge(): Edge = Edge.BOTTOM

    /** Background of the content; 0 keeps the layout's own. */
    @DrawableRes
    open fun getBackgroundResource(): Int = 0

    /** Space in pixels kept free between the content and the opposite edge. */
    open fun getContentMargin(): Int = 0

    /** Whether the content takes only its own height, else all the height the margin leaves. */
    open fun isWrapContent(): Boolean = true

    /** Width of the content in pixels; a side (RIGHT) dialog takes the full height. */
    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        val edge = getEdge()
        val params = FrameLayout.LayoutParams(
            getDialogWidth(),
            if (isWrapContent() && edge != Edge.RIGHT) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            edge.gravity
        )
        if (edge == Edge.BOTTOM) params.topMargin = getContentMargin() else params.bottomMargin = getContentMargin()
        val background = getBackgroundResource()
        if (background != 0) content.setBackgroundResource(background)
        // Taps on the content stay there; only taps on the free area reach the frame.
        content.isClickable = true
        return FrameLayout(inflater.context).apply {
            addView(content, params)
            setOnClickListener {
                (this@SlideDialogFragment as? DialogCallbacksListener)?.onBackgroundTap()
                dismissSafely()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (this as? DialogCallbacksListener)?.onDismissed()
    }
}
