/*
 * Wraps several plan item requests so they go out as one body.
 */
package com.telretec.triple.api.model.request

class TripPlanListRequest (val pois: List<TripPlanRequest>)
