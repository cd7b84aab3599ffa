package app.feature.title

import android.view.View
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.localmedia.Photo
import app.spot.PhotoItem
import com.telretec.triple.R

/**
 * Grid of photos to pick from. A click on a photo goes to the callback; a click on its pick button
 * toggles the photo in selectedPhotos, whose order gives each picked photo its number.
 */
class PhotoPickerAdapter : BaseBindingAdapter<PhotoItem.PhotoItemFromPhoto>() {

    interface OnPhotoClickListener {
        fun onPhotoClick(photo: PhotoItem.PhotoItemFromPhoto)
    }

    val selectedPhotos: MutableList<Photo> = mutableListOf()

    private var callback: OnPhotoClickListener? = null

    fun setCallback(callback: OnPhotoClickListener?) {
        this.callback = callback
    }

    /**
     * Picks the photo, or unpicks it when already picked. A placeholder item without a photo is
     * ignored.
     */
    fun toggleSelection(item: PhotoItem) {
        val photo = item.photo ?: return
        if (!selectedPhotos.remove(photo)) {
            selectedPhotos.add(photo)
        }
        // Unpicking renumbers the photos picked after it, so every row is rebound.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getLayoutRes(viewType: Int) = R.layout.item_photo_picker

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PhotoItem.PhotoItemFromPhoto) {
        // 바인딩 변수 id 49: photoItem, 43: number (-1 when not picked), 31: click, 102: pick
        binding.setVariable(49, item)
        binding.setVariable(43, selectedPhotos.indexOf(item.photo))
        binding.setVariable(31, View.OnClickListener { callback?.onPhotoClick(item) })
        binding.setVariable(102, View.OnClickListener { toggleSelection(item) })
    }
}
