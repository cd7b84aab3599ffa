/*
 * Wraps a product and its destination for display, with an observable selection flag and a label
 * built on demand. In zone-only destinations the label carries the product's region name;
 * otherwise it has none. The label never shows distance.
 */
package ui.product

import android.content.Context
import androidx.databinding.ObservableBoolean
import app.config.Destination
import app.config.isZoneOnly
import app.extras.PoiTextFormatter
import com.telretec.triple.api.model.response.Product

data class ProductUiModel(
    val product: Product,
    val destination: Destination,
) {

    val productId = product.id

    /**
     * Declared outside the constructor, so equals and hashCode ignore selection.
     */
    val selected = ObservableBoolean(false)

    fun createLabel(context: Context): CharSequence {
        val titleSuperscript = if (destination.isZoneOnly) {
            destination.getZoneRegionName(product.getRegionId())
        } else {
            null
        }

        return PoiTextFormatter.getProductLabel(
            context = context,
            product = product,
            showDistance = false,
            myLocation = null,
            regionNameInRegion = titleSuperscript,
            emphasizedDistanceColor = false,
        )
    }

}
