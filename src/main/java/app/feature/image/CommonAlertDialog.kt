/*
 * Builds and shows a styled AlertDialog from settings gathered by chained setters. Each setter
 * stores a value in a private field and returns the same instance. create() then shows an empty
 * dialog, inflates a vertical or horizontal layout into it, and binds the icon, title, subtitle,
 * message, custom view and buttons from those fields. Settings must therefore be made before
 * create(), because later changes don't reach a dialog that is already shown. The shown dialog is
 * kept so that button clicks and dismiss() can act on it, and ButtonConfig turns plain callbacks
 * into DialogInterface click listeners.
 */
package app.feature.image

import com.telretec.triple.R
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import annotations.Hidden
import app.di2.ColorResources
import app.di2.ResourceIdTable
import app.di2.ViewIds
import app.logging.Logger
import androidx.core.content.ContextCompat
import app.view.setOnSingleClickListener
import com.bumptech.glide.Glide

@Suppress("unused")
class CommonAlertDialog(private val context: Context) {
    /**
     * These are the icon sources. bindIcon checks iconUrl first, then icon, then iconResId, and an
     * iconResId of 0 means no resource.
     */
    private var iconResId: Int = 0
    private var icon: Drawable? = null
    private var iconUrl: String? = null
    /**
     * This is a pixel size used for both the width and the height of the icon view, and as the
     * Glide override when iconUrl is loaded.
     */
    private var iconSize: Int = 0
    private var title: String? = null
    private var subtitle: CharSequence? = null
    private var message: CharSequence? = null
    private var messageSelectable: Boolean = false
    private var customView: View? = null
    private var buttonOrientation: ButtonOrientation = ButtonOrientation.HORIZONTAL
    private var positiveButton: ButtonConfig? = null
    private var neutralButton: ButtonConfig? = null
    private var negativeButton: ButtonConfig? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var cancelable: Boolean = true

    /**
     * Assigned only by create() and read by onButtonClick and dismiss(), so both do nothing before
     * a dialog has been created.
     */
    private var dialog: AlertDialog? = null

    /**
     * The string is resolved from the resource right away, through the constructor's context.
     */
    fun setSubtitleRes(subtitleResId: Int): CommonAlertDialog = apply {
        this.subtitle = context.getString(subtitleResId)
    }

    fun setSubtitle(subtitle: CharSequence): CommonAlertDialog = apply {
        this.subtitle = subtitle
    }

    fun setTitleRes(titleResId: Int): CommonAlertDialog = apply {
        title = context.getString(titleResId)
    }

    fun setTitle(title: String): CommonAlertDialog = apply {
        this.title = title
    }

    /**
     * Returns null and shows nothing when the context is an Activity that is finishing. Otherwise
     * it shows the dialog at once and returns it. Each call shows a new dialog and replaces the
     * stored one.
     */
    fun create(): AlertDialog? {
        val activity = context as? Activity

        if (activity != null && activity.isFinishing) {
            return null
        }

        Logger.log("CommonAlertDialog: $title - $message")
        // 중립 버튼이 있으면 항상 세로 배치
        val stringAdapter = if (neutralButton != null) {
            ButtonOrientation.VERTICAL
        } else {
            buttonOrientation
        }

        val builder = AlertDialog.Builder(context)
        val dialogLayout = FrameLayout(context)

        builder.setView(dialogLayout)
        // The dialog is shown before its content exists, and the layout is inflated afterwards
        // into dialogLayout, which the dialog already holds as its view.
        val dialog = builder.show()

        // A transparent decor view keeps the window's default background from framing the inflated
        // layout's own background.
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)

        val layout = when (stringAdapter) {
            ButtonOrientation.VERTICAL -> R.layout.dialog_common_alert_vertical
            ButtonOrientation.HORIZONTAL -> R.layout.dialog_common_alert_horizontal
        }

        // Passing dialogLayout as the root attaches the layout to it and returns that root, so the
        // lookups below search inside it.
        val inflatedView = dialog.layoutInflater.inflate(layout, dialogLayout)

        val iconView: ImageView = inflatedView.findViewById(android.R.id.icon)
        val titleView: TextView = inflatedView.findViewById(android.R.id.title)
        val subtitleView: TextView =
            inflatedView.findViewById(R.id.subtitle)
        val messageView: TextView =
            inflatedView.findViewById(android.R.id.message)
        val positiveButtonView: Button =
            inflatedView.findViewById(android.R.id.button1)
        val negativeButtonView: Button =
            inflatedView.findViewById(android.R.id.button2)

