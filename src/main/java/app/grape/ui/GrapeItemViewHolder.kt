/*
 * Binds an amount category row. The grape image's width is set to the item's ratio of its
 * constraint space and animated in horizontally. The same percentage text is placed in both an
 * outside and an inside text view. After the next layout pass, a one-shot listener checks whether
 * the outside text was ellipsized and shows exactly one of the two views.
 */
package app.grape.ui

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.di2.ViewIds
import app.expense.AmountCategoryItem
import holder.BindingViewHolder

class GrapeItemViewHolder(binding: ViewDataBinding) : BindingViewHolder(binding) {

    private val outsidePercentageView = itemView.findViewById<TextView>(ViewIds.outsidePercentageTextView)
    private val insidePercentageView = itemView.findViewById<TextView>(ViewIds.insidePercentageTextView)
    private val grapeImageView = itemView.findViewById<ImageView>(ViewIds.grapeImageView)

    fun bind(item: AmountCategoryItem) {
        // If any of the three views is missing from this item layout, binding stops here and
        // nothing is changed.
        val outsidePercentageView = outsidePercentageView ?: return
        val insidePercentageView = insidePercentageView ?: return
        val grapeImageView = grapeImageView ?: return
        animateGrapeRatio(grapeImageView, item.ratio)
        setPercentageTexts(outsidePercentageView, insidePercentageView, item)
    }

    companion object {

        /**
         * Does nothing unless the image's layout params are ConstraintLayout params, since only
         * those carry a percent width.
         */
        private fun animateGrapeRatio(grapeImageView: ImageView, ratio: Float) {
            (grapeImageView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // Ratios outside 0..1 are clamped, so 1.3 gives full width and -0.2 gives zero
                // width.
                val clampedRatio = ratio.coerceIn(0f, 1f)
                it.matchConstraintPercentWidth = clampedRatio
                grapeImageView.requestLayout()

                // X scales from 0 to 1 while Y stays at 1, pivoting on the view's right edge. The
                // bar therefore grows leftward from its right side over 500 ms and slows toward
                // the end.
                val scaleAnimation = ScaleAnimation(
                    0f, 1f,
                    1f, 1f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
                ).apply {
                    duration = 500
                    interpolator = DecelerateInterpolator()
                }

                grapeImageView.startAnimation(scaleAnimation)
            }
        }

        private fun updatePercentageVisibility(
            outsidePercentageTextView: TextView,
            insidePercentageTextView: TextView
        ) {
            // 레이아웃이 이미 완료되었으므로 바로 ellipsis를 확인
            val layout = outsidePercentageTextView.layout
            // If no text layout exists yet, both views keep whatever visibility they already had.
            if (layout != null) {
                val lineCount = layout.lineCount
                // Only the last line is checked. A positive ellipsis count means the percentage
                // did not fit outside the bar, so the inside view takes over.
                val isEllipsized = layout.getEllipsisCount(lineCount - 1) > 0

                outsidePercentageTextView.visibility = if (isEllipsized) View.GONE else View.VISIBLE
                insidePercentageTextView.visibility = if (isEllipsized) View.VISIBLE else View.GONE
            }
        }

        private fun setPercentageTexts(
            outsidePercentageTextView: TextView,
            insidePercentageTextView: TextView,
            item: AmountCategoryItem
        ) {
            // Both views get the same text, so whichever one ends up visible shows the current
            // percentage.
            outsidePercentageTextView.text = item.percentage
            insidePercentageTextView.text = item.percentage

            // View tree observer를 사용하여 레이아웃 완료를 감지
            outsidePercentageTextView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself on its first callback, so each bind reacts
                        // to one layout pass only and not to every later pass of the tree.
                        outsidePercentageTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updatePercentageVisibility(outsidePercentageTextView, insidePercentageTextView)
                    }
                }
            )
        }
    }
}
