/*
 * Card body element that wraps a country category and a list of posts, both read through the
 * private nested value.
 */
package com.telretec.triple.api.model.response.card.body

import com.telretec.triple.api.model.response.community.CountryCategory
import com.telretec.triple.api.model.response.community.Post
import java.io.Serializable

data class CommunityElements(

        private val value: Value

) : Element() {

    /**
     * Each getter reads the wrapper again on every access.
     */
    val countryCategory: CountryCategory
        get() = value.countryCategory

    val posts: List<Post>
        get() = value.posts

    data class Value(

            val posts: List<Post>,
            val countryCategory: CountryCategory

    ) : Serializable
}
