/*
 * Groups three non-null TagName lists: geotags, months and topics.
 */
package com.telretec.triple.api.model.response.community

import java.io.Serializable

data class Tags (
    val geotags: List<TagName>,
    val months: List<TagName>,
    val topics: List<TagName>
) : Serializable
