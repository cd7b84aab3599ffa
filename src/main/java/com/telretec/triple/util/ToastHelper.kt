/*
 * Shows short toasts, by default with a custom top-aligned layout, and records each message as an
 * analytics event. showToast resolves a string resource and calls showMessage, which checks the
 * context, the text and the thread's Looper before calling showToastInternal and then tracking the
 * message. From Android 12, a toast is built only for an Activity that is not finishing, and other
 * contexts only log the message. The analytics event is tracked even when no toast was built.
 */
package com.telretec.triple.util

import analytics3.FaEvent
import analytics3.FaParam
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.telretec.triple.R
import app.logging.Logger
import app.analytics3.Analytics
import app.analytics3.CodeProvider
import app.analytics3.ReferenceProvider

@Suppress("DEPRECATION")
object ToastHelper {

    @Suppress("KotlinConstantConditions")
    private fun Context.isActivityAlive(): Boolean {
        val activity = this as? Activity
        return activity != null && !activity.isFinishing
    }

    private fun Context.showToastInternal(message: CharSequence, isCustom: Boolean = true) {
        val currentToast: Toast? =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT)
        } else {
            if (isActivityAlive()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT)
            } else {
                val detail = "Over android 12, Use UI context! Version:${Build.VERSION.RELEASE} msg: $message"
                Logger.info(detail)
                null
            }
        }

        // In custom mode the toast's view is replaced by toast_custom, inflated without a parent,
        // which shows the message pinned to the top and spread across the width.
        if (currentToast != null && isCustom) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            currentToast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, 0)
            val view = inflater.inflate(R.layout.toast_custom, null)
            val messageTextView = view.findViewById<TextView>(R.id.toast_message)
            messageTextView.text = message
            currentToast.view = view
        }

        if (currentToast != null) {
            currentToast.show()
        }
    }

    @JvmStatic
    fun showToast(
        context: Context,
        resId: Int,
        isCustom: Boolean = true,
    ) {
        showMessage(context, context.getString(resId), isCustom)
    }

    @JvmStatic
    fun showMessage(
        context: Context?,
        text: CharSequence?,
        isCustom: Boolean = true,
    ) {
        // Toasts need a thread with a Looper, so on a thread without one the call does nothing: it
        // shows no toast and tracks no event.
        if (context != null && text != null && Looper.myLooper() != null) {
            context.showToastInternal(text, isCustom)

            val referenceProvider = context as? ReferenceProvider

            val reference = referenceProvider?.reference

            // Newlines become spaces so the tracked message stays on one line; for example,
            // "Saved\nRetry" becomes "Saved Retry".
            val param = FaParam("message" to text.replace("\n".toRegex(), " "))

            // A non-null reference from a ReferenceProvider is used first as the event action, and
            // otherwise a CodeProvider's code string resource is used. A context that is neither
            // tracks nothing.
            if (reference != null) {
                Analytics.track(
                    FaEvent(
                        action = reference,
                        category = context.getString(R.string.toast_category),
                        faParam = param,
                    )
                )
            } else if (context is CodeProvider) {
                val code = context.getString(context.code)

                Analytics.track(
                    FaEvent(
                        action = code,
                        category = context.getString(R.string.toast_category),
                        faParam = param,
                    )
                )
            }
        }
    }
}
