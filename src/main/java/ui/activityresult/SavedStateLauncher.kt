/*
 * Registers a result launcher on create and unregisters it on destroy, and also keeps a
 * Serializable state value that travels with each launch. The state is held in memory, written to
 * the SavedStateRegistry under key, and read back in register. Because of this, a result that
 * arrives after the activity is recreated still reaches the callback with its state.
 */
package ui.activityresult

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import app.ext.getSerializable
import java.io.Serializable

/**
 * Registers the launcher and restores the saved state when the lifecycle is created,
 * so that a result is delivered together with the state passed to [launch].
 */
class SavedStateLauncher<Input, Output, State : Serializable> : SavedStateRegistry.SavedStateProvider {

    private val activityResultCaller: ActivityResultCaller
    private val savedStateRegistryOwner: SavedStateRegistryOwner
    /**
     * Serves as both the SavedStateRegistry key and the Bundle entry key. Two launchers on one
     * owner need different keys, because registerSavedStateProvider rejects a duplicate.
     */
    private val key: String
    private val contract: () -> ActivityResultContract<Input, Output>
    private val callback: (Output, State) -> Unit

    private lateinit var launcher: ActivityResultLauncher<Input>
    /**
     * Null while no launch is pending; launch sets it and each result clears it.
     */
    private var savedState: State? = null

    constructor(
        lifecycle: Lifecycle,
        activityResultCaller: ActivityResultCaller,
        savedStateRegistryOwner: SavedStateRegistryOwner,
        key: String,
        contract: () -> ActivityResultContract<Input, Output>,
        callback: (Output, State) -> Unit
    ) {
        this.activityResultCaller = activityResultCaller
        this.savedStateRegistryOwner = savedStateRegistryOwner
        this.key = key
        this.contract = contract
        this.callback = callback

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                register()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                launcher.unregister()
            }
        })
    }

    constructor(
        activity: ComponentActivity,
        key: String,
        contract: () -> ActivityResultContract<Input, Output>,
        callback: (Output, State) -> Unit
    ) : this(activity.lifecycle, activity, activity, key, contract, callback)

    override fun saveState(): Bundle {
        return bundleOf(key to savedState)
    }

    fun launch(input: Input, state: State) {
        savedState = state
        launcher.launch(input)
    }

    fun register() {
        // When savedState is null, for example after a recreation with nothing saved, the result
        // is dropped. In either case the pending state is cleared, so it is used only once.
        launcher = activityResultCaller.registerForActivityResult(contract()) { output ->
            val state = savedState
            if (state != null) {
                callback(output, state)
            }

            savedState = null
        }

        savedStateRegistryOwner.savedStateRegistry.registerSavedStateProvider(key, this)
        // Returns null on a first creation. A restored entry can be consumed only once, and it is
        // read here before pending results are delivered at STARTED.
        val savedState = savedStateRegistryOwner.savedStateRegistry.consumeRestoredStateForKey(key)
        this.savedState = savedState?.getSerializable(key) as State?
    }

}
