package app.checklist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Resolves the lazy owner through `owner.value` on each call, then returns `viewModelStore`.
        val resolvedOwner = owner.value
        return resolvedOwner.viewModelStore
    }
}
