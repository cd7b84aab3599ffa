/*
 * Supplies LinkageConfig values read from string resources once, at construction.
 */
package app.settings.linkage

import com.telretec.triple.R
import android.content.res.Resources
import app.di2.ResourceIds2

class ResourceLinkageConfig(
    resources: Resources,
) : LinkageConfig {

    /**
     * Every value is eager, so the Resources object is not kept and later changes to it are not
     * seen.
     */
    override val webHost: String = resources.getString(R.string.linkageWebHost)
    override val pointHost: String = resources.getString(R.string.linkagePointHost)
    override val authHost: String = resources.getString(R.string.linkageAuthHost)
    override val loginBaseUrl: String = resources.getString(R.string.linkageLoginBaseUrl)
}
