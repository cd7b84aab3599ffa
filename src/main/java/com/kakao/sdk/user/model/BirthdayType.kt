package com.kakao.sdk.user.model

import kotlinx.serialization.Serializable
import app.serial.EnumDefault

/**
 * An enumeration for users' birthday type.
 *
 * @constructor Create enum of birthday types
 */
@Serializable(with = BirthdayTypeSerializer::class)
public enum class BirthdayType {
    /**
     * Birthday in solar calendar.
     */
    SOLAR,

    /**
     * Birthday in lunar calendar.
     */
    LUNAR,

    /**
     * Cannot identify birthday type.
     */
    @EnumDefault
    UNKNOWN,
    /**
     * The semicolon ends the entry list; Kotlin requires it because a companion object follows.
     */
    ;

    internal companion object
}
