/*
 * Binds the generic HasReview base to Attraction without adding members.
 */
package com.telretec.triple.api.model.response

class AttractionWithReview : HasReview<Attraction>()
