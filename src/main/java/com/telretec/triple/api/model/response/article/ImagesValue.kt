/*
 * Holds an article's optional image list, which only this class can set, with a shortcut to the
 * first image.
 */
package com.telretec.triple.api.model.response.article

import com.telretec.triple.api.model.response.image.Media

class ImagesValue : ContentValue {

    var images: List<Media>? = null
        private set

    /**
     * Returns null when the list is null or empty.
     */
    fun getFirst(): Media? {
        return images?.firstOrNull()
    }
}
