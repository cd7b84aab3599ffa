/*
 * Shows a Snackbar on the activity's content view whose default content is replaced by an inflated
 * ItemHeaderBinding layout. That layout holds an optional icon, a message, an action label and a
 * close button. Both buttons dismiss the snackbar before running their callback.
 */
package com.telretec.triple.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import app.view.setOnSingleClickListener
import app.di2.R
import app.binding2.ItemHeaderBinding

object SnackbarHelper {

    fun showSnackbar(
        activity: Activity,
        iconResId: Int? = null,
        @StringRes messageResId: Int,
        @StringRes actionResId: Int,
        @DrawableRes actionIconResId: Int? = null,
        duration: Int,
        action: () -> Unit,
        close: () -> Unit = {}
    ) {
        // The text is empty because the built-in message view is removed below.
        val snackbar = Snackbar.make(
            activity.findViewById(android.R.id.content),
            "",
            duration
        )

        ItemHeaderBinding.inflate(LayoutInflater.from(activity)).run {
            // Without an icon the view keeps the visibility set in the layout.
            if (iconResId != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(iconResId)
            }
            subtitleView.text = activity.getString(messageResId)
            titleView.text = activity.getString(actionResId)
            actionIconResId?.let {
                // Places the drawable at the right end of the action label.
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, it, 0)
            }
            titleView.setOnSingleClickListener {
                snackbar.dismiss()
                action()
            }
            closeButton.setOnSingleClickListener {
                snackbar.dismiss()
                close()
            }
            root

        }.let { layout ->
            (snackbar.view as Snackbar.SnackbarLayout).apply {
                setPadding(0, 0, 0, 0)
                setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                // Removing the default children leaves the inflated layout as the only content;
                // zero padding and a white background replace the snackbar's own frame.
                removeAllViews()
                addView(layout, 0)
            }
        }
        snackbar.show()
    }
}
