/*
 * HasReview specialized to Restaurant, adding no members of its own.
 */
package com.telretec.triple.api.model.response

class RestaurantWithReview : HasReview<Restaurant>()
