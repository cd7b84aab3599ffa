package api

import com.telretec.triple.api.model.request.PoiListRequest
import com.telretec.triple.api.model.request.PoiProposalRequest
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Paginated
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * POI(관심 장소) 관련 API 서비스
 *
 * POI 조회, 검색, 제안 등 관심 장소와 관련된 기능을 제공합니다.
 */
interface PoiService {

    /**
     * POI 상세 조회
     *
     * - POI 정보를 HasReview<POI> 형태로 반환
     *
     * @param id POI ID
     * @return 리뷰 정보를 포함한 POI
     */
    @Headers("X-Soto-Compliant: true")
    @GET("content/pois/{id}")
    suspend fun getPoi(
        @Path("id") id: String
    ): HasReview<POI>

    /**
     * POI 목록 검색
     *
     * - 요청 body: PoiListRequest
     * - 응답: Paginated<HasReview<POI>>
     *
     * @param request PoiListRequest
     * @return Paginated 결과
     */
    @Headers("X-Soto-Compliant: true")
    @POST("/content/pois")
    suspend fun searchPois(
        @Body request: PoiListRequest
    ): Paginated<HasReview<POI>>

    /**
     * 맞춤 POI 제안
     *
     * @param customPoiId 맞춤 POI ID
     * @param request POI 제안 정보
     */
    @POST("/pois/draft/custompoi/{customPoiId}")
    suspend fun proposeCustomPoi(
        @Path("customPoiId") customPoiId: String,
        @Body request: PoiProposalRequest
    )

    /**
     * 지역 POI 제안
     *
     * - 특정 지역 내 POI를 제안
     *
     * @param regionId 지역 ID
     * @param request POI 제안 정보
     */
    @POST("/pois/draft/regions/{regionId}")
    suspend fun proposeRegionPoi(
        @Path("regionId") regionId: String,
        @Body request: PoiProposalRequest
    )
}
