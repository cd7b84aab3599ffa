/*
 * Shows a dialog that slides up from the bottom with the joined trip's display title and a start
 * button. newInstance puts the trip into the arguments and readExtras reads it back;
 * onBindComplete then binds the title and the button.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.BR
import app.dialog.DialogCallback
import app.binding2.FiveTextBinding
import app.config.getDisplayTitle
import app.extras.ExtrasReader
import app.logic.UserLogic
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.Trip

class TripJoinedDialogFragment : SlideDialogFragment<FiveTextBinding>(), DialogCallback {

    override fun getEdge(): SlideDialogFragment.Edge {
        return SlideDialogFragment.Edge.BOTTOM
    }

    companion object {

        /**
         * create dialog instance
         */
        fun newInstance(trip: Trip): TripJoinedDialogFragment {
            val fragment = TripJoinedDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("trip", trip)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * show dialog
         */
        fun show(fragmentManager: FragmentManager, trip: Trip) {
            // Passes a fixed tag to showDialogOnce, so every call for this dialog uses the same
            // tag.
            newInstance(trip).showDialogOnce(fragmentManager, "TripJoinedDialogFragment")
        }
    }

    lateinit var userLogic: UserLogic

    private var trip: Trip? = null

  override fun createBinding(parent: ViewGroup?): FiveTextBinding {
        return FiveTextBinding.inflate(layoutInflater, parent, false)
    }

    override fun readExtras(bundle: Bundle?) {
        // The trip may be absent, and then it stays null.
        trip = ExtrasReader.getSerializableOrNull(bundle, "trip") as Trip?
    }

    override fun onBindComplete() {
        // A null trip yields a null title, which is bound as the sub text.
        val tripName = trip?.getDisplayTitle(requireContext())
        binding.setVariable(BR.sub, tripName)

        binding.startButton.setOnSingleClickListener { this.onStartClicked(it) }
    }

    private fun onStartClicked(view: View) {
        // The start button only dismisses the dialog.
        dismissSafely()
    }
}
