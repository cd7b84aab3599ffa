/*
 * Supplies the wrapped fragment itself, the same instance on every call.
 */
package app.checklist

import androidx.fragment.app.Fragment

class FragmentIdentityLambda(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
