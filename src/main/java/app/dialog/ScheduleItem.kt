/*
 * Defines the rows of a trip picker list as a sealed family: TripItem wraps one Trip, and
 * LabelItem is a section header for a past, future, current or new group. Each subtype gives its
 * own row layout through getLayoutId. Each subtype also passes BaseItem an id, which is the trip's
 * id for a trip row and the enum name for a label. Equality and hashing look only at the wrapped
 * trip or label type, so the observable selection and highlight flags that views toggle never
 * change how items compare.
 */
package app.dialog

import androidx.databinding.ObservableBoolean
import app.di2.R
import app.util.ResourceText
import com.telretec.triple.api.model.response.Trip
import share.BaseItem

sealed class ScheduleItem (
    id: String
) : BaseItem(id) {

    abstract fun getLayoutId(): Int

    class TripItem(val trip: Trip) : ScheduleItem(trip.id) {

        /**
         * True exactly when the trip is not done, so a finished trip reads false.
         */
        val upcoming: Boolean
        private var status: LabelItem.LabelType

        init {
            upcoming = trip.done.not()
            status = if (trip.done.not()) {
                LabelItem.LabelType.FUTURE
            } else {
                LabelItem.LabelType.PAST
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.item_select_trip
        }

        /**
         * Compares only the wrapped trip, so two rows for the same trip are equal even when one is
         * selected and the other is not.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TripItem) return false
            if (trip != other.trip) return false
            return true
        }

        override fun hashCode(): Int {
            return trip.hashCode()
        }

        override fun toString(): String {
            return "Item(trip=$trip)"
        }

        /**
         * Starts unselected and stays out of equals and hashCode, so toggling it never changes how
         * the item compares.
         */
        val selectedState = ObservableBoolean(false)
    }

    /**
     * The id is the enum name, so a PAST header gets id "PAST", and two headers of the same type
     * share an id and compare equal.
     */
    class LabelItem(
        val type: LabelType
    ) : ScheduleItem(type.name) {

        companion object {
            @JvmStatic
            fun formatLabel (type: LabelType) = when(type) {
                LabelType.PAST -> ResourceText.getString(R.string.common_past)
                LabelType.FUTURE -> ResourceText.getString(R.string.common_future)
                LabelType.CURRENT -> ResourceText.getString(R.string.common_current)
                LabelType.NEW -> ResourceText.getString(R.string.common_new)
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.item_select_trip_label
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LabelItem) return false
            if (type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            return type.hashCode()
        }

        override fun toString(): String {
            return "Label(type=$type)"
        }

        /**
         * Starts false.
         */
        val highlight = ObservableBoolean()

        enum class LabelType {
            PAST, FUTURE, CURRENT, NEW
        }
    }
}
