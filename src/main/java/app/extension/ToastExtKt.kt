/*
 * Routes toast requests from fragments and contexts to ToastHelper, passing isCustom through with
 * a default of true.
 */
package app.extension

import android.content.Context
import androidx.fragment.app.Fragment
import com.telretec.triple.util.ToastHelper

fun Fragment.showToast(resId: Int, isCustom: Boolean = true) {
    ToastHelper.showMessage(context, getString(resId), isCustom)
}

fun Fragment.showToast(text: String, isCustom: Boolean = true) {
    ToastHelper.showMessage(context, text, isCustom)
}

/**
 * Unlike the Fragment overload, the resource id is passed to ToastHelper unresolved.
 */
fun Context.showToast(resId: Int, isCustom: Boolean = true) {
    ToastHelper.showToast(this, resId, isCustom)
}

fun Context.showToast(message: String, isCustom: Boolean = true) {
    ToastHelper.showMessage(this, message, isCustom)
}
