package app.di

import app.experiment.Experiment
import app.experiment.ExperimentSpec
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import experiment.ExperimentType

@Module
@InstallIn(SingletonComponent::class)
abstract class ContentWritingModule {

    companion object {

        /**
         * Unscoped, so each injection builds a new spec with the same id, type A and
         * Experiment.getVariantNames() as its variants.
         */
        @Provides
        @ContentWriteExperimentSpec
        fun createWritingTopic(): ExperimentSpec {
            return ExperimentSpec(
                contentWriteExperimentId,
                ExperimentType.A,
                Experiment.getVariantNames()
            )
        }

        /**
         * The spec is keyed by this literal, so any edit changes the id passed to ExperimentSpec.
         */
        private const val contentWriteExperimentId = "커뮤니티 게시글 작성 주제 - 7.11.0"
    }
}
