/*
 * Groups the report form's nullable field specs with its always-present messages item.
 */
package com.telretec.triple.api.model.response.report

class Specification(
    val email: SpecificationItems.Email?,
    val type: SpecificationItems.Type?,
    val comment: SpecificationItems.Comment?,
    val media: SpecificationItems.Media?,
    val messages: SpecificationItems.Messages,
)
