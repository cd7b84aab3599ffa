package app.startup

/**
 * What AppInitializeModule provides into the set that StartUpAppInitializer reads first (through
 * cards.injection.AppInitializerProvider): an initializer does its work when it is constructed.
 */
interface AppInitializer
