// Stand-in for the Kakao ad tracker event models (com.kakao.ad.common.json): Event, Product, Purchase, Search,
// ViewContent, CompleteRegistration.
package com.kakao.ad.common.json

import java.util.Currency

open class Event {
    @JvmField var tag: String? = null
}

class Product {
    @JvmField var name: String? = null
    @JvmField var quantity: Int = 0
    @JvmField var price: Double = 0.0
}

class Purchase : Event() {
    @JvmField var products: List<Product>? = null
    @JvmField var currency: Currency? = null
    @JvmField var total_quantity: Int? = null
    @JvmField var total_price: Double? = null
}

class Search : Event() {
    @JvmField var search_string: String? = null
}

class ViewContent : Event() {
    @JvmField var content_id: String? = null
}

class CompleteRegistration : Event()
