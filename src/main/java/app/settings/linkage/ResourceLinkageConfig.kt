package app.settings.linkage

import android.content.res.Resources
import app.di2.ResourceIds2

/**
 * Reads every value once at construction; later resource changes are not picked up.
 */
class ResourceLinkageConfig(
    resources: Resources,
) : LinkageConfig {

    override val webHost: String = resources.getString(ResourceIds2.linkageWebHost)
    override val pointHost: String = resources.getString(ResourceIds2.linkagePointHost)
    override val authHost: String = resources.getString(ResourceIds2.linkageAuthHost)
    override val loginBaseUrl: String = resources.getString(ResourceIds2.linkageLoginBaseUrl)
}
