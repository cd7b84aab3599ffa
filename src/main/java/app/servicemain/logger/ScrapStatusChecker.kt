package app.servicemain.logger

/**
 * 스크랩 상태를 확인하는 인터페이스
 */
interface ScrapStatusChecker {
    /**
     * The id may be null; how a null id is answered is left to the implementation.
     */
    suspend fun isScrapped(id: String?): Boolean
}
