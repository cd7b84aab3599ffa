/*
 * A pager that shows local media items one per page and lets the user close it or pick the current
 * item, with videos played through PagingMediaAdapter. On attach it observes the view tree's
 * lifecycle, so that stop pauses playback and start resumes it. On detach it stops observing and
 * releases the player. A page selection rebinds the header to that item, updates the position
 * counter and stops the video playing through the shared player. scrollToItem jumps to an item,
 * slides the view in and, for a video, asks for auto-play.
 */
package com.telretec.triple.feature.localmedia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.animation.ViewAnimator
import app.binding2.LocalMediaPagerBinding
import app.view.setOnSingleClickListener
import java.util.Locale

class PagingMediaPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val adapter = PagingMediaAdapter(context)

    private var observedLifecycle: Lifecycle? = null

    /**
     * The default does nothing until a caller assigns a handler.
     */
    var onItemSelectionChanged: (LocalMediaItem.MediaItem) -> Unit = {}

    private val binding: LocalMediaPagerBinding = LocalMediaPagerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This is null when no lifecycle owner is set in the view tree. In that case stop and
        // start do not pause or resume playback.
        observedLifecycle = findViewTreeLifecycleOwner()?.lifecycle
        observedLifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        observedLifecycle?.removeObserver(this)
        observedLifecycle = null
        // Releases the shared ExoPlayer after the view has stopped observing the lifecycle.
        adapter.releasePlayer()
    }

    override fun onStop(owner: LifecycleOwner) {
        adapter.pauseForStop()
    }

    override fun onStart(owner: LifecycleOwner) {
        adapter.resumeAfterStop()
    }

    init {
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips positions outside the submitted list, such as a callback fired
                // before any data arrives.
                adapter.currentList.getOrNull(position)
                    ?.let {
                        // 49 is the data-binding variable id
                        binding.setVariable(49, it)
                        setIndexText(position)
                        adapter.onPageChanged()
                    }
            }
        })

        binding.backButton.setOnSingleClickListener { onCloseClicked(it) }
        binding.shareButton.setOnSingleClickListener { onSelectClicked(it) }
    }

    private fun setIndexText(position: Int) {
        // Positions start at zero, so page 2 of 10 items shows "3" with " / 10".
        binding.titleText.text = "${position + 1}"
        binding.nameText.text = String.format(Locale.getDefault(), " / %d", adapter.itemCount)
    }

    private fun onCloseClicked(clicked: View) {
        close()
    }

    private fun onSelectClicked(clicked: View) {
        // Sends the item on the visible page to onItemSelectionChanged.
        if (binding.pager.currentItem >= 0) {
            onItemSelectionChanged(
                adapter.currentList[binding.pager.currentItem]
            )
        }
    }

    fun close() {
        // The video is stopped before the slide-out animation begins.
        adapter.pauseCurrent()
        ViewAnimator.slideOutToBottom(this)
    }

    fun scrollToItem(item: LocalMediaItem.MediaItem) {
        val position = adapter.currentList.indexOf(item)
        // Jumps without a page animation, so the pager opens directly on the item.
        binding.pager.setCurrentItem(position, false)
        ViewAnimator.slideIn(this)

        if (item.media.isVideo) {
            // The flag is set before the rebind, so onBindViewHolder sees it and starts the video.
            adapter.setAutoPlayPending(true)
            adapter.notifyItemChanged(position)
        }
    }

    fun setData(items: List<LocalMediaItem.MediaItem>) {
        adapter.submitList(items)
    }
}
