/*
 * Binds the generic Document type to Attraction as its type argument.
 */
package com.telretec.triple.api.model.response

class AttractionDocument : Document<Attraction>()
