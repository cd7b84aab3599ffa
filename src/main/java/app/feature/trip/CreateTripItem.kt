/*
 * Row for the create-trip button; every instance shares one fixed id.
 */
package app.feature.trip

class CreateTripItem : TripListItem("createTripButton")
