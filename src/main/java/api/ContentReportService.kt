package api

import com.telretec.triple.api.model.request.ResourceReportRequest
import com.telretec.triple.api.model.response.report.SpecificationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 콘텐츠 신고 관련 API 서비스
 *
 * 리소스에 대한 신고 기능을 제공합니다.
 */
interface ContentReportService {

    /**
     * 리소스 신고 스펙 조회
     *
     * @param resourceType 리소스 타입
     * @param resourceId 리소스 ID
     * @return 신고 스펙 정보
     */
    @GET("/content-moderation/report/{resourceType}/{resourceId}")
    suspend fun getResourceSpecification(
        @Path("resourceType") resourceType: String,
        @Path("resourceId") resourceId: String
    ): SpecificationResponse

    /**
     * 리소스 신고
     *
     * @param resourceType 리소스 타입
     * @param resourceId 리소스 ID
     * @param request 신고 요청
     */
    @POST("/content-moderation/report/{resourceType}/{resourceId}")
    suspend fun reportResource(
        @Path("resourceType") resourceType: String,
        @Path("resourceId") resourceId: String,
        @Body request: ResourceReportRequest
    )
}
