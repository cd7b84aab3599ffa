package app.reply

import com.telretec.triple.R
import android.content.Context
import app.community.model.PostModel
import app.di2.ResourceIds2
import app.feature.profile.PostFormTopicUiModel
import app.summary.TripTitleFormatter
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.community.PostTripStatus
import com.telretec.triple.api.model.response.community.TripSnapshot
import java.time.LocalDate

/**
 * 커뮤니티 게시글 작성/수정 폼 상태를 관리하는 데이터 클래스
 *
 * @property me 현재 로그인한 사용자 정보
 * @property isEditMode 수정 모드 여부 (true: 수정, false: 작성)
 * @property loadedPost 로드된 게시글 정보
 * @property isLoading 로딩 상태
 * @property error 에러 정보
 * @property isTripChanged Trip 변경 여부
 * @property notifyTripChanged Trip 변경 알림 트리거
 * @property submittedPost 제출된 게시글 정보
 * @property topicList 사용 가능한 토픽 목록
 */
data class CommunityPostFormUiState(
    val me: Me? = null,
    val communityId: String? = null,
    val selectedTrip: Trip? = null,
    val canSelectTrip: Boolean = false,
    val tripSnapshot: TripSnapshot? = null,
    val isEditMode: Boolean = false,
    val loadedPost: PostModel? = null,
    val isLoading: Boolean = false,
    val error: Failure? = null,
    val isTripChanged: Boolean = false,
    val notifyTripChanged: Boolean = false,
    val submittedPost: PostModel? = null,
    val topicList: List<PostFormTopicUiModel>? = null,
) {
    // 편의 프로퍼티: 실제 사용할 Trip ID (tripSnapshot 우선, 없으면 selectedTrip)
    val tripId: String?
        get() = tripSnapshot?.tripId ?: selectedTrip?.id

    // Topic 목록이 비어있는지 확인
    val isTopicListEmpty: Boolean?
        get() = topicList?.isEmpty()

    // Trip이 현재 진행 중인지 확인 (로컬 날짜 기준)
    val isOnTrip: Boolean
        get() = when {
            // tripSnapshot이 있으면 tripStatus 사용
            tripSnapshot != null -> {
                // A snapshot's stored status wins over date math, even when selectedTrip is also
                // set.
                tripSnapshot!!.tripStatus == PostTripStatus.ON_TRIP
            }
            // selectedTrip이 있으면 날짜로 계산
            selectedTrip != null -> {
                val startDate = selectedTrip!!.startDate
                val endDate = selectedTrip!!.endDate
                // A missing start or end date counts as not on trip, not as an error.
                if (startDate != null && endDate != null) {
                    // Uses the device's default time zone; both ends are inclusive, so the last
                    // trip day still counts.
                    val today = LocalDate.now()
                    today >= startDate && today <= endDate
                } else false
            }
            else -> false
        }

    /**
     * Trip 날짜 범위 포맷팅
     *
     * tripSnapshot이 있으면 사용, 없으면 selectedTrip에서 추출
     */
    fun formatTripDates(context: Context): String {
        // Each when branch assigns all three vals exactly once, so they can stay val.
        val startDate: LocalDate?
        val endDate: LocalDate?
        val geotags: List<String>

        // Same precedence as tripId and isOnTrip: snapshot first, then selectedTrip.
        when {
            // tripSnapshot이 있으면 사용
            tripSnapshot != null -> {
                startDate = tripSnapshot!!.tripStartDate
                endDate = tripSnapshot!!.tripEndDate
                geotags = tripSnapshot!!.geotags.map { it.name }
            }
            // selectedTrip이 있으면 사용
            selectedTrip != null -> {
                startDate = selectedTrip!!.startDate
                endDate = selectedTrip!!.endDate
                // Tags with no name text are dropped; a null style list yields no tags.
                geotags = selectedTrip!!.geotagStyles?.mapNotNull { it.names?.text } ?: emptyList()
            }

            else -> {
                startDate = null
                endDate = null
                geotags = emptyList()
            }
        }

        // Both dates are required; geotags alone never produce a title and fall back to the
        // placeholder string.
        return if (startDate != null && endDate != null) {
            TripTitleFormatter.buildTitle(
                context = context,
                startDate = startDate,
                endDate = endDate,
                geotagNames = geotags
            )
        } else {
            // 날짜 정보가 없는 경우 기본값
            context.getString(R.string.question_my_trip_selector_no_trip_list)
        }
    }
}
