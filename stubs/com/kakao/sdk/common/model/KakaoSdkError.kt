// Stand-in for the Kakao SDK error models (com.kakao.sdk.common.model): KakaoSdkError, ClientError, ClientErrorCause.
package com.kakao.sdk.common.model

sealed class KakaoSdkError(message: String?) : RuntimeException(message) {
    fun isInvalidTokenError(): Boolean = this is ClientError && reason == ClientErrorCause.TokenNotFound
}

class ClientError(val reason: ClientErrorCause, message: String? = null) : KakaoSdkError(message)

enum class ClientErrorCause { Cancelled, NotSupported, TokenNotFound }