        messageView.setTextIsSelectable(messageSelectable)

        // These three binds must run before bindMessage, because it reads the visibility they set.
        bindIcon(iconView)
        bindTitle(titleView)
        bindSubtitle(subtitleView)

        // When the icon, title and subtitle are all hidden, the message is styled as the heading.
        // For example, a dialog that only calls setMessage gets the bold colour at 16sp.
        bindMessage(
            messageView,
            iconView.visibility == View.GONE && titleView.visibility == View.GONE && subtitleView.visibility == View.GONE
        )

        // The custom view goes into R.id.customViewContainer of the inflated layout.
        customView?.let {
            inflatedView.findViewById<FrameLayout>(R.id.customViewContainer).addView(it)
        }

        bindButton(negativeButtonView, negativeButton)
        bindButton(positiveButtonView, positiveButton)

        // button3 is made visible here, but bindButton hides it again when neutralButton is null,
        // for example when VERTICAL was chosen through setButtonOrientation with no neutral
        // button.
        if (stringAdapter == ButtonOrientation.VERTICAL) {
            inflatedView.findViewById<Button>(android.R.id.button3).apply {
                visibility = View.VISIBLE
                bindButton(this, neutralButton)
            }
        }

        // Cancel settings are applied after show() and still take effect on the live dialog.
        dialog.setCancelable(cancelable)
        dialog.setOnCancelListener(cancelListener)
        this.dialog = dialog

