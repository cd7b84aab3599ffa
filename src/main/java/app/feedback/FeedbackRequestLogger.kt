package app.feedback

import app.logic.EventLogger
import app.analytics.ContentEvent

/**
 * 앱 피드백 요청 이벤트를 기록하는 구현체
 */
class FeedbackRequestLogger : ContentEvent {

    /**
     * Logs a fixed event name with no parameters, one event per call.
     */
    override fun logAppFeedbackRequest(logger: EventLogger) {
        logger.log("request_app_feedback")
    }

    companion object
}
