/*
 * Wraps the given Resources in a new ResourceLinkageConfig on every call and returns it as a
 * LinkageConfig.
 */
package com.telretec.triple.feature.zenravik

import android.content.res.Resources
import app.settings.linkage.LinkageConfig
import app.settings.linkage.ResourceLinkageConfig

internal object ZenraVikResources {

    fun createResourceProvider(resources: Resources): LinkageConfig {
        return ResourceLinkageConfig(resources)
    }
}
