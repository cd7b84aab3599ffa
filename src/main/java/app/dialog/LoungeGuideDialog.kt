package app.dialog

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.ScrollButtonBinding
import app.dialog.DialogTraits.DialogCallbacksListener
import app.view.setOnSingleClickListener

class LoungeGuideDialog : TripEvent<ScrollButtonBinding>(),
    DialogCallbacksListener {

    companion object {
        /**
         * When fm is null nothing is shown and null is returned; otherwise the dialog is shown
         * immediately under a fixed tag.
         */
        fun newInstance(fm: FragmentManager?): LoungeGuideDialog? =
            fm?.let {
                LoungeGuideDialog().apply { showDialogOnce(it, "LoungeGuideDialogFragment") }
            }
    }

    override fun bindContent() {
        binding.startButton.setOnSingleClickListener {
            onStartClicked(it)
        }
    }

    /**
     * The start button only closes the dialog.
     */
    private fun onStartClicked(view: View) {
        this.dismissSafely()
    }

    override fun inflateBinding(parent: ViewGroup) = ScrollButtonBinding.inflate(layoutInflater)
}
