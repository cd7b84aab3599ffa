/*
 * Gives AgeRange a serializer by passing its Java class to EnumNameSerializer.
 */
package com.kakao.sdk.user.model

import app.serial.EnumNameSerializer

object AgeRangeSerializer : EnumNameSerializer<AgeRange>(AgeRange::class.java)
