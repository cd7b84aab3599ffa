package app.activityresult

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

/**
 * Registers a result contract with its callback and hands back the launcher used to start it.
 */
interface ActivityResultCaller {

    /**
     * Registers [contract] together with [callback] and returns the launcher for it.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I>
}
