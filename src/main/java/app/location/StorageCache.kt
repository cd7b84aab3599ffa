package app.location

/**
 * The app-wide storage state AppModule binds (PermissionToggleState); it has no members of its own.
 */
interface StorageCache
