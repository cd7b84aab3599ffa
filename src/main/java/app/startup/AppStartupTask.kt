package app.startup

/**
 * What ApplicationModule provides into the set that StartUpApplicationInitializer reads (through
 * cards.injection.RuleProvider): a task starts when it is constructed.
 */
interface AppStartupTask
