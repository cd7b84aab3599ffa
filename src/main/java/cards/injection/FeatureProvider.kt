package cards.injection

import appsetup.AppInitializer

interface FeatureProvider {
    /**
     * A Set, so equal initializers appear only once in the result.
     */
    fun getFeatures(): Set<AppInitializer>
}
