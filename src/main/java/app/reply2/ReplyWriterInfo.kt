/*
 * Holds a reply writer's display fields as observable values for data binding. They are filled
 * from a ReplyDisplayUser at construction and partly overwritten by updateFromUser, while href
 * stays fixed.
 */
package app.reply2

import androidx.databinding.ObservableField
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.reply.ReplyDisplayUser
import com.telretec.triple.api.model.response.reply.ReplyWriterBadgeType

class ReplyWriterInfo(
    writer: ReplyDisplayUser,
) {
    val profileImage = ObservableField<String>()
    val profileImageBadgeUrl = ObservableField<String>()
    val nameBadgeUrl = ObservableField<String>()
    val name = ObservableField<String>()

    val href = writer.href

    init {
        profileImage.set(writer.profileImage)
        // Takes the first PROFILE_IMAGE badge; if it lacks an icon URL the field becomes null and
        // later badges are not searched.
        profileImageBadgeUrl.set(
            writer.badges.firstOrNull { it.type == ReplyWriterBadgeType.PROFILE_IMAGE }
                ?.let { badge ->
                    badge.icon?.imageUrl?.let { badge to it }
                }?.second
        )
        nameBadgeUrl.set(
            writer.badges.firstOrNull { it.type == ReplyWriterBadgeType.PROFILE_NAME }
                ?.icon?.imageUrl
        )
        name.set(writer.name)
    }

    /**
     * Refreshes photo, badge and name from a User; nameBadgeUrl and href keep their constructor
     * values.
     */
    fun updateFromUser(user: User) {
        profileImage.set(user.photo)
        profileImageBadgeUrl.set(user.mileageBadgeUrl)
        name.set(user.name)
    }
}
