/*
 * Wraps an ActivityResultLauncher whose registration follows a Lifecycle. The constructor adds an
 * observer, onCreate builds the contract and registers the callback, launch forwards input, and
 * onDestroy unregisters. The owner must create this before it reaches STARTED, because activities
 * and fragments reject registerForActivityResult after that point.
 */
package ui.activityresult

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Registers the launcher when the lifecycle is created
 * and unregisters it when the lifecycle is destroyed.
 */
class LifecycleLauncher<Input, Output> {

    private val activityResultCaller: ActivityResultCaller
    /**
     * A factory rather than an instance, so the contract is only built when register runs.
     */
    private val contract: () -> ActivityResultContract<Input, Output>
    private val callback: (Output) -> Unit

    /**
     * Set only by register, so calling launch before onCreate has fired throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<Input>

    constructor(
        lifecycle: Lifecycle,
        activityResultCaller: ActivityResultCaller,
        contract: () -> ActivityResultContract<Input, Output>,
        callback: (Output) -> Unit
    ) {
        this.activityResultCaller = activityResultCaller
        this.contract = contract
        this.callback = callback

        // An observer added after creation still receives onCreate, so register runs in either
        // case.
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
        contract: () -> ActivityResultContract<Input, Output>,
        callback: (Output) -> Unit
    ) : this(activity.lifecycle, activity, contract, callback)

    constructor(
        fragment: Fragment,
        contract: () -> ActivityResultContract<Input, Output>,
        callback: (Output) -> Unit
    ) : this(fragment.lifecycle, fragment, contract, callback)

    fun launch(input: Input) {
        launcher.launch(input)
    }

    fun register() {
        launcher = activityResultCaller.registerForActivityResult(contract()) { output ->
            callback(output)
        }
    }

}
