/*
 * Optional nightly price, base price and promo text, each defaulting to null, in a Serializable
 * class.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

class Pricing(

    val nightlyPrice: Int? = null,

    val nightlyBasePrice: Int? = null,

    val promoText: String? = null

) : Serializable
