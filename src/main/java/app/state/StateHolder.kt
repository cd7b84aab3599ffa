package app.state

/**
 * The app-wide state holder AppModule binds (BooleanStateHolder); it has no members of its own.
 */
interface StateHolder
