package com.kakao.ad.common.json

import java.util.Currency
import w30.e_2

/**
 * All fields are public JVM fields that start null.
 */
class AddToCart : Event() {

    @e_2
    @JvmField var content_id: String? = null

    @JvmField var currency: Currency? = null
    @JvmField var products: List<Product>? = null

    fun setProducts(products: List<Product>?) {
        this.products = products
    }
}
