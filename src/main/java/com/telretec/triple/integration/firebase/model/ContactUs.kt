/*
 * Holds one contact entry parsed by Gson: its ContactUsType, description text and an optional id,
 * and is Java Serializable.
 */
package com.telretec.triple.integration.firebase.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class ContactUs(
    @SerializedName("type")
    val type: ContactUsType,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: String?
) : Serializable
