/*
 * Holds a status number plus a nullable url and referrer.
 */
package com.telretec.triple.api.model.request

class MalformedURLRequest (

    val status: Int,

    val url: String?,

    val referrer: String?
    
)
