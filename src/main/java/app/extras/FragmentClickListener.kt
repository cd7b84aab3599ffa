/*
 * Closes the given fragment by calling its popBackStackSafely whenever the attached view is
 * clicked.
 */
package app.extras

import android.view.View

import app.checklist.BaseFragment

class FragmentClickListener(private val fragment: BaseFragment) : View.OnClickListener {
    override fun onClick(v: View) = fragment.popBackStackSafely()
}
