/*
 * Describes what a toolbox screen supplies to its collaborators: its presenter, the translation,
 * currency and weather handlers, an error handler, its lifecycle, and lookup of strings, formatted
 * strings and colors by resource id.
 */
package app.toolbox.weather

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import app.di.ErrorHandler
import com.telretec.triple.view.ToolboxActivity

interface ToolboxView {
    fun getPresenter(): ToolboxInteractor
    fun getTranslationHandler(): ToolboxActivity.TranslationHandler
    fun getCurrencyHandler(): ToolboxActivity.CurrencyHandler
    fun getWeatherHandler(): ToolboxActivity.WeatherHandler
    fun getToolErrorHandler(): ErrorHandler
    val lifecycle: Lifecycle
    fun getString(@StringRes resId: Int): String
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
    fun getColor2(@ColorRes colorResId: Int): Int
}
