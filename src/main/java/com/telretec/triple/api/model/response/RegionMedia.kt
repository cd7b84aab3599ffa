/*
 * Turns private optional Media references into URL getters, each yielding null when its Media is
 * null.
 */
package com.telretec.triple.api.model.response

import com.telretec.triple.api.model.response.image.Media

import java.io.Serializable

data class RegionMedia(

    private val backgroundImage: Media?,

    private val backgroundVideo: Media?,

    private val blurredBackgroundImage: Media?,

    private val logoImage: Media?
) : Serializable {

    val backgroundLargeImage
        get() = backgroundImage?.getImageUrl(MediaSize.LARGE)

    /**
     * Same background image as the large getter, but at the SMALL_SQUARE size.
     */
    val backgroundSmallImage
        get() = backgroundImage?.getImageUrl(MediaSize.SMALL_SQUARE)

    val backgroundVideoUrl
        get() = backgroundVideo?.videoPresetLargeUrl

    /**
     * Blurred background and logo both use the LARGE size.
     */
    val blurredBackgroundImageUrl
        get() = blurredBackgroundImage?.getImageUrl(MediaSize.LARGE)

    val logoImageUrl
        get() = logoImage?.getImageUrl(MediaSize.LARGE)
}
