/*
 * Serializable base type that the card body element classes extend.
 */
package com.telretec.triple.api.model.response.card.body

import java.io.Serializable

abstract class Element : Serializable
