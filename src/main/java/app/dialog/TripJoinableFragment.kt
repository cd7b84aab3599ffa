/*
 * Shows a dialog for one trip joinable item passed in the arguments, with add and remove actions
 * bound from the layout. onAttach injects dependencies from the fragment component, and
 * restoreState reads the item back. onBindComplete then binds the item, the callback and the trip
 * title. Each action is forwarded to joinableListener when one is set, and the dialog then closes.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.binding2.JoinableActionBinding
import app.config.getDisplayTitle
import app.extras.ExtrasReader
import app.listener.ItemListener
import com.telretec.triple.api.model.response.TripJoinable
import dagger.hilt.android.internal.managers.FragmentComponentManager

class TripJoinableFragment : BaseBindingDialogFragment<JoinableActionBinding>(), BaseDialogFragment.DialogCallbacksListener, DialogCallback {

    companion object Factory {
        fun create(tripJoinable: TripJoinable): TripJoinableFragment {
            return TripJoinableFragment().apply {
                val args = Bundle()

                args.putSerializable("tripJoinable", tripJoinable)

                arguments = args
            }
        }
    }

    var joinableListener: ItemListener<TripJoinable>? = null
    /**
     * Wrapping the public listener means every add or remove also dismisses the dialog, even when
     * no listener is set.
     */
    private val joinableCallback = object : ItemListener<TripJoinable> {
        override fun onAdd(item: TripJoinable) {
            joinableListener?.onAdd(item)
            dismissSafely()
        }

        override fun onRemove(item: TripJoinable) {
            joinableListener?.onRemove(item)
            dismissSafely()
        }
    }

    lateinit var tripJoinable: TripJoinable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as TripJoinableComponent).inject(this)
    }

    override fun restoreState(args: Bundle?) {
        // The value must be present; the factory stores it under this same key.
        tripJoinable = ExtrasReader.getRequiredSerializable(args, "tripJoinable")
    }

    override fun onBindComplete() {
        binding.setVariable(91, tripJoinable)
        binding.setVariable(31, joinableCallback)
        // The title needs a context, so the fragment must be attached here.
        binding.messageText.text = tripJoinable.trip.getDisplayTitle(requireContext())
    }

    override fun createBinding(parent: ViewGroup?): JoinableActionBinding {
        return JoinableActionBinding.inflate(layoutInflater)
    }
}
