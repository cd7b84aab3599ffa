/*
 * Shows a scrolling guide dialog whose single button only closes it. newInstance both creates and
 * shows the dialog, and returns null when no FragmentManager is given.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.ScrollButtonBinding
import app.dialog.BaseDialogFragment.DialogCallbacksListener
import app.view.setOnSingleClickListener

class LoungeGuideDialog : BaseDialogFragment<ScrollButtonBinding>(),
    DialogCallbacksListener {

    companion object {
        fun newInstance(fm: FragmentManager?): LoungeGuideDialog? =
            fm?.let {
                LoungeGuideDialog().apply { showDialogOnce(it, "LoungeGuideDialogFragment") }
            }
    }

    override fun onBindComplete() {
        binding.button.setOnSingleClickListener {
            onStartClicked(it)
        }
    }

    private fun onStartClicked(view: View) {
        this.dismissSafely()
    }

    /**
     * The binding is inflated without a parent, so no parent layout params apply to its root.
     */
    override fun createBinding(parent: ViewGroup?) = ScrollButtonBinding.inflate(layoutInflater)
}
