/*
 * Describes an experiment by its spec and variant, and logs entry and tracking events only when
 * the variant string is non-empty.
 */
package app.experiment

import analytics3.FaParam
import app.logic.AnalyticsTracker
import experiment.ExperimentType

interface Experiment {
    fun getExperimentType(): ExperimentType {
        return getSpec().experimentType
    }

    fun getVariant(): String
    fun getSpec(): ExperimentSpec

    /**
     * With variant "" neither enter nor track logs anything. With "modified", the event is sent
     * with that variant and the spec's experiment type.
     */
    fun enter(analytics: AnalyticsTracker, faParam: FaParam? = null) {
        if (isEnabled()) {
            analytics.logVariantClicked(getExperimentType(), getVariant(), faParam)
        }
    }

    fun track(analytics: AnalyticsTracker, faParam: FaParam? = null) {
        if (isEnabled()) {
            analytics.logVariantEvent(getExperimentType(), getVariant(), faParam)
        }
    }

    fun isEnabled(): Boolean {
        return getVariant().isNotEmpty()
    }

    companion object Variants {
        fun getVariantNames(): List<String> {
            return VARIANT_NAMES
        }

        private val VARIANT_NAMES: List<String> = listOf("original", "modified")
    }
}
