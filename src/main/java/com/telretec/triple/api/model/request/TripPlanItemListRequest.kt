/*
 * Wraps TripPlanItemRequest values in a list, which can also be built from varargs through asList.
 */
package com.telretec.triple.api.model.request

class TripPlanItemListRequest(val items: List<TripPlanItemRequest>) {

    constructor(vararg items: TripPlanItemRequest) : this(items.asList())
}
