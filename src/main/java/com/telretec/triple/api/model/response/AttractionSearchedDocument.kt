/*
 * Binds the generic SearchedDocument type to Attraction as its type argument.
 */
package com.telretec.triple.api.model.response

class AttractionSearchedDocument : SearchedDocument<Attraction>()
