/*
 * Builds Activity-bound error UI helpers; both functions cast the Context to AppCompatActivity, so
 * any other Context throws ClassCastException.
 */
package app.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.helper.LocationSettingsChecker
import app.logic.ErrorMessageResolver

object ErrorUiProvider {

    fun createErrorHandler(context: Context, errorMessages: ErrorMessageResolver): ErrorHandler {
        return ActivityErrorHandler(context as AppCompatActivity, errorMessages)
    }

    fun createAlertDialogHandler(context: Context): LocationSettingsChecker {
        return LocationSettingsChecker(context as AppCompatActivity)
    }
}
