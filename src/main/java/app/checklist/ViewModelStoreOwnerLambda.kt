/*
 * Calls the owner producer again on every invoke; the result is not cached.
 */
package app.checklist

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer()
}
