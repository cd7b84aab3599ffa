package app.activityresult

import androidx.core.app.ActivityOptionsCompat

abstract class ActivityResultLauncher<I> {
    /**
     * Launches with [input] and no options.
     */
    open fun launch(input: I) {
        // launch passes null options, so overriding launchWithOptions covers both entry points.
        launchWithOptions(input, null)
    }

    /**
     * Same as [launch] but allows providing an [ActivityOptionsCompat].
     */
    abstract fun launchWithOptions(input: I, options: ActivityOptionsCompat?)

    /**
     * Unregisters this launcher.
     */
    abstract fun unregister()
}
