/*
 * Identifies a user linked to a clip by uid, name and photo URL, along with an unregister flag.
 */
package com.telretec.triple.api.model.response

data class ClipUser(
    val uid: String,
    val photoUrl: String,
    val name: String,
    val unregister: Boolean
)
