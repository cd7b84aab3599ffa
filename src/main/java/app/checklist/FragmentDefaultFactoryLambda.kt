package app.checklist

import androidx.fragment.app.Fragment
import e6.a_2

class FragmentDefaultFactoryLambda(
    private val producer: Function0<a_2?>?,
    private val fragment: Fragment
) : Function0<a_2> {
    override fun invoke(): a_2 {
        // A non-null producer result wins; otherwise `fragment.R3().a2()` is used.
        return producer?.invoke() ?: fragment.R3().a2()
    }
}
