package com.kakao.sdk.user.model

import kotlinx.serialization.Serializable
import app.serial.EnumDefault

/**
 * An enumeration for users' gender.
 *
 * @constructor Create enum of genders
 */
@Serializable(with = GenderSerializer::class)
public enum class Gender {

    /**
     * Female user.
     */
    FEMALE,

    /**
     * Male user.
     */
    MALE,

    /**
     * Cannot identify gender.
     */
    @EnumDefault
    UNKNOWN,
    /**
     * The semicolon ends the entries; without it the companion object below won't compile.
     */
    ;

    internal companion object
}
