package com.kakao.sdk.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serial.EnumDefault

/**
 * An enumeration for users' age range. The serial names are the range texts the user API sends.
 *
 * @constructor Create enum of age ranges
 */
@Serializable(with = AgeRangeSerializer::class)
public enum class AgeRange {
    @SerialName("0~9")
    AGE_0_9,

    @SerialName("10~14")
    AGE_10_14,

    @SerialName("15~19")
    AGE_15_19,

    @SerialName("20~29")
    AGE_20_29,

    @SerialName("30~39")
    AGE_30_39,

    @SerialName("40~49")
    AGE_40_49,

    @SerialName("50~59")
    AGE_50_59,

    @SerialName("60~69")
    AGE_60_69,

    @SerialName("70~79")
    AGE_70_79,

    @SerialName("80~89")
    AGE_80_89,

    @SerialName("90~")
    AGE_90_ABOVE,

    /**
     * Cannot identify age range.
     */
    @EnumDefault
    UNKNOWN,
    ;

    internal companion object
}
