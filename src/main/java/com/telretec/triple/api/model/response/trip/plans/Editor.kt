/*
 * Holder of an optional uid and name; equality is by identity.
 */
package com.telretec.triple.api.model.response.trip.plans

class Editor(val uid: String?, val name: String?)
