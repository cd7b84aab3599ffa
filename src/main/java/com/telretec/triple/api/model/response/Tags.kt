/*
 * Groups tags by the three TagType categories, with one list for each.
 */
package com.telretec.triple.api.model.response

class Tags(
    val days: List<Tag>,
    val month: List<Tag>,
    val preference: List<Tag>
)
