/*
 * Wraps a User and passes its name and photo straight through.
 */
package com.telretec.triple.api.model.response

data class ReactionUser (

    val user: User
) {

    val name: String?
        get() = user.name

    val photo: String?
        get() = user.photo
}
