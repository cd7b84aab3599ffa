/*
 * Shows a list of media in a full-screen ViewPager2 pager and, alongside it, a grid of the same
 * items, keeping the two in step. readArguments fills the media list, start index, referrer and
 * grid flag from the bundle; setUpViews then builds the pager adapter, which receives the shared
 * ExoPlayer, before the grid adapter that wraps it. Page changes flow through
 * MediaPageChangeListener into bindPage, which updates the counter and the toolbar text. Grid
 * clicks move the pager and slide the top layout out, while back presses and the buttons slide it
 * in or close the activity.
 */
package app.media.viewer

import com.telretec.triple.R
import android.content.res.Configuration
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.animation.ViewAnimator
import app.binding2.ViewPagerBinding
import app.dialog.DialogCallback
import app.view.setOnSingleClickListener
import app.decoration.GridSpacingDecoration
import app.di2.DimenRes
import app.di2.ResourceIds2
import app.extension.dpToPxInt
import app.extension.isVisible
import app.extension.setVisible
import app.extras.ExtrasReader
import app.media.MediaType2
import app.spot.MediaUiModel
import com.telretec.triple.util.ScreenUtil
import settings.SelectionRanges

open class MediaViewerFragment : InjectableMediaViewerFragment<ViewPagerBinding>(), DialogCallback {

    // media list
    protected val medias = arrayListOf<MediaUiModel?>()
    /**
     * Read from the "index" argument, defaulting to 0; it is not range-checked, so any lookup by
     * it must tolerate a missing item.
     */
    var initialIndex = 0
        private set

    private var referrer: String? = null

    private var gridStyle: Boolean = false

    // player
    private val player by lazy {
        // Created on first access, which setupPager makes when it hands it to the adapter;
        // released in onDestroy.
        ExoPlayer.Builder(requireContext()).build()
    }

    protected lateinit var pagerAdapter: MediaViewerAdapter
    protected lateinit var gridAdapter: MediaItemBinder

    /**
     * Counted from medias after readArguments and initMediaList have filled it, and passed to the
     * pager adapter as its total.
     */
    protected val mediaCount: Int
        get() = medias.size

    fun getScreenReferrer(): String? {
        // A null referrer is formatted as an empty string, so the result is never null despite its
        // declared type.
        return getString(R.string.REFERRER_FORMAT, referrer ?: "")
    }

    override fun inflateBinding(): ViewPagerBinding {
        return ViewPagerBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.string.TITLE_MEDIA_VIEWER
    }

