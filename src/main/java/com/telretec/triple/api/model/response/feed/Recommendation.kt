/*
 * Holds the tag strings attached to a recommendation.
 */
package com.telretec.triple.api.model.response.feed

data class Recommendation(val tags: List<String>)
