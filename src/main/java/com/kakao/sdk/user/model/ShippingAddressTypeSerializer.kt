/*
 * Internal serializer that ShippingAddressType's @Serializable annotation names, built from the
 * enum's class.
 */
package com.kakao.sdk.user.model

import app.serial.EnumNameSerializer

internal object ShippingAddressTypeSerializer : EnumNameSerializer<ShippingAddressType>(ShippingAddressType::class.java)