    override fun setUpListeners() {
        super.setUpListeners()

        binding.closeButton.setOnSingleClickListener {
            activity?.finish()
        }

        binding.moreButton.setOnSingleClickListener {
            binding.recyclerView.scrollToPosition(binding.pager.currentItem)
            showMediaView()
        }

        binding.backButton.setOnSingleClickListener {
            // With the bottom layout gone there is nothing to return to, so back closes the
            // activity.
            if (binding.bottomLayout.visibility == View.GONE) {
                activity?.finish()
            } else {
                showMediaView()
            }
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back returns to the media view only when both layouts are visible and isAdded
                    // holds. Every other case closes the activity.
                    if (isAdded && binding.topLayout.visibility == View.VISIBLE && binding.bottomLayout.visibility == View.VISIBLE) {
                        showMediaView()
                    } else {
                        requireActivity().finish()
                    }
                }
            })
    }

    override fun setUpViews() {
        // Order matters: the subclass hook fills medias before the pager reads it, and setupGrid
        // needs pagerAdapter, which is lateinit and only assigned in setupPager.
        initMediaList()
        setupPager()
        setupGrid()

        if (medias.isEmpty()) {
            binding.titleView.visibility = View.GONE
            binding.rightLabel.visibility = View.GONE
        }

        // Unlike titleView and rightLabel, the left label stays visible for an empty list and
        // shows a count of 0.
        binding.leftLabel.text = getString(R.string.MEDIA_COUNT_FORMAT, mediaCount)

        // A single item gives the grid nothing to choose from, so the button appears only for two
        // or more.
        binding.moreButton.setVisible(mediaCount > 1)
        // Grid style opens on the grid with the top layout hidden; otherwise it opens on the pager
        // with the bottom layout hidden.
        if (gridStyle) {
            binding.topLayout.visibility = View.GONE
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
    }

    override val logTag: String get() {
        return "MediaViewerFragment"
    }

    override fun readArguments(bundle: Bundle?) {
        // A missing "medias" entry yields an empty list through orEmpty rather than an error.
        medias.addAll(
            ExtrasReader.getParcelableArrayListOrNull<MediaUiModel>(bundle, "medias").orEmpty()
        )
        initialIndex = ExtrasReader.getIntOrDefault(bundle, "index", 0)
        referrer = ExtrasReader.getStringOrNull(bundle, "referrer")

        gridStyle = ExtrasReader.getBooleanOrDefault(bundle, "gridStyle", false)
    }

    override fun onResume() {
        super.onResume()

        // Paired with onPause: playback stopped there is resumed here if it was playing.
        pagerAdapter.resumeAfterShow()
    }

    override fun onPause() {
        super.onPause()

        pagerAdapter.pauseAndRememberPlaying()
    }

    override fun onDestroy() {
        super.onDestroy()

        player.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val columnWidth = resources.getDimensionPixelSize(DimenRes.GALLERY_IMAGE_SIZE)
        // The screen-based column count is capped at the last value of SelectionRanges.twoToEight,
        // so wide screens never exceed that many columns.
        val columnCount =
            ScreenUtil.columnCount(requireActivity(), columnWidth).coerceAtMost(SelectionRanges.twoToEight.last)

        (binding.recyclerView.layoutManager as? GridLayoutManager)?.run {
            // The span is only reset when it changes, so decorations are invalidated only when the
            // layout actually differs.
            if (spanCount != columnCount) {
                spanCount = columnCount
                binding.recyclerView.invalidateItemDecorations()
            }
        }
    }

    protected fun hideMediaView() {
        ViewAnimator.slideOutToBottom(binding.topLayout)
    }

    private fun showMediaView() {
        // The bottom layout is made visible before the top one slides in, and the pager's
        // description layers are shown too.
        binding.bottomLayout.visibility = View.VISIBLE
        pagerAdapter.showDescriptionLayers()
        ViewAnimator.slideIn(binding.topLayout)
    }

    private fun showHeader() {
        // Guarded by isAdded and the current visibility so repeated calls do not replay the
        // animation.
        if (isAdded && !binding.tabContainer.isVisible()) {
            ViewAnimator.slideIn(binding.tabContainer)
            ViewAnimator.slideIn(binding.includedToolbar.contentLayout)
        }
    }

    private fun hideHeader() {
        if (isAdded && binding.tabContainer.isVisible()) {
            ViewAnimator.slideOutToBottom(binding.tabContainer)
            ViewAnimator.slideOutToBottom(binding.includedToolbar.contentLayout)
        }
    }

    private fun toggleHeader() {
        if (binding.tabContainer.visibility == View.VISIBLE) {
            hideHeader()
            return
        }
        showHeader()
    }

    /*
     * Initialize Views
     */
    private fun setupPager() {
        // The four callbacks let the adapter drive the header and the subclass hook onPageSelected
        // without holding the fragment itself.
        pagerAdapter = MediaViewerAdapter(
            requireContext(),
            player,
            showDescriptionLayers = {
                showHeader()
            },
            toggleDescriptionLayers = {
                toggleHeader()
            },
            hideDescriptionLayers = {
                hideHeader()
            },
            requestLoadPhoto = {
                onPageSelected(it)
            },
            totalCount = mediaCount
        ).apply {
            addAll(medias)
            val currentItem = medias.getOrNull(initialIndex)
            // getOrNull returns null for an out-of-range start index, so resume is then simply not
            // requested.
            if (currentItem?.type == MediaType2.VIDEO) {
                setResumeOnShow(true)
            }
        }

        binding.pager.setAdapter(pagerAdapter)
        // The listener starts with lastPosition equal to initialIndex, so a selection of that same
        // page is ignored; bindPage below binds it directly.
        binding.pager.registerOnPageChangeCallback(
            MediaPageChangeListener(
                initialIndex,
                this@MediaViewerFragment
            )
        )
        binding.pager.setCurrentItem(initialIndex, false)

        bindPage(initialIndex)
    }

    protected open fun onPageSelected(index: Int) {}

    protected open fun initMediaList() {}

    private fun setupGrid() {
        gridAdapter = MediaItemBinder(pagerAdapter, object : MediaClickListener {
            override fun onMediaClick(item: MediaUiModel) {
                // The pager position is looked up from the adapter rather than the grid position,
                // then set without a smooth scroll.
                val index = pagerAdapter.getItemPosition(item)
                binding.pager.setCurrentItem(index, false)
                hideMediaView()

                if (item.type == MediaType2.VIDEO) {
                    // notifyItemChanged rebinds the selected page so the adapter can act on the
                    // resume flag just set.
                    pagerAdapter.setResumeOnShow(true)
                    pagerAdapter.notifyItemChanged(index)
                }
            }
        })

        val columnWidth = resources.getDimensionPixelSize(DimenRes.GALLERY_IMAGE_SIZE)
        val columnCount =
            ScreenUtil.columnCount(requireActivity(), columnWidth).coerceAtMost(SelectionRanges.twoToEight.last)
        binding.recyclerView.layoutManager = GridLayoutManager(context, columnCount)
        // Both spacing values are 1 dp converted to pixels.
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(1.dpToPxInt(), 1.dpToPxInt()))
        binding.recyclerView.adapter = gridAdapter

        // Starts the grid at the same item as the pager.
        binding.recyclerView.scrollToPosition(initialIndex)
    }

    private fun bindPage(index: Int) {
        // The counter updates before the null check, so it changes even when the adapter has no
        // item at that index.
        updateCounter(index)
        val item = pagerAdapter.getItem(index) ?: return

        binding.includedToolbar.run {
            // The toolbar root is shown if any of title, description or comment has non-blank
            // text, and each field's view is then toggled separately.
            val shouldDisplayAny =
                !item.title.isNullOrBlank() || !item.description.isNullOrBlank() || !item.comment.isNullOrBlank()

            root.setVisible(shouldDisplayAny)

            val shouldDisplayTitle = !item.title.isNullOrBlank()
            labelText.setVisible(shouldDisplayTitle)
            labelText.text = item.title

            val shouldDisplayDescription = !item.description.isNullOrBlank()
            descriptionText.setVisible(shouldDisplayDescription)
            descriptionText.maxLines = 2
            descriptionText.text = item.description

            val shouldDisplayComment = !item.comment.isNullOrBlank()
            valueText.setVisible(shouldDisplayComment)
            valueText.text = item.comment
            valueText.setOnSingleClickListener {
                // Only comments that are web URLs are opened
                val comment = item.comment
                if (comment != null && Patterns.WEB_URL.matcher(comment).matches()) {
                    navigator.toHttpUrl(comment, referrer = getScreenReferrer())
                }
            }

            // The spacer only separates description and comment when both are shown.
            spacer.setVisible(shouldDisplayDescription && shouldDisplayComment)
        }
    }

    private fun updateCounter(position: Int) {
        // Positions are zero-based, so index 0 displays as "1"; the right label shows the total.
        binding.titleView.text = "${position + 1}"
        binding.rightLabel.text = "$mediaCount"
    }

    /**
     * Binds the newly selected page and scrolls the grid to it.
     */
    class MediaPageChangeListener(
        var lastPosition: Int,
        private val fragment: MediaViewerFragment
    ) : ViewPager2.OnPageChangeCallback() {

        /**
         * Skipping a repeat of lastPosition avoids rebinding and rescrolling the page already
         * shown.
         */
        override fun onPageSelected(position: Int) {
            if (lastPosition == position) {
                return
            }

            fragment.bindPage(position)
            fragment.pagerAdapter.showLayers()
            // Keeps the grid scrolled to the page now shown in the pager.
            fragment.binding.recyclerView.smoothScrollToPosition(position)
            lastPosition = position
        }
    }
}
