/*
 * Each @JvmStatic function forwards to its app.extension extension so Java can call it statically.
 * hideSoftKeyboard just repeats hideKeyboard(activity).
 */
package app.util

import android.app.Activity
import android.view.View
import app.extension.hideKeyboard as hideKeyboardOf
import app.extension.showKeyboard as showKeyboardOf

/** Static keyboard calls over the view and activity extensions in app.extension. */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(view: View?) {
        // A null view goes straight to the extension, whose receiver is nullable.
        view.hideKeyboardOf()
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) = activity.hideKeyboardOf()

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) = hideKeyboard(activity)

    @JvmStatic
    fun showKeyboard(view: View) = view.showKeyboardOf()
}
