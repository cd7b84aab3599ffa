/*
 * Resolves URLs for one image at several sizes from a map keyed by MediaSize values, where a
 * missing map or entry yields ImageUrl.NULL instead of null. Medium and extra-small URLs are not
 * stored; they are made by rewriting the size tokens in the large or small URL, unless that URL
 * matches the restricted pattern. Equality and hashing use only the id.
 */
package com.telretec.triple.api.model.response.image

import com.telretec.triple.api.model.response.ImageUrl
import com.telretec.triple.api.model.response.MediaSize
import java.io.Serializable

open class BaseImage(
        val id: String?,
        val sizes: Map<String, ImageUrl>?,
        val width: Int?,
        val height: Int?
) : Serializable {

    fun getFullUrl(): String? {
        val fullSize = getSize(MediaSize.FULL)
        // If the full size has no URL, the large URL is used, which may itself be null.
        return  fullSize.url ?: getLargeUrl()
    }

    fun getLargeUrl(): String? {
        return getLargeSize().url
    }

    fun getMediumUrl(): String? {
        val largeUrl = getLargeUrl() ?: return null
        val area = calculateArea()
        // Downscale only unrestricted images whose area is unknown or large enough
        return if (!isRestricted(largeUrl) && (area == null || area >= MINIMUM_AREA_FOR_MEDIUM_SIZE)) {
            // A URL without these tokens comes back unchanged.
            largeUrl.replace("w_1024", "w_512").replace("h_1024", "h_512")
        } else {
            largeUrl
        }
    }

    fun getSmallUrl(): String? {
        return getSmallSize().url
    }

    fun getExtraSmallUrl(): String? {
        val smallUrl = getSmallUrl()
        if (smallUrl != null) {
            return if (isRestricted(smallUrl)) {
                smallUrl
            } else {
                // Restricted URLs are returned as is, because rewriting them is skipped just as in
                // getMediumUrl.
                smallUrl.replace("w_256", "w_128").replace("h_256", "h_128")
            }
        }
        return null
    }

    fun getSize(type: MediaSize): ImageUrl {
        return sizes?.get(type.value) ?: ImageUrl.NULL
    }

    private fun calculateArea(): Int? {
        val width = width
        val height = height
        return if (width != null && height != null) width * height else null
    }

    /**
     * A match anywhere in the URL counts, not just at its start.
     */
    private fun isRestricted(url: String) = RESTRICTED_MEDIA_PATTERN.containsMatchIn(url)

    fun getLargeSize(): ImageUrl {
        return getSize(MediaSize.LARGE)
    }

    private fun getSmallSize(): ImageUrl {
        return getSize(MediaSize.SMALL_SQUARE)
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    /**
     * Two images whose ids are both null compare equal, which matches the hashCode of 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseImage) return false
        if (id != other.id) return false
        return true
    }

    companion object {
        val RESTRICTED_MEDIA_PATTERN = "__cld_token__+".toRegex()
        const val MINIMUM_AREA_FOR_MEDIUM_SIZE = 768 * 768
    }
}
