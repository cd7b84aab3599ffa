package cards.injection

import app.startup.AppInitializer

interface FeatureProvider {
    /**
     * A Set, so equal initializers appear only once in the result.
     */
    fun getFeatures(): Set<AppInitializer>
}
