/*
 * Turns a PostShareInfo response into a Serializable class through fromPostShareInfo. It is not a
 * data class and does not override equals, so two instances are equal only when they are the same
 * object.
 */
package app.community.model

import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.PostShareInfo
import java.io.Serializable

class ShareInfoModel(
    val shortLink: String,
    val image: Image,
    val title: String,
    val message: String,
    val permalink: String
) : Serializable {
    companion object {
        fun fromPostShareInfo(postShareInfo: PostShareInfo) =
            ShareInfoModel(
                shortLink = postShareInfo.shortLink,
                image = postShareInfo.image,
                title = postShareInfo.title,
                message = postShareInfo.message,
                permalink = postShareInfo.permalink
            )
    }
}
