package app.checklist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import e6.a_2
import t5.o_2

class OwnerCreationExtrasLambda(
    private val producer: Function0<a_2?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<a_2> {
    override fun invoke(): a_2 {
        // Fallback order: producer result, then the owner's `a2()` if it implements
        // HasDefaultViewModelProviderFactory, else `a_2.b_2.c`.
        return producer?.invoke()
            ?: o_2.a(owner)
                .let { it as? HasDefaultViewModelProviderFactory }
                ?.a2()
            ?: a_2.b_2.c
    }
}
