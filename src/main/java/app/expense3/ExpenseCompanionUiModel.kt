/*
 * Represents a person who can be marked as payer or companion, built from an ExpenseUser by one of
 * two factories. The payer, companion and enabled flags are observable fields that views can bind
 * to and change. fromUser leaves them at their defaults, unchecked and enabled. fromUserWithState
 * seeds them and maps each null argument to that same default. A DiffUtil callback matches rows by
 * user id.
 */
package app.expense3

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DiffUtil

data class ExpenseCompanionUiModel(
    val userId: String,
    val userName: String,
    val isMe: Boolean,
    val userPhotoUrl: String?,
    val isVirtual: ObservableBoolean,
    val isDeactivated: ObservableBoolean,
    val payerChecked: ObservableField<Boolean?> = ObservableField(false),
    val companionChecked: ObservableField<Boolean?> = ObservableField(false),
    val enabled: ObservableField<Boolean?> = ObservableField(true)
) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExpenseCompanionUiModel>() {
            override fun areItemsTheSame(old: ExpenseCompanionUiModel, new: ExpenseCompanionUiModel): Boolean {
                return old.userId == new.userId
            }

            override fun areContentsTheSame(old: ExpenseCompanionUiModel, new: ExpenseCompanionUiModel): Boolean {
                // Contents are compared with data-class equals over every constructor field,
                // including the observable holders.
                return old == new
            }
        }

        fun getDiffCallback() = DIFF_CALLBACK

        fun fromUser(user: ExpenseUser): ExpenseCompanionUiModel {
            return ExpenseCompanionUiModel(
                userId = user.id,
                userName = user.name,
                isMe = user.isMe,
                userPhotoUrl = user.photo,
                isVirtual = ObservableBoolean(user.hasNegativeId),
                isDeactivated = ObservableBoolean(user.isDeactivated)
            )
        }

        fun fromUserWithState(
            user: ExpenseUser,
            payerChecked: Boolean?,
            companionChecked: Boolean?,
            enabled: Boolean?
        ): ExpenseCompanionUiModel {
            return ExpenseCompanionUiModel(
                userId = user.id,
                userName = user.name,
                isMe = user.isMe,
                userPhotoUrl = user.photo,
                isVirtual = ObservableBoolean(user.hasNegativeId),
                isDeactivated = ObservableBoolean(user.isDeactivated),
                payerChecked = ObservableField(payerChecked ?: false),
                companionChecked = ObservableField(companionChecked ?: false),
                enabled = ObservableField(enabled ?: true)
            )
        }
    }
}
