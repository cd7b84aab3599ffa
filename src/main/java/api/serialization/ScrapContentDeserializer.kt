/*
 * Decodes the abstract ScrapContent by reading its "type" field as a ScrapType and deserializing
 * the whole object again as the matching concrete class; createGson registers it for ScrapContent.
 */
package api.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telretec.triple.api.model.response.ScrapContent
import com.telretec.triple.api.model.response.ScrapContentForArticle
import com.telretec.triple.api.model.response.ScrapContentForAttraction
import com.telretec.triple.api.model.response.ScrapContentForHotel
import com.telretec.triple.api.model.response.ScrapContentForProduct
import com.telretec.triple.api.model.response.ScrapContentForRestaurant
import com.telretec.triple.api.model.response.ScrapType
import java.lang.reflect.Type

class ScrapContentDeserializer : JsonDeserializer<ScrapContent<*>> {

    /**
     * The concrete ScrapContentFor classes have no adapter of their own, so context.deserialize
     * handles them reflectively without coming back here; typeOfT is not used.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): ScrapContent<*>? {
        val type = context.deserialize<ScrapType>(json.asJsonObject.get("type"), ScrapType::class.java)

        return when (type) {
            ScrapType.HOTEL -> context.deserialize(json.asJsonObject, ScrapContentForHotel::class.java)
            ScrapType.ATTRACTION -> context.deserialize(json.asJsonObject, ScrapContentForAttraction::class.java)
            ScrapType.RESTAURANT -> context.deserialize(json.asJsonObject, ScrapContentForRestaurant::class.java)
            ScrapType.ARTICLE -> context.deserialize(json.asJsonObject, ScrapContentForArticle::class.java)
            // TNA maps to the product variant, and any ScrapType value not listed, null included,
            // returns null.
            ScrapType.TNA -> context.deserialize(json.asJsonObject, ScrapContentForProduct::class.java)
            else -> null
        }
    }
}
