/*
 * Sets up three empty-state panels in the search POI map layout, toggles their visibility and
 * animates their shared top padding. The init block fixes which child views show and fills the
 * secondary panel's icon and texts once. Later calls only change container visibility, padding or
 * the first panel's content. Both padding animations start from thirdTabBar's current top padding
 * and write each value to all three containers, which keeps them in step. The two target paddings
 * are read from dimension resources on first use and then cached.
 */
package app.planning.map

import com.telretec.triple.R
import android.content.Context
import android.view.View
import app.animation2.animateInt
import app.binding.setTopMargin
import databinding.ActivitySearchPoiMapBinding
import app.di2.DimenRes
import app.di2.DrawableResources
import app.di2.ResourceIds
import app.extension.dpToPxInt
import app.extension.getDimensionPixelSize2
import app.extension.setVisible
import app.search3.SearchPoiTabModel
import app.util.ResourceText

class PoiEmptyStateController(
    private val binding: ActivitySearchPoiMapBinding,
    private val context: Context
) {

    /*
    ******************************** init *******************************************
     */

    init {
        // The init block runs before the lazy delegates below are created, so it must not read
        // defaultPadding or compactPadding.
        hideCompactSpacer()
        showPrimaryEmptyItems()
        setupSecondaryEmptyState()
    }

    /*
    ******************************** general *******************************************
     */

    private val defaultPadding by lazy { resolveDefaultPadding() }

    /**
     * Like defaultPadding, this is resolved once, on the first padding animation that needs it,
     * and then reused.
     */
    private val compactPadding by lazy { resolveCompactPadding() }

    /*
    ******************************** public *******************************************
     */

    fun showCompactEmptyView() {
        binding.firstTabBar.container.visibility = View.VISIBLE
    }

    fun hideCompactEmptyView() {
        binding.firstTabBar.container.visibility = View.GONE
    }

    fun animateToDefaultPadding() {
        // Only thirdTabBar is read for the start value. That is enough while padding is only ever
        // set through applyTopPadding or applyCompactPadding, which give all three containers the
        // same value.
        val startPadding = binding.thirdTabBar.container.paddingTop
        val endPadding = defaultPadding

        // Clears any view animation still running on the three containers before their padding
        // starts changing.
        binding.thirdTabBar.container.clearAnimation()
        binding.firstTabBar.container.clearAnimation()
        binding.secondTabBar.container.clearAnimation()

        // Each value animateInt delivers goes to applyTopPadding. For example, starting at 0 px
        // with a resolved default of 48 px, the containers move from 0 toward 48 together.
        context.animateInt(startPadding, endPadding, {
            applyTopPadding(it)
        })
    }

    fun animateToCompactPadding() {
        val startPadding = binding.thirdTabBar.container.paddingTop
        val endPadding = compactPadding

        binding.thirdTabBar.container.clearAnimation()
        binding.firstTabBar.container.clearAnimation()
        binding.secondTabBar.container.clearAnimation()

        // Same flow as animateToDefaultPadding, but the target is the compact dimension.
        context.animateInt(startPadding, endPadding, {
            applyCompactPadding(it)
        })
    }

    fun showSecondaryEmptyView() {
        binding.secondTabBar.container.visibility = View.VISIBLE
    }

    fun hideSecondaryEmptyView() {
        binding.secondTabBar.container.visibility = View.GONE
    }

    fun showPrimaryEmptyView() {
        binding.thirdTabBar.container.visibility = View.VISIBLE
    }

    fun hidePrimaryEmptyView() {
        binding.thirdTabBar.container.visibility = View.GONE
    }

    fun showEmptyStateForTab(tab: SearchPoiTabModel.SearchPoiTab) {

        // The when has no else branch, so it compiles only while these four cases cover every
        // SearchPoiTab. A new tab needs its own Triple here.
        val (iconRes, titleRes, subtitleRes) = when (tab) {
            SearchPoiTabModel.SearchPoiTab.RECOMMEND -> {
                Triple(
                    DrawableResources.emptyPlaceIcon,
                    R.string.recommendEmptyTitle,
                    R.string.recommendEmptyDescription
                )
            }
            SearchPoiTabModel.SearchPoiTab.RECENT_SCRAP -> {
                Triple(
                    DrawableResources.emptyScrapIcon,
                    R.string.recentScrapEmptyTitle,
                    R.string.recentScrapEmptyDescription
                )
            }
            SearchPoiTabModel.SearchPoiTab.LODGING -> {
                Triple(
                    DrawableResources.emptyPlaceIcon,
                    R.string.lodgingEmptyTitle,
                    R.string.lodgingEmptyDescription
                )
            }
            SearchPoiTabModel.SearchPoiTab.MY_PLACE -> {
                Triple(
                    DrawableResources.emptyPlaceIcon,
                    R.string.myPlaceEmptyTitle,
                    R.string.myPlaceEmptyDescription
                )
            }
        }

        binding.firstTabBar.let {
            // The margin is 91 dp converted to whole pixels. It is then passed as a Float because
            // setTopMargin takes one.
            it.container.setTopMargin(91.dpToPxInt().toFloat())
            it.subtitleView.setVisible(true)
            it.iconView.setImageResource(iconRes)
            // The title goes into actionView, and both strings are resolved through the stored
            // context.
            it.actionView.text = this.context.getString(titleRes)
            it.subtitleView.text = this.context.getString(subtitleRes)

        }
    }

    /*
    ******************************** private *******************************************
     */

    private fun applyTopPadding(value: Int) {
        // Only the top padding carries the value; left, right and bottom are set to 0 on each
        // call.
        binding.thirdTabBar.container.setPadding(0, value, 0, 0)
        binding.firstTabBar.container.setPadding(0, value, 0, 0)
        binding.secondTabBar.container.setPadding(0, value, 0, 0)
    }

    private fun resolveDefaultPadding(): Int {
        return context.getDimensionPixelSize2(DimenRes.emptyViewPaddingTop)
    }

    /**
     * Applies the same steps to the same three containers as applyTopPadding.
     */
    private fun applyCompactPadding(value: Int) {
        binding.thirdTabBar.container.setPadding(0, value, 0, 0)
        binding.firstTabBar.container.setPadding(0, value, 0, 0)
        binding.secondTabBar.container.setPadding(0, value, 0, 0)
    }

    private fun resolveCompactPadding(): Int {
        return context.getDimensionPixelSize2(DimenRes.emptyViewCompactPaddingTop)
    }

    private fun showPrimaryEmptyItems() {
        binding.thirdTabBar.let {
            it.divider.setVisible(true)
            it.titleView.setVisible(true)
            it.subtitleView.setVisible(true)
        }
    }

    private fun hideCompactSpacer() {
        // Only the first panel has its divider hidden; setupSecondaryEmptyState and
        // showPrimaryEmptyItems make the other two dividers visible.
        binding.firstTabBar.divider.setVisible(false)
    }

    private fun setupSecondaryEmptyState() {
        binding.secondTabBar.let {
            it.divider.setVisible(true)
            it.subtitleView.setVisible(true)
            it.iconView.setImageResource(DrawableResources.emptySecondaryIcon)
            // These texts come from ResourceText.getText, not from the context that
            // showEmptyStateForTab uses.
            it.actionView.text =
                ResourceText.getText(R.string.secondaryEmptyTitle)
            it.subtitleView.text =
                ResourceText.getText(R.string.secondaryEmptyDescription)
        }
    }
}
