package api

import com.telretec.triple.api.model.response.LinkExternalContents
import com.telretec.triple.api.model.response.card.FenvoRiaActionsResponse
import com.telretec.triple.api.model.response.card.FenvoRiaList
import com.telretec.triple.api.model.response.card.FenvoRiaPagedList
import com.telretec.triple.api.model.response.card.FenvoRiaPoisResponse
import com.telretec.triple.api.model.response.card.FenvoRiaProductsResponse
import com.telretec.triple.api.model.response.card.FenvoRiaSingle
import com.telretec.triple.api.model.response.card.FenvoRiaTabContentResponse
import java.util.TimeZone
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 지역 카드 관련 API 서비스
 *
 * 지역 상세 화면에 표시되는 카드형 정보를 제공합니다.
 * - 탭 콘텐츠 조회
 * - 카드 상세 정보
 * - 카드 POI/액션/제품 정보
 */
interface FenvoRiaService {

    // ============================================
    // 카드 조회
    // ============================================

    /**
     * 지역 카드 목록 조회
     *
     * 지역에 대한 카드 목록을 페이지 단위로 반환합니다.
     *
     * @param tripId 여행 ID
     * @param geotagId 지오태그 ID
     * @param geotagType 지오태그 타입
     * @param pagingKey 다음 페이지 조회를 위한 키 (기본값: null)
     * @param timeZone 타임존 (기본값: 디바이스 기본 타임존)
     * @param latitude 위도
     * @param longitude 경도
     * @param size 페이지당 카드 수 (기본값: 10)
     * @return 카드 목록 (페이지네이션 포함)
     */
    @GET("/trips/{tripId}/cards")
    suspend fun getCards(
        @Path("tripId") tripId: String,
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String,
        @Query("context") pagingKey: String? = null,
        @Query("tz") timeZone: String? = TimeZone.getDefault().id,
        @Query("lat") latitude: Double? = null,
        @Query("lng") longitude: Double? = null,
        @Query("size") size: Int = 10
    ): FenvoRiaPagedList

    /**
     * 특정 롤(Role) 카드 조회
     *
     * 지역 내 특정 역할의 단일 카드를 조회합니다.
     *
     * @param tripId 여행 ID
     * @param role 카드 역할
     * @param geotagId 지오태그 ID
     * @param geotagType 지오태그 타입
     * @param params 추가 쿼리 파라미터
     * @param timeZone 타임존
     * @return 조회된 카드 정보
     */
    @GET("/trips/{tripId}/cards/{role}")
    suspend fun getCardByRole(
        @Path("tripId") tripId: String,
        @Path("role") role: String,
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String,
        @QueryMap params: Map<String, String>,
        @Query("tz") timeZone: String? = TimeZone.getDefault().id
    ): FenvoRiaSingle

    /**
     * 링크 외부 콘텐츠 조회
     *
     * @param linkId 링크 ID
     * @return 링크 외부 콘텐츠 정보
     */
    @GET("/cards/external_contents/{id}")
    suspend fun getLinkExternalContents(@Path("id") linkId: String): LinkExternalContents

    /**
     * 지역 공지 카드 조회
     *
     * 지역에 대한 공지사항 카드 목록을 반환합니다.
     *
     * @param tripId 여행 ID
     * @param geotagId 지오태그 ID
     * @param geotagType 지오태그 타입
     * @param timeZone 타임존
     * @return 공지 카드 목록
     */
    @GET("/trips/{tripId}/notices")
    suspend fun getNotices(
        @Path("tripId") tripId: String,
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String,
        @Query("tz") timeZone: String? = TimeZone.getDefault().id
    ): FenvoRiaList

    /**
     * 지역 탭 콘텐츠 조회
     *
     * 지역 상세 화면의 탭별 콘텐츠 정보를 조회합니다.
     *
     * @param tripId 여행 ID
     * @param path 탭 경로 (인코딩된 상태로 전달)
     * @param geotagId 지오태그 ID
     * @param geotagType 지오태그 타입
     * @param params 추가 쿼리 파라미터 맵
     * @param timeZone 타임존
     * @return 탭 콘텐츠 응답
     */
    @GET("/trips/{tripId}/cards/tab{path}")
    suspend fun getTabContent(
        @Path("tripId") tripId: String,
        @Path(value = "path", encoded = true) path: String,
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String,
        @QueryMap params: Map<String, String>,
        @Query("tz") timeZone: String? = TimeZone.getDefault().id
    ): FenvoRiaTabContentResponse

    // ============================================
    // 카드 상세 조회
    // ============================================

    /**
     * 카드에 매핑된 POI 조회
     *
     * @param tripId 여행 ID
     * @param cardId 카드 ID
     * @param geotagId 지오태그 ID
     * @param geotagType 지오태그 타입
     * @param from 페이지네이션 오프셋
     * @param size 한 페이지당 결과 수
     * @return POI 목록
     */
    @GET("/trips/{tripId}/cards/{cardId}/pois")
    suspend fun getCardPois(
        @Path("tripId") tripId: String,
        @Path("cardId") cardId: String,
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String,
        @Query("from") from: Int,
        @Query("size") size: Int
    ): FenvoRiaPoisResponse

    /**
     * 카드 액션 조회
     *
     * @param tripId 여행 ID
     * @param cardId 카드 ID
     * @param geotagId 지오태그 ID
     * @param geotagType 지오태그 타입
     * @param from 페이지네이션 오프셋
     * @param size 한 페이지당 결과 수
     * @return 카드 액션 목록
     */
    @GET("/trips/{tripId}/cards/{cardId}/actions")
    suspend fun getCardActions(
        @Path("tripId") tripId: String,
        @Path("cardId") cardId: String,
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String,
        @Query("from") from: Int,
        @Query("size") size: Int
    ): FenvoRiaActionsResponse

    /**
     * 카드에 매핑된 상품 조회
     *
     * @param tripId 여행 ID
     * @param cardId 카드 ID
     * @param geotagId 지오태그 ID
     * @param geotagType 지오태그 타입
     * @param from 페이지네이션 오프셋
     * @param size 한 페이지당 결과 수
     * @return 상품 목록
     */
    @GET("/trips/{tripId}/cards/{cardId}/products")
    suspend fun getCardProducts(
        @Path("tripId") tripId: String,
        @Path("cardId") cardId: String,
        @Query("geotag_id") geotagId: String,
        @Query("geotag_type") geotagType: String,
        @Query("from") from: Int,
        @Query("size") size: Int
    ): FenvoRiaProductsResponse
}
