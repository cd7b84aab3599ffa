package com.kakao.sdk.user.model

import kotlinx.serialization.Serializable
import app.serial.EnumDefault

/**
 * An enumeration for the shipping address type.
 *
 * @constructor Create enum of shipping address types
 */
@Serializable(with = ShippingAddressTypeSerializer::class)
public enum class ShippingAddressType {
    /**
     * Old shipping address.
     */
    OLD,

    /**
     * New shipping address.
     */
    NEW,

    /**
     * Cannot identify address type.
     */
    @EnumDefault
    UNKNOWN,
    /**
     * The semicolon ends the entry list; Kotlin requires it because a companion object follows.
     */
    ;

    internal companion object
}
