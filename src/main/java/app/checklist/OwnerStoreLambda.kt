/*
 * Forwards each call to the wrapped producer and returns its result; nothing is cached here.
 */
package app.checklist

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreLambda(
    private val producer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
