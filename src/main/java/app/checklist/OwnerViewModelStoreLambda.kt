package app.checklist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import t5.o_2

class OwnerViewModelStoreLambda(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Resolves the lazy owner through `o_2.a` on each call, then returns `f0()`.
        val resolvedOwner = o_2.a(owner)
        return resolvedOwner.f0()
    }
}
