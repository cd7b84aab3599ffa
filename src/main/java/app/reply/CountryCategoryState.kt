/*
 * Sealed set of results for a country category: its posts with the writer's user id, nothing, an
 * error, or a deleted or blinded category id.
 */
package app.reply

import app.feature.profile.PostItemUiModel

sealed interface CountryCategoryState {
    data class SuccessState(
        val postWriterUserId: String,
        val postDetails: List<PostItemUiModel>
    ) : CountryCategoryState

    object EmptyState : CountryCategoryState

    data class ErrorState(
        val e: Throwable
    ) : CountryCategoryState

    data class DeletedState(
        val countryCategoryId: String
    ) : CountryCategoryState

    data class BlindedState(
        val countryCategoryId: String
    ) : CountryCategoryState
}
