package app.loading

/** How a screen shows that work is running: not at all, as a blocking dialog, or inline. */
enum class LoadingState {
    NONE,
    MODAL,
    MODELESS,
}
