package talvevex

import androidx.databinding.Observable

// Unregisters the day callback once the owning job completes.
class CancelCallbackRemover(
    private val observable: Observable,
    private val callback: DayCountCallback,
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so removal happens whether the job succeeded or failed.
     */
    override fun invoke(cause: Throwable?) {
        observable.removeOnPropertyChangedCallback(callback)
    }
}
