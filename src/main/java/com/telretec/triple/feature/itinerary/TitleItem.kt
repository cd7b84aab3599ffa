/*
 * Observable title row for binding, with an empty flag that a title change can clear.
 */
package com.telretec.triple.feature.itinerary

import com.telretec.triple.api.model.response.ItinerarySource

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kotlinx.coroutines.Job

class TitleItem(
    private val source: ItinerarySource
): ItineraryListItem("title") {

    val title = ObservableField(source.title)

    /**
     * Within this class the flag moves only in the callback below, and only from true to false
     * when a non-empty title arrives. For example, when it is flagged with a null title, typing a
     * sets it false, and clearing the title afterwards leaves it false.
     */
    val empty = ObservableBoolean()

    // While the title is flagged empty, re-check the flag on every title change
    private class TitleChangeCallback(
        private val titleItem: TitleItem
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            @Suppress("UNCHECKED_CAST")
            val title = sender as ObservableField<String?>

            if (titleItem.empty.get()) {
                val value = title.get()
                titleItem.empty.set(value.isNullOrEmpty())
            }
        }
    }

    private class RemoveTitleCallback(
        private val observable: Observable,
        private val callback: TitleChangeCallback
    ) : (Throwable?) -> Unit {

        override fun invoke(cause: Throwable?) {
            observable.removeOnPropertyChangedCallback(callback)
        }
    }

    /**
     * The callback is attached at construction, and its removal is tied to the completion of a Job
     * created here.
     */
    init {
        Job().apply {
            val callback = TitleChangeCallback(this@TitleItem)
            title.addOnPropertyChangedCallback(callback)

            this.invokeOnCompletion(RemoveTitleCallback(title, callback))
        }
    }
}
