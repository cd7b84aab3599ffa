package app.logic

import app.logging.Logger
import app.experiment.Experiment

/**
 * A/B 테스팅이 필요한 실험 설정값을 로그에 기록함
 *
 * @param abTestingExperiments A/B 테스팅이 필요한 실험 설정값의 목록
 */
class AbTestingExperimentLogger(
    abTestingExperiments: Set<@JvmSuppressWildcards Experiment>,
) {

    /**
     * Runs on construction and writes one entry per experiment; an empty set logs nothing.
     */
    init {
        abTestingExperiments.forEach { experiment ->
            Logger.log("""
                A/B Testing Experiment Info
                  * description: ${experiment.getSpec().description}
                  * experimentType: ${experiment.getExperimentType()}
                  * variant: ${experiment.getVariant()}
                """.trimIndent()
            )
        }
    }

}
