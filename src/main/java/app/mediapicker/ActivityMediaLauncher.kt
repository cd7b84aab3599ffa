/*
 * Binds MediaLauncher to an activity, which registers for results, serves as the context and shows
 * dialogs through its support fragment manager.
 */
package app.mediapicker

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

internal class ActivityMediaLauncher(
    private val activity: FragmentActivity,
    onAppendMedia: (List<Uri>) -> Unit
) : MediaLauncher(activity, onAppendMedia) {

    override val context: Context get() = activity
    override val fragmentManager: FragmentManager get() = activity.supportFragmentManager
}
