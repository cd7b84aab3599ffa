package com.telretec.triple.integration.firebase.model

import java.io.Serializable
import sl.c_2

/**
 * id is the only nullable field, so callers must handle it being null.
 */
class ContactUs(
    @c_2("type")
    val type: ContactUsType,
    @c_2("description")
    val description: String,
    @c_2("id")
    val id: String?
) : Serializable
