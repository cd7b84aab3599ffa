/*
 * Answers the scrap check by passing the id, which may be null, straight to
 * ScrapLogic.containsScrap.
 */
package app.servicemain.logger

import app.logic.ScrapLogic

/**
 * ScrapLogic을 사용한 스크랩 상태 확인기
 */
class ScrapStatusCheckerImpl(
    private val scrapLogic: ScrapLogic
) : ScrapStatusChecker {

    override suspend fun isScrapped(id: String?): Boolean {
        return scrapLogic.containsScrap(id)
    }
}
