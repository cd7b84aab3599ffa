/*
 * Backs BirthdayType's @Serializable(with = ...) annotation, built from BirthdayType's Java class.
 */
package com.kakao.sdk.user.model

import app.serial.EnumNameSerializer

object BirthdayTypeSerializer : EnumNameSerializer<BirthdayType>(BirthdayType::class.java)
