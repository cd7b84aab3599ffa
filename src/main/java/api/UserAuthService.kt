package api

import com.telretec.triple.api.model.request.EmailAuthenticationRequest
import com.telretec.triple.api.model.request.RegisterRequest
import com.telretec.triple.api.model.request.SessionRequest
import com.telretec.triple.api.model.request.TokenRequest
import com.telretec.triple.api.model.request.VerificationEmailAuthRequest
import com.telretec.triple.api.model.request.VerifyTokenRequest
import com.telretec.triple.api.model.request.auth.AppAuthRefreshRequest
import com.telretec.triple.api.model.request.auth.AppAuthRequest
import com.telretec.triple.api.model.request.auth.WebViewAuthRequest
import com.telretec.triple.api.model.response.EmailAuthenticationResponse
import com.telretec.triple.api.model.response.SessionResponse
import com.telretec.triple.api.model.response.TokenResponse
import com.telretec.triple.api.model.response.VerificationResponse
import com.telretec.triple.api.model.response.auth.AppAuthResponse
import com.telretec.triple.api.model.response.auth.WebViewAuthResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 사용자 인증 및 계정 관리 API 서비스
 *
 * 회원가입, 소셜 인증(카카오, 네이버), 이메일 인증, 세션 관리, 비밀번호 재설정 등
 * 사용자 계정과 인증에 관련된 API를 제공합니다.
 */
interface UserAuthService {

    // ============================================
    // 회원가입/등록 (Registration)
    // ============================================

    /**
     * 회원가입
     *
     * - data: RegisterRequest (multipart part)
     * - part: 첨부 파일 part (nullable)
     *
     * @param appCheckToken 앱 토큰 헤더 값
     * @param data 회원가입 정보
     * @param part 첨부 파일 part
     * @return 세션 응답
     */
    @Multipart
    @POST("/users/register")
    suspend fun registerUser(
        @Header("x-triple-app-token") appCheckToken: String?,
        @Part("data") data: RegisterRequest,
        @Part part: MultipartBody.Part?
    ): SessionResponse

    /**
     * 이메일 가입
     *
     * - data: RegisterRequest (multipart part)
     * - part: 첨부 파일 part (nullable)
     *
     * @param appCheckToken 앱 토큰 헤더 값
     * @param data 이메일 가입 정보
     * @param part 첨부 파일 part
     * @return 세션 응답
     */
    @Multipart
    @POST("/users/register/email")
    suspend fun registerWithEmail(
        @Header("x-triple-app-token") appCheckToken: String?,
        @Part("data") data: RegisterRequest,
        @Part part: MultipartBody.Part?
    ): SessionResponse

    // ============================================
    // 소셜 인증 (Social Authentication)
    // ============================================

    /**
     * 네이버 토큰 검증
     *
     * @param request 토큰 검증 요청
     * @return 검증 결과
     */
    @POST("/users/naver/verify")
    suspend fun verifyNaverToken(@Body request: VerifyTokenRequest): VerificationResponse

    /**
     * 카카오 토큰 검증
     *
     * @param request 토큰 검증 요청
     * @return 검증 결과
     */
    @POST("/users/kakao/verify")
    suspend fun verifyKakaoToken(@Body request: VerifyTokenRequest): VerificationResponse

    /**
     * 네이버 로그인
     *
     * @param tokenRequest 네이버 토큰 요청
     * @return 토큰 응답
     */
    @POST("/users/naver")
    suspend fun loginWithNaver(@Body tokenRequest: TokenRequest): TokenResponse

    /**
     * 카카오 로그인
     *
     * @param tokenRequest 카카오 토큰 요청
     * @return 토큰 응답
     */
    @POST("/users/kakao")
    suspend fun loginWithKakao(@Body tokenRequest: TokenRequest): TokenResponse

    // ============================================
    // 세션 관리 (Session Management)
    // ============================================

    /**
     * 세션 생성
     *
     * @param request 세션 요청
     * @return SessionResponse
     */
    @POST("/users/session")
    suspend fun createSession(@Body request: SessionRequest): SessionResponse

    /**
     * WebView 전용 세션 생성
     *
     * @param request WebView 세션 요청
     * @return WebViewAuthResponse
     */
    @POST("/users/webview-session")
    suspend fun createWebViewSession(@Body request: WebViewAuthRequest): WebViewAuthResponse

    /**
     * 앱 전용 세션 생성
     *
     * @param request 앱 세션 요청
     * @return AppAuthResponse
     */
    @POST("/users/app-session")
    suspend fun createAppSession(@Body request: AppAuthRequest): AppAuthResponse

    /**
     * 앱 세션 토큰 갱신
     *
     * @param request 갱신 요청
     * @return AppAuthResponse
     */
    @POST("/users/app-session/token")
    suspend fun refreshAppSession(@Body request: AppAuthRefreshRequest): AppAuthResponse

    // ============================================
    // 이메일 인증 (Email Authentication)
    // ============================================

    /**
     * 이메일 인증 요청
     *
     * @param request 이메일 인증 요청
     * @return EmailAuthenticationResponse
     */
    @POST("/users/auth/email")
    suspend fun requestEmailAuthentication(@Body request: EmailAuthenticationRequest): EmailAuthenticationResponse

    /**
     * 이메일 인증 확인
     *
     * @param request 이메일 인증 확인 요청
     */
    @POST("/users/auth/email/verify")
    suspend fun verifyEmailAuth(@Body request: VerificationEmailAuthRequest)

    // ============================================
    // 비밀번호 재설정 (Password Reset)
    // ============================================

    /**
     * 비밀번호 초기화 이메일 발송
     *
     * @param email 재설정을 요청할 이메일
     */
    @POST("/users/mail/resetpw")
    suspend fun sendPasswordResetEmail(@Query("email") email: String)

    // ============================================
    // 계정 관리 (Account Management)
    // ============================================

    /**
     * 계정 재활성화
     *
     * @param reactivationToken 계정 재활성화 토큰
     */
    @POST("/users/reactivate")
    suspend fun reactivateAccount(@Query("token") reactivationToken: String)
}
