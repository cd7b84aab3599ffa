/*
 * Shows photo items as swipeable, zoomable pages and mirrors a selection that is held by a
 * separate PhotoPickerAdapter. The pager, index text and buttons are wired in init.
 * setPhotoAdapter must be called before any page change or select tap, because both read the
 * lateinit photoAdapter. Tapping a photo in the picker opens this view on the matching page. Range
 * changes in the picker refresh the select button for the current page. The select button toggles
 * the selection through the picker adapter, so both views share one selection.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.binding.ItemBinder
import app.binding.setClickListener
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import app.binding2.PhotoViewerBinding
import app.spot.PhotoItem
import app.pager.ViewPagerAdapter
import app.feature.title.PhotoPickerAdapter
import java.util.Locale

/**
 * Custom view to show paged page like gallery
 */
class PagingPhotoView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private lateinit var binding: PhotoViewerBinding
    private lateinit var photoAdapter: PhotoPickerAdapter
    private lateinit var adapter: ViewPagerAdapter<PhotoItem.PhotoItemFromPhoto, PhotoItemView>

    init {
        initialize(context)
    }

    private fun initialize(context: Context) {

        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = PhotoViewerBinding.inflate(LayoutInflater.from(context), this, true)

        adapter = PagingPhotoAdapter()
        binding.pager.adapter = adapter

        val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The item can be absent for the position; in that case neither the button nor the
                // index text changes.
                adapter.getItem(position)?.let {
                    updateSelection(it)
                    setIndexText(position)
                }
            }
        }

        binding.pager.addOnPageChangeListener(pageChangeListener)
        binding.closeButton.setClickListener{ hide() }
        binding.selectButton.setClickListener {
            getCurrentPhoto()?.let {
                // Only photoAdapter changes here; this view's button updates when the picker
                // reports an item range change.
                photoAdapter.toggleSelection(it)
            }
        }
    }

    private fun getCurrentPhoto(): PhotoItem? {
        return adapter.getItem(binding.pager.currentItem)
    }

    private fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    private fun updateSelection(item: PhotoItem) {
        // Membership is tested on the inner photo, not on the wrapper item.
        binding.selectButton.isSelected = photoAdapter.selectedPhotos.contains(item.photo)
    }

    /**
     * Adds the photo at the first position
     */
    fun addPhoto(photo: PhotoItem.PhotoItemFromPhoto) {
        // Inserting at 0 shifts every existing page index up by one; notifyDataSetChanged makes
        // the pager rebuild its pages.
        adapter.items.add(0, photo)
        adapter.notifyDataSetChanged()
    }

    fun showPhotoAt(index: Int) {
        // Passing false jumps without animation. Selecting the page that is already current fires
        // no onPageSelected, so the index text is set directly on the next line.
        binding.pager.setCurrentItem(index, false)
        setIndexText(index)
        show()
    }

    private fun setIndexText(position: Int) {
        // The display is one-based. For example, position 0 with 5 items shows "1" and " / 5".
        binding.subtitleText.text = (position + 1).toString()
        binding.counterText.text = String.format(Locale.getDefault(), " / %d", adapter.count)
    }

    fun setData(photos: List<PhotoItem.PhotoItemFromPhoto>?) {
        adapter.clear()
        // A null list throws here, after the old items have already been cleared.
        adapter.addAll(photos!!)
    }

    fun setPhotoAdapter(photoAdapter: PhotoPickerAdapter) {
        this.photoAdapter = photoAdapter
        this.photoAdapter.setCallback(object : PhotoPickerAdapter.OnPhotoClickListener {
            override fun onPhotoClick(photo: PhotoItem.PhotoItemFromPhoto) {
                // The loop does not stop at a match, so if several items hold the same photo, the
                // last match is the page left showing.
                for (i in 0 until adapter.count) {
                    val item = adapter.getItem(i)
                    if (photo.photo == item.photo) {
                        showPhotoAt(i)
                    }
                }
            }

        })

        photoAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            // Only item range changes refresh the button; full data-set changes are ignored.
            override fun onChanged() = Unit

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                getCurrentPhoto()?.let {
                    updateSelection(it)
                }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                getCurrentPhoto()?.let {
                    updateSelection(it)
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = Unit

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = Unit

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = Unit

        })
    }

    class PhotoItemView(context: Context) : PhotoView(context), ItemBinder<PhotoItem.PhotoItemFromPhoto> {

        override lateinit var item: PhotoItem.PhotoItemFromPhoto

        override fun bind(item: PhotoItem.PhotoItemFromPhoto?, position: Int) {
            // A null item returns early and leaves the previous item and image in place.
            this.item = item ?: return
            Glide.with(context)
                    .load(item.photo.url)
                    .into(this)
        }
    }
}
