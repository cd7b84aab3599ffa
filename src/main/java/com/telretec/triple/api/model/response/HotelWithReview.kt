/*
 * Applies HasReview's review, scrap and cluster fields to Hotel documents.
 */
package com.telretec.triple.api.model.response

class HotelWithReview : HasReview<Hotel>()
