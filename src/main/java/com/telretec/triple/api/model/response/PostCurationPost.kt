/*
 * Holds the data for a curated post response: text fields, keywords, main and recommended images,
 * recommended contents and a bottom button.
 */
package com.telretec.triple.api.model.response

/**
 * Only community may be null; every other field must be supplied.
 */
data class PostCurationPost(

    val title: String,

    val geotagName: String,

    val summarizedTitle: String,

    val subtitle: String,

    val descriptionTitle: String,

    val keywords: List<String>,

    val description: String,

    val mainImages: List<Image>,

    val recommendedImagesTitle: String,

    val recommendedImages: List<PostCurationImage>,

    val recommendedContentsTitle: String,

    val recommendedContents: List<PostCurationContents>,

    val bottomButton: PostCurationBottomButton,

    val community: PostCurationCommunity?,

    )
