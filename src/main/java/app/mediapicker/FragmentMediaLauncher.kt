/*
 * Binds MediaLauncher to a fragment. The context comes from requireContext on each read, so it
 * throws when the fragment is detached, and dialogs use the child fragment manager.
 */
package app.mediapicker

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class FragmentMediaLauncher(
    private val fragment: Fragment,
    onAppendMedia: (List<Uri>) -> Unit
) : MediaLauncher(fragment, onAppendMedia) {

    override val context: Context get() = fragment.requireContext()
    override val fragmentManager: FragmentManager get() = fragment.childFragmentManager
}
