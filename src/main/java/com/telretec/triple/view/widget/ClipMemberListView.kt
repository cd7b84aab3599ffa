/*
 * Compact member summary showing one or two circular photos together with a name label. The styled
 * attributes choose the layout and the dimension resources for image size, font size and margins.
 * The layout is then inflated, and the sizes are applied to its child views. setProvider is the
 * entry point. It picks the one-photo arrangement, which shows the first user's name, or the
 * two-photo arrangement, which adds a count of the other users, and hides the arrangement that is
 * not used. Disabling the view dims it instead of hiding it.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.clip.ui.ClipProviderUiModel
import app.extension.getStringFormatted
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.di2.DimenRes
import app.di2.DrawableResources
import app.di2.ResourceIdTable
import com.telretec.triple.R
import app.res.StyleableResources
import app.di2.ViewIds
import com.bumptech.glide.Glide

class ClipMemberListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Default resource ids; the styled attributes read in init can replace each of them.
     */
    private var layoutRes = ResourceIdTable.clip_member_list
    private var imageSizeRes = DimenRes.imageSize
    private var fontSizeRes = DimenRes.fontSize
    private var secondaryMarginRes = DimenRes.secondaryMargin
    private var textMarginRes = DimenRes.textMargin

    private val firstImage: ImageView
    private val firstText: TextView
    private val firstContainer: ConstraintLayout
    private val secondImage: ImageView
    private val secondNameText: TextView
    private val extraCountText: TextView
    private val secondContainer: ConstraintLayout

    init {
        // The attributes are read before inflation because layoutRes decides which layout is
        // inflated.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.TripMemberListView, 0, 0)
            layoutRes = typedArray.getResourceId(StyleableResources.layoutRes, layoutRes)
            imageSizeRes = typedArray.getResourceId(StyleableResources.imageSizeRes, imageSizeRes)
            fontSizeRes = typedArray.getResourceId(StyleableResources.fontSizeRes, fontSizeRes)
            secondaryMarginRes = typedArray.getResourceId(StyleableResources.secondaryMarginRes, secondaryMarginRes)
            textMarginRes = typedArray.getResourceId(StyleableResources.textMarginRes, textMarginRes)
            typedArray.recycle()
        }

        // Inflates into this frame, so each lookup below searches the inflated layout.
        val layout = View.inflate(context, layoutRes, this)
        firstImage = layout.findViewById(ViewIds.firstImage)
        firstText = layout.findViewById(ViewIds.firstText)
        firstContainer = layout.findViewById(ViewIds.firstContainer)
        secondImage = layout.findViewById(ViewIds.secondImage)
        secondNameText = layout.findViewById(ViewIds.secondNameText)
        extraCountText = layout.findViewById(ViewIds.extraCountText)
        secondContainer = layout.findViewById(ViewIds.secondContainer)

        // Each resource dimension is resolved to pixels and applied once, right after the views
        // are found.
        setImageViewSize(resources.getDimension(imageSizeRes))
        setFontSize(resources.getDimension(fontSizeRes))
        setSecondaryMarginStart(resources.getDimension(secondaryMarginRes))
        setTextMarginStart(resources.getDimension(textMarginRes))
    }

    private fun loadPhoto(imageView: ImageView, photo: String) {
        // Photos are loaded circle-cropped with a cross-fade, and the placeholder is also shown
        // when loading fails.
        Glide.with(this)
            .load(photo)
            .placeholder(DrawableResources.placeholder)
            .error(DrawableResources.placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .circleCrop()
            .into(imageView)
    }

    private fun setFirstMember(provide: ClipProviderUiModel) {
        firstImage.visibility = View.VISIBLE
        // Called only when photoUrls has at least one entry, so index 0 exists.
        loadPhoto(firstImage, provide.photoUrls[0])
        firstContainer.visibility = View.VISIBLE
        setFirstMemberTextView(provide)

        // Hides the second-photo views that may remain from an earlier two-photo provider.
        secondImage.visibility = View.GONE
        secondContainer.visibility = View.GONE
    }

    private fun setFirstMemberTextView(provide: ClipProviderUiModel) {
        // A null or empty user list gives an empty name instead of failing.
        firstText.text = provide.users?.firstOrNull()?.name.orEmpty()
    }

    private fun setFontSize(dimen: Float) {
        // The pixel unit is used because getDimension already returns pixels.
        firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen)
        secondNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen)
        extraCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen)
    }

    private fun setImageViewSize(dimen: Float) {
        firstImage.layoutParams.width = dimen.toInt()
        firstImage.layoutParams.height = dimen.toInt()
        secondImage.layoutParams.width = dimen.toInt()
        secondImage.layoutParams.height = dimen.toInt()
    }

    /**
     * Called only when photoUrls has two or more entries; the first container is hidden so that
     * only the second layout's name and count show.
     */
    private fun setSecondMember(provide: ClipProviderUiModel) {
        firstImage.visibility = View.VISIBLE
        loadPhoto(firstImage, provide.photoUrls[0])
        secondImage.visibility = View.VISIBLE
        loadPhoto(secondImage, provide.photoUrls[1])
        secondContainer.visibility = View.VISIBLE
        setSecondMemberTextView(provide)

        firstContainer.visibility = View.GONE
    }

    private fun setSecondMemberTextView(provide: ClipProviderUiModel) {
        secondNameText.text = provide.users?.firstOrNull()?.name.orEmpty()
        // Counts the users other than the named one; for example, four users give 3, and null
        // users give 0.
        extraCountText.text = getStringFormatted(R.string.extraCountFormat, provide.users?.let { it.size - 1 } ?: 0)
    }

    private fun setSecondaryMarginStart(dimen: Float) {
        val lp = secondImage.layoutParams as ViewGroup.MarginLayoutParams
        // Sets only the left margin and resets the top, right and bottom margins to zero.
        lp.setMargins(dimen.toInt(), 0, 0, 0)
        secondImage.layoutParams = lp
    }

    private fun setTextMarginStart(dimen: Float) {
        var lp = firstContainer.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(dimen.toInt(), 0, 0, 0)
        firstContainer.layoutParams = lp

        lp = secondContainer.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(dimen.toInt(), 0, 0, 0)
        secondContainer.layoutParams = lp
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled view stays visible at 30% opacity.
        alpha = if (enabled) 1f else 0.3f
    }

    fun setProvider(provide: ClipProviderUiModel) {

        // A provider with no photo URLs changes nothing, so the previous member display stays on
        // screen.
        when {
            provide.photoUrls.size > 1 -> setSecondMember(provide)
            provide.photoUrls.size > 0 -> setFirstMember(provide)
        }
    }
}
