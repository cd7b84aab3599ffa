package app.servicemain

/**
 * Load state of the service main content. Stale marks content that is shown but should be loaded
 * again; the next successful load turns it into Refreshed.
 */
sealed class ContentState {

    /** True once the content has been loaded at least once. */
    open val isLoaded: Boolean get() = true

    data object Initial : ContentState() {
        override val isLoaded: Boolean get() = false
    }

    data object Loaded : ContentState()

    data object Stale : ContentState()

    data object Refreshed : ContentState()
}

/**
 * A refresh the screen still owes. Only stale content asks for one; every other state gives null.
 */
data object RefreshRequest {
    fun from(state: ContentState): RefreshRequest? = if (state is ContentState.Stale) this else null
}
