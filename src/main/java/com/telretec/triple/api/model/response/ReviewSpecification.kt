/*
 * Groups the optional rating, comment, media and visit-date review specifications.
 */
package com.telretec.triple.api.model.response

data class ReviewSpecification(
    val rating: ReviewSpecRating?,
    val comment: ReviewSpecComment?,
    val media: ReviewSpecMedia?,
    val visitDate: VisitDate?,
)
