/*
 * Holds one image banner for the clip list, built from an API banner by mapping its ads id, image
 * and link.
 */
package com.telretec.triple.feature.clip.list

import com.telretec.triple.api.model.response.ClipsImageBanner
import share.BaseItem

data class ClipImageBannerUiModel(
    override val id: String,
    val image: String,
    val target: String
): BaseItem(id) {

    companion object {

        fun create(item: ClipsImageBanner): ClipImageBannerUiModel {
            return ClipImageBannerUiModel(item.adsId, item.image, item.link)
        }
    }
}
