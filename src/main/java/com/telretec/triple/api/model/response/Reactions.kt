package com.telretec.triple.api.model.response

import java.io.Serializable

import sl.c_2

/**
 * Java serialization also requires like to be serializable, or writing fails.
 */
class Reactions (

    @c_2("like", alternate = ["thanks"])
    val like: Like
) : Serializable
