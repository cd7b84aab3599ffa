/*
 * Document specialized to Restaurant content, adding no members of its own.
 */
package com.telretec.triple.api.model.response

class RestaurantDocument : Document<Restaurant>()
