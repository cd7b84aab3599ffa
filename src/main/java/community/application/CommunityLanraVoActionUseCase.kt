/*
 * Records and reads back chat-room enter actions, stored as user actions named with a key built
 * from the top-level category id. setAction keeps one record per chat room, and getActions returns
 * only records from the last three months, found either by that key or by community.
 */
package community.application

import app.entity.UserActionEntity
import app.persistence.UserActionRepository
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class LanraVoEnterActionUseCase(
    private val userActionRepository: UserActionRepository
) {
    private fun enterActionKey(topLevelCategoryId: String) = "COMMUNITY_GEO_CHAT_ROOM_ENTER_${topLevelCategoryId}"

    suspend fun getActions(
        communityId: String
    ): List<UserActionEntity> {
        // The cutoff is taken in the system time zone at call time; for example, a call on 31 May
        // gives 28 February, or 29 February in a leap year.
        val oldestCreatedAtEpochMillis = ZonedDateTime.now(ZoneId.systemDefault())
            .minus(3, ChronoUnit.MONTHS)
            .toInstant().toEpochMilli()

        // "all:" communities are looked up by the enter-action key of their top-level category
        return if (communityId.startsWith("all:")) {
            // For "all:asia" the name searched is "COMMUNITY_GEO_CHAT_ROOM_ENTER_asia"; only the
            // text after the first "all:" is used.
            return userActionRepository.getActionsByName(
                name = enterActionKey(communityId.substringAfter("all:")),
                minCreatedAt = oldestCreatedAtEpochMillis
            )
        } else {
            userActionRepository.getCommunityActions(
                name = communityId,
                minCreatedAt = oldestCreatedAtEpochMillis
            )
        }
    }

    suspend fun setAction(
        topLevelCategoryId: String,
        countryCategoryId: String,
        chatRoomId: String
    ) {
        // Clearing earlier records for this room first leaves the newly inserted entry as its only
        // record.
        userActionRepository.deleteByObjectId(chatRoomId)

        userActionRepository.insertAction(
            UserActionEntity(
                name = enterActionKey(topLevelCategoryId),
                regionId = countryCategoryId,
                objectId = chatRoomId
            )
        )
    }
}
