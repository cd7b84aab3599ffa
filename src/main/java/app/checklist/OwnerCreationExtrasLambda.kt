/*
 * Produces CreationExtras from an optional producer or a lazily resolved ViewModelStoreOwner,
 * never returning null because CreationExtras.Empty ends the chain.
 */
package app.checklist

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasLambda(
    private val producer: Function0<CreationExtras?>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * The lazy owner is resolved only when the producer is absent or returns null.
     */
    override fun invoke(): CreationExtras {
        // Fallback order: producer result, then the owner's `defaultViewModelCreationExtras` if it implements
        // HasDefaultViewModelProviderFactory, else `CreationExtras.Empty`.
        return producer?.invoke()
            ?: owner.value
                .let { it as? HasDefaultViewModelProviderFactory }
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
