package app.error2

/**
 * SDK 초기화가 누락된 경우
 */
class SdkNotInitializedException : Exception() {
    /**
     * Exception() is built without a message, so this fixed text is what callers see.
     */
    override val message: String
        get() = "SDK 초기화가 필요합니다."
}
