package app.reply

import app.feature.profile.PostItemUiModel

sealed interface CountryCategoryState {
    data class Success(
        val postWriterUserId: String,
        val postDetails: List<PostItemUiModel>
    ) : CountryCategoryState

    object EmptyState : CountryCategoryState

    data class Error(
        val e: Throwable
    ) : CountryCategoryState

    /**
     * Deleted and Blinded carry only the category ID, not any post content.
     */
    data class Deleted(
        val countryCategoryId: String
    ) : CountryCategoryState

    data class Blinded(
        val countryCategoryId: String
    ) : CountryCategoryState
}
