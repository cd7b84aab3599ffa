/*
 * Request model with one immutable name string and no other fields.
 */
package com.telretec.triple.api.model.request

class SettlementParticipantsRequest(val name: String)
