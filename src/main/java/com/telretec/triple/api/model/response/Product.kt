/*
 * Holds one deserialized product and derives display values from it: a title, a primary area, up
 * to two category names, a region id and an image with three size entries. getImage matches
 * heroImage against IMAGE_PATTERN. On a match it rewrites the size tokens to build large and
 * small-square variants. Otherwise it maps the raw URL, even null, to all three sizes. The
 * location helpers keep only locations flagged representative, and hasSingleLocation and
 * getLocation also need exactly one location overall.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Product(
    val id: String,
    val title: String,
    val shortTitle: String?,
    val subtitle: String?,
    val categories: List<ProductCategory>?,
    val regions: List<String>?,
    val areas: List<ProductArea>?,
    val domesticAreas: List<ProductDomesticArea>?,
    val basePrice: Float?,
    val salePrice: Float?,
    val heroImage: String?,

    @SerializedName(value = "isOnSale", alternate = ["onSale"])
    val onSale: Boolean?,

    val locations: List<ProductLocation>?,
    val displayName: String?,
    val reviewsRating: Float?,
    val reviewsCount: Int?,
    val scrapsCount: Int?

) : Serializable {

    private fun generateUniSizeImage(image: String?): Image {
        val url = ImageUrl(image)

        val rendered: MutableMap<String, ImageUrl> = mutableMapOf()

        rendered[MediaSize.FULL.value] = url
        rendered[MediaSize.LARGE.value] = url
        rendered[MediaSize.SMALL_SQUARE.value] = url

        return Image(
            sizes = rendered
        )
    }

    private fun generateVariousSizeImage(imageId: String, heroImage: String): Image {
        val rendered = mutableMapOf<String, ImageUrl>()

        // Every standalone w_ or h_ token with digits gets 1024, so "w_640,h_480" becomes
        // "w_1024,h_1024"; URLs without such tokens pass through unchanged.
        val large = "\\b([wh])_\\d+\\b".toRegex().replace(heroImage, "$1_1024")

        // Swaps c_limit for c_fill first, then sets both size tokens to 256, so "c_limit,w_640"
        // becomes "c_fill,w_256".
        val smallSquare = "\\bc_limit\\b".toRegex().replace(heroImage, "c_fill").let {
            "\\b([wh])_\\d+\\b".toRegex().replace(it, "$1_256")
        }

        rendered[MediaSize.FULL.value] = ImageUrl(heroImage)
        rendered[MediaSize.LARGE.value] = ImageUrl(large)
        rendered[MediaSize.SMALL_SQUARE.value] = ImageUrl(smallSquare)

        return Image(
            id = imageId,
            sizes = rendered
        )
    }

    fun getDisplayTitle(): String {
        // An empty displayName falls back to title, the same as null.
        return displayName?.takeIf { it.isNotEmpty() } ?: title
    }

    val hasSingleLocation: Boolean
        get() {
            // True only if the one location is also flagged representative.
            return locations != null && locations.size == 1
                    && getRepresentativeLocations().size == 1
        }

    fun getImage(): Image {
        return heroImage?.let { image ->
            IMAGE_PATTERN.find(image)?.let { parsed ->
                parsed.groupValues[3]
            }?.let {
                // This return exits getImage directly; the elvis branch runs only when heroImage
                // is null or does not match.
                return generateVariousSizeImage(it, image)
            }
        } ?: return generateUniSizeImage(heroImage)
    }

    fun getLocation(): ProductLocation? {
        return locations.takeIf {
            it != null && it.size == 1
        }?.let {
            // Yields null when the sole location is not representative.
            return getRepresentativeLocations().firstOrNull()
        }
    }

    fun getPrimaryArea(): String {
        // A product spanning several regions has no single primary area
        return if ((regions?.size ?: 0) > 1) {
            ""

        } else if (!areas.isNullOrEmpty()) {
            // Highest priority first, ties broken by ascending name; priorities 1 and 3 put the
            // priority-3 area first.
            areas.sortedWith { p1, p2 ->
                if (p1.priority == p2.priority) {
                    p1.name.compareTo(p2.name)
                } else {
                    p2.priority.compareTo(p1.priority)
                }
            }.let {
                it.firstOrNull()?.name
            } ?: ""

        } else if (!domesticAreas.isNullOrEmpty()) {
            domesticAreas.firstOrNull {
                it.representative
            }?.displayName ?: ""

        } else {
            ""
        }
    }

    fun getPrimaryCategories(): String {
        return categories?.let {
            // Keeps at most the first two names, so "A","B","C" give "A, B"; an empty list gives
            // "".
            it.subList(0, it.size.coerceAtMost(2))
                .joinToString(", ") { category ->
                    category.name
                }
        } ?: ""
    }

    fun getRegionId(): String? {
        return regions?.firstOrNull()
    }

    fun getRepresentativeLocations(): List<ProductLocation> {
        return locations?.filter { it.representative } ?: emptyList()
    }

    companion object {
        // Group 3 holds the image id
        val IMAGE_PATTERN = Regex("https://media\\.triple\\.guide/([^/]+)/([^/]+)/([-a-f0-9]+)(\\..*)")
    }
}
