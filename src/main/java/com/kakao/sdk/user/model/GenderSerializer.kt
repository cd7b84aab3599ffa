/*
 * Backs Gender's @Serializable(with = ...) annotation, built from Gender's Java class.
 */
package com.kakao.sdk.user.model

import app.serial.EnumNameSerializer

object GenderSerializer : EnumNameSerializer<Gender>(Gender::class.java)
