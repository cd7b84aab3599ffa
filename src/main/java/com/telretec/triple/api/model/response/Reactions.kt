/*
 * Holds the like reaction, which Gson fills from either "like" or "thanks".
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

import com.google.gson.annotations.SerializedName

class Reactions (

    @SerializedName("like", alternate = ["thanks"])
    val like: Like
) : Serializable
