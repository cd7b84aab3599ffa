/*
 * Builds a share URL from a host and path plus query values and an anchor held in the saved state.
 * The first URL built is cached until clearUrlState resets it.
 */
package feature.lounge.viewmodel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import app.extension2.isNotNullOrEmpty
import com.telretec.triple.api.model.response.NamedGeotag

class ShareLinkViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private var cachedUrl: String? = null

    @Synchronized
    fun getUrl(host: String, path: String): String {
        // Once a URL is cached, later calls return it even when the host or path differ.
        return cachedUrl ?: buildUrl(host, path)
    }

    private fun buildUrl(host: String, path: String): String {

        val urlBuilder = Uri.parse("$host$path").buildUpon()

        // application
        val isApplication = (savedStateHandle["application"] ?: "false").toBoolean()

        if (isApplication) {
            urlBuilder.appendQueryParameter("application", isApplication.toString())
        }

        // selected_geotag
        val selectedGeotag: NamedGeotag? = savedStateHandle["selected_geotag"]

        selectedGeotag?.let { geotag ->
            urlBuilder.appendQueryParameter("geotag_id", geotag.id)
            urlBuilder.appendQueryParameter("geotag_type", geotag.type)
        }

        // anchor
        savedStateHandle.get<String?>("anchor").let { anchor ->
            if (anchor.isNotNullOrEmpty()) {
                urlBuilder.fragment(anchor)
            }
        }

        return urlBuilder.build().toString().also {
            cachedUrl = it
        }
    }

    /**
     * Removes the application and anchor entries but leaves selected_geotag, so the next URL can
     * still carry the geotag.
     */
    fun clearUrlState() {
        cachedUrl = null

        savedStateHandle["application"] = null

        savedStateHandle["anchor"] = null
    }
}
