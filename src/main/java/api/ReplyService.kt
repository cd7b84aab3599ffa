package api

import com.telretec.triple.api.model.request.ReplyRequest
import com.telretec.triple.api.model.response.reply.ReplyBoard
import com.telretec.triple.api.model.response.reply.ReplyResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 답글 및 댓글 관리 API 서비스
 * 
 * 모든 답글 관련 기능을 제공합니다.
 */
interface ReplyService {

    // ==================== 기본 CRUD 작업 ====================

    /**
     * 답글 상세 조회
     * 
     * @param replyId 조회할 답글 ID
     * @return 답글 정보
     */
    @GET("/reply/messages/{messageId}")
    suspend fun getReply(
        @Path("messageId") replyId: String
    ): ReplyResponse

    /**
     * 답글 생성
     * 
     * @param contentFormat 컨텐츠 포맷
     * @param replyRequest 생성할 답글 정보
     * @return 생성된 답글 정보
     */
    @POST("/reply/messages")
    suspend fun createReply(
        @Query("contentFormat") contentFormat: String,
        @Body replyRequest: ReplyRequest
    ): ReplyResponse

    /**
     * 답글 수정
     * 
     * @param replyId 수정할 답글 ID
     * @param contentFormat 컨텐츠 포맷
     * @param replyRequest 수정할 답글 정보
     * @return 수정된 답글 정보
     */
    @PUT("/reply/messages/{messageId}")
    suspend fun updateReply(
        @Path("messageId") replyId: String,
        @Query("contentFormat") contentFormat: String,
        @Body replyRequest: ReplyRequest
    ): ReplyResponse

    /**
     * 답글 삭제
     * 
     * @param replyId 삭제할 답글 ID
     */
    @DELETE("/reply/messages/{messageId}")
    suspend fun deleteReply(
        @Path("messageId") replyId: String
    )

    // ==================== 답글 목록 조회 ====================

    /**
     * 특정 리소스의 답글 목록 조회
     * 
     * @param resourceType 리소스 타입
     * @param resourceId 리소스 ID
     * @param size 페이지 크기
     * @param page 페이지 번호
     * @return 답글 목록
     */
    @GET("/reply/messages")
    suspend fun getReplies(
        @Query("resourceType") resourceType: String,
        @Query("resourceId") resourceId: String,
        @Query("size") size: Int,
        @Query("page") page: Int
    ): List<ReplyResponse>

    // ==================== 자식 답글 (Nested Replies) ====================

    /**
     * 자식 답글 생성
     * 
     * @param replyId 부모 답글 ID
     * @param contentFormat 컨텐츠 포맷
     * @param replyRequest 생성할 답글 정보
     * @return 생성된 자식 답글 정보
     */
    @POST("/reply/messages/{messageId}/messages")
    suspend fun createChildReply(
        @Path("messageId") replyId: String,
        @Query("contentFormat") contentFormat: String,
        @Body replyRequest: ReplyRequest
    ): ReplyResponse

    /**
     * 자식 답글 목록 조회
     * 
     * @param replyId 부모 답글 ID
     * @param size 페이지 크기 (기본값: 10)
     * @param page 페이지 번호 (기본값: 0)
     * @param order 정렬 기준 (선택)
     * @return 자식 답글 목록
     */
    @GET("/reply/messages/{messageId}/messages")
    suspend fun getChildReplies(
        @Path("messageId") replyId: String,
        @Query("size") size: Int = 10,
        @Query("page") page: Int = 0,
        @Query("order") order: String? = null
    ): List<ReplyResponse>

    // ==================== 좋아요 (Like/Unlike) ====================

    /**
     * 답글에 좋아요 추가
     * 
     * @param replyId 좋아요를 추가할 답글 ID
     */
    @PUT("/reply/messages/{messageId}/like")
    suspend fun likeReply(
        @Path("messageId") replyId: String
    )

    /**
     * 답글 좋아요 취소
     * 
     * @param replyId 좋아요를 취소할 답글 ID
     */
    @DELETE("/reply/messages/{messageId}/like")
    suspend fun unlikeReply(
        @Path("messageId") replyId: String
    )

    // ==================== Board 관련 ====================

    /**
     * 여러 리소스의 답글 보드 일괄 조회
     * 
     * @param resourceType 리소스 타입
     * @param ids 조회할 리소스 ID 목록
     * @return 각 리소스에 대한 답글 보드
     */
    @GET("/reply/resources/{resourceType}/boards")
    suspend fun getReplyBoards(
        @Path("resourceType") resourceType: String,
        @Query("ids") ids: List<String>
    ): List<ReplyBoard>
}
