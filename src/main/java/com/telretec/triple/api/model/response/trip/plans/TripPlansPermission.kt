/*
 * Bundles an optional editor, an edit flag and an optional modification list.
 */
package com.telretec.triple.api.model.response.trip.plans

class TripPlansPermission(val editor: Editor?,
                          val editable: Boolean,
                          val modifications: List<Modification>?)
