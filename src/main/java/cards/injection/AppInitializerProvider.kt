/*
 * Supplies the app's initializers as a set, so equal initializers appear only once.
 */
package cards.injection

import app.startup.AppInitializer

interface AppInitializerProvider {
    fun getAppInitializers(): Set<AppInitializer>
}