        return dialog
    }

    /**
     * Returns null when no dialog is stored, otherwise Unit after dismissing it.
     */
    fun dismiss(): Unit? {
        return dialog?.dismiss()
    }

    fun setButtonOrientation(buttonOrientation: ButtonOrientation): CommonAlertDialog = apply {
        this.buttonOrientation = buttonOrientation
    }

    fun setCancelable(cancelable: Boolean): CommonAlertDialog = apply {
        this.cancelable = cancelable
    }

    fun setIconRes(iconResId: Int): CommonAlertDialog = apply {
        this.iconResId = iconResId
    }

    fun setIcon(icon: Drawable): CommonAlertDialog = apply {
        this.icon = icon
    }

    fun setMessageRes(messageResId: Int): CommonAlertDialog = apply {
        this.message = context.getString(messageResId)
    }

    /**
     * 메시지 텍스트 선택은 기본값 false 이며, [isTextSelectable] 을 true 로 주면 선택할 수 있다.
     */
    fun setMessage(message: CharSequence?, isTextSelectable: Boolean = false): CommonAlertDialog = apply {
        this.message = message
        this.messageSelectable = isTextSelectable
    }

    /**
     * text is a string resource id and textColor a colour resource id. When autoDismiss is true
     * the dialog closes after the callback runs.
     */
    fun setNeutralButtonCallback(
        text: Int,
        textColor: Int? = null,
        autoDismiss: Boolean = true,
        callback: (() -> Unit)? = null
    ): CommonAlertDialog = apply {
        neutralButton = ButtonConfig(text, textColor, autoDismiss, callback)
    }

    /**
     * This variant takes a DialogInterface listener, which is called with the stored dialog and a
     * which value of 0.
     */
    @Hidden
    fun setNegativeButton(
        text: Int,
        textColor: Int? = null,
        autoDismiss: Boolean = true,
        listener: DialogInterface.OnClickListener?
    ): CommonAlertDialog = apply {
        negativeButton = ButtonConfig(text, textColor, autoDismiss, listener)
    }

    fun setNegativeButtonCallback(
        text: Int,
        textColor: Int? = null,
        autoDismiss: Boolean = true,
        callback: (() -> Unit)? = null
    ): CommonAlertDialog = apply {
        negativeButton = ButtonConfig(text, textColor, autoDismiss, callback)
    }

    fun setOnCancelListener(cancelListener: DialogInterface.OnCancelListener): CommonAlertDialog = apply {
        this.cancelListener = cancelListener
    }

    /**
     * The callback is wrapped in a cancel listener. invokeCallback ignores the DialogInterface
     * argument.
     */
    fun setOnCancelCallback(callback: () -> Unit): CommonAlertDialog = apply {
        this.cancelListener = DialogInterface.OnCancelListener { di -> invokeCallback(callback, di) }
    }

    @Hidden
    fun setPositiveButton(
        text: Int,
        textColor: Int? = null,
        autoDismiss: Boolean = true,
        listener: DialogInterface.OnClickListener?
    ): CommonAlertDialog = apply {
        positiveButton = ButtonConfig(text, textColor, autoDismiss, listener)
    }

    fun setPositiveButtonCallback(
        text: Int,
        textColor: Int? = null,
        autoDismiss: Boolean = true,
        callback: (() -> Unit)? = null
    ): CommonAlertDialog = apply {
        positiveButton = ButtonConfig(text, textColor, autoDismiss, callback)
    }

    /**
     * A null or blank subtitle hides the view. For example, "  " leads to GONE.
     */
    private fun bindSubtitle(titleView: TextView) {
        if (subtitle != null && !subtitle.isNullOrBlank()) {
            titleView.text = subtitle
        } else {
            titleView.visibility = View.GONE
        }
    }

    /**
     * The same rule applies to the title: null or blank hides the view.
     */
    private fun bindTitle(titleView: TextView) {
        if (title != null && !title.isNullOrBlank()) {
            titleView.text = title
        } else {
            titleView.visibility = View.GONE
        }
    }

    /**
     * A null config hides the button. Otherwise the button gets its text, an optional colour and a
     * click handler.
     */
    private fun bindButton(button: Button, dialogButton: ButtonConfig?) {
        if (dialogButton == null) {
            button.visibility = View.GONE
        } else {
            button.text = context.getString(dialogButton.textResId)
            // textColor is a colour resource id resolved through ContextCompat, not a colour
            // value.
            dialogButton.textColor?.let { colorResId ->
                button.setTextColor(ContextCompat.getColor(context, colorResId))
            }
            button.setOnSingleClickListener { onButtonClick(dialogButton, it) }
        }
    }

    /**
     * The listener always gets which = 0, whatever button was pressed, and it runs before any auto
     * dismiss. If no dialog is stored, the click does nothing.
     */
    private fun onButtonClick(
        dialogButton: ButtonConfig,
        view: View
    ) {
        dialog?.let { dialog ->
            dialogButton.listener?.onClick(dialog, 0)
            if (dialogButton.autoDismiss) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Exactly one source is used, in the order URL, drawable, resource id. When none is set, the
     * icon view is hidden.
     */
    private fun bindIcon(imageView: ImageView) {
        if (iconUrl != null) {
            imageView.layoutParams = imageView.layoutParams.apply {
                width = iconSize
                height = iconSize
            }
            // The URL image is loaded as a circle and sized square to iconSize.
            Glide.with(context).load(iconUrl).circleCrop().override(iconSize).into(imageView)
        } else if (icon != null) {
            (icon as? AnimationDrawable)?.let { animationDrawable ->
                imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        if (imageView.isVisible) {
                            animationDrawable.start()
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        animationDrawable.stop()
                    }
                })
            }
            imageView.setImageDrawable(icon)
        } else if (iconResId > 0) {
            imageView.setImageResource(iconResId)
        } else {
            imageView.visibility = View.GONE
        }
    }

    /**
     * The bold style is applied before the message is checked, so it also lands on a view that is
     * about to be hidden.
     */
    private fun bindMessage(messageView: TextView, isBoldStyle: Boolean) {
        if (isBoldStyle) {
            messageView.setTextColor(ContextCompat.getColor(context, ColorResources.boldMessageText))
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        if (!message.isNullOrBlank()) {
            messageView.text = message
            // LinkMovementMethod makes link spans in the message clickable.
            messageView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            messageView.visibility = View.GONE
        }
    }

    /**
     * Holds one button's text resource, optional colour resource, auto-dismiss flag and click
     * listener. A null listener still gives a visible button that can auto-dismiss.
     */
    class ButtonConfig(
        val textResId: Int,
        val textColor: Int?,
        val autoDismiss: Boolean,
        val listener: DialogInterface.OnClickListener?
    ) {
        /**
         * Adapts a no-argument callback into a click listener that ignores its dialog and which
         * arguments. A null callback gives a null listener.
         */
        constructor(
            textResId: Int,
            textColor: Int?,
            autoDismiss: Boolean,
            callback: (() -> Unit)?
        ) : this(
            textResId = textResId,
            textColor = textColor,
            autoDismiss = autoDismiss,
            listener = callback?.let {
                DialogInterface.OnClickListener { _, _ -> it.invoke() }
            }
        )
    }

    /**
     * The DialogInterface argument is unused here; only the callback is run.
     */
    private fun invokeCallback(callback: () -> Unit, di: DialogInterface) {
        callback.invoke()
    }
}
