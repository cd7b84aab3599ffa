/*
 * Event subclass carrying one cart addition's content id, currency and product list, all nullable
 * and null until assigned.
 */
package com.kakao.ad.common.json

import java.util.Currency
import androidx.annotation.Keep

class AddToCart : Event() {

    @Keep
    @JvmField var content_id: String? = null

    @JvmField var currency: Currency? = null
    @JvmField var products: List<Product>? = null

    fun setProducts(products: List<Product>?) {
        this.products = products
    }
}
