/*
 * Callbacks for selecting, liking or sharing a product, each given the product's position.
 */
package travel.feed.listener

import com.telretec.triple.api.model.response.Product

interface ProductListener {
    fun onProductSelected(product: Product, position: Int)
    fun onProductLiked(product: Product, position: Int)
    fun onProductShared(product: Product, position: Int)
}
