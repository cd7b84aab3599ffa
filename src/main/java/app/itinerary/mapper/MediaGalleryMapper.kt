/*
 * Builds the image gallery model. The selector list starts with an add row, followed by one row
 * per media in which only the first row is selected and loading. The selected image is set from
 * the first media when there is one.
 */
package app.itinerary.mapper

import app.attachment2.Attachment
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.feature.itinerary.ItineraryImageViewModel
import com.telretec.triple.feature.itinerary.ItineraryListItem2

class MediaGalleryMapper {
    fun toGallery(medias: List<Media>): ItineraryImageViewModel {
        val model = ItineraryImageViewModel()
        val items = mutableListOf<ItineraryListItem2>()
        // The add row gets the current media count together with the fixed value 20.
        items.add(ItineraryListItem2.ItineraryAddItem(medias.size, 20))
        val imageModels = medias.mapIndexed { index, media ->
            val attachment = Attachment.fromMedia(media)
            ItineraryListItem2.FeaturedImageModel(index, attachment, media).apply {
                selectedState.set(index == 0)
                loadingState.set(index == 0)
            }
        }
        items.addAll(imageModels)
        model.imageSelector.replaceAll(items)

        // selectedImage gets a new model rather than the first list row, so its state is separate
        // and loading is not set; with no media it is left untouched.
        medias.firstOrNull()?.let { media ->
            val attachment = Attachment.fromMedia(media)
            model.selectedImage.set(
                ItineraryListItem2.FeaturedImageModel(0, attachment, media).apply {
                    selectedState.set(true)
                },
            )
        }
        return model
    }
}
