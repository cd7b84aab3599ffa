package app.startup

/**
 * What ApplicationModule provides into the set that StartUpApplicationInitializer reads (through
 * cards.injection.StartupTaskProvider): a task starts when it is constructed.
 */
interface AppStartupTask
