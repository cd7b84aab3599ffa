package app.bootstrap

import java.io.File

/**
 * API 통신 설정
 *
 * - baseUrl: API 서버 주소
 * - cacheDir: 캐시 디렉토리
 */
data class ApiConfig(
    val baseUrl: String,
    val cacheDir: File,
)
