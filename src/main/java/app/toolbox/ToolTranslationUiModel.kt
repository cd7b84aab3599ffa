/*
 * Backs the translation tool item by narrowing the app's translation languages to those the tool
 * lists, then asynchronously picking a starting language from the code stored for this trip and
 * destination, or the first offered one. Input text, its clear button and the language label are
 * observable fields for the layout, while focus and the keyboard Go action are passed to the
 * activity's TranslationHandler.
 */
package app.toolbox

import androidx.lifecycle.coroutineScope
import com.telretec.triple.R
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.config.Destination
import app.extension2.isNotNullOrEmpty
import app.extension2.safelyLaunch
import app.toolbox.weather.ToolboxInteractor
import app.toolbox.weather.ToolboxView
import com.telretec.triple.api.model.response.Tool
import com.telretec.triple.api.model.response.ToolTranslation
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.integration.firebase.model.TranslationLanguage
import com.telretec.triple.view.ToolboxActivity.TranslationHandler

class ToolTranslationUiModel(
    value: ToolTranslation,
    tool: Tool,
    private val trip: Trip,
    private val destination: Destination,
    private val provider: ToolboxView
) : ToolUiModel(tool), TextView.OnEditorActionListener {

    val toolboxListener: TranslationHandler = provider.getTranslationHandler()

    private val translationRepository: ToolboxInteractor = provider.getPresenter()

    private var selectedLanguage: TranslationLanguage? = null
    var languages: List<TranslationLanguage> = ArrayList()
        private set

    val languageName = ObservableField<String>()
    val inputText = object : ObservableField<String>() {
        // Every write, including clearInput's null, recomputes showClear from the new value.
        override fun set(value: String?) {
            super.set(value)
            showClear.set(value.isNotNullOrEmpty)
        }
    }
    val showClear = ObservableBoolean()

    override val layoutId: Int
        get() = R.layout.item_tool_translation

    init {
        // Only languages listed by the tool are offered; an empty list offers none.
        languages = translationRepository.getTranslationLanguages().filter { language ->
            value.languages?.any { code -> code == language.code } ?: false
        }

        provider.lifecycle.coroutineScope.safelyLaunch {
            val code = translationRepository.getGeotagSpotCode(trip.id, destination.destinationId)
            // With no offered languages this passes null, leaving the selection empty; otherwise
            // the chosen code is also written back through setGeotagLanguage.
            val languageFirebase = languages.firstOrNull { code == it.code } ?: languages.firstOrNull()
            setSelectedLanguage(languageFirebase)
        }

        mutableText.value = provider.getString(R.string.toolbox_translation_description)
    }

    override fun refresh() { }

    fun clearInput() {
        inputText.set(null)
    }

    /**
     * Losing focus does nothing.
     */
    fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            toolboxListener.onToolClicked(this)
        }
    }

    fun getSelectedLanguage(): TranslationLanguage? {
        return selectedLanguage
    }

    /**
     * Null only clears the selection; a language updates the label at once and saves its code in a
     * separate coroutine, so the stored value may lag behind selectedLanguage.
     */
    fun setSelectedLanguage(g: TranslationLanguage?) {
        g?.let {
            languageName.set(g.language)

            provider.lifecycle.coroutineScope.safelyLaunch {
                translationRepository.setGeotagLanguage(trip, destination.destinationId, g.code)
            }
        }

        selectedLanguage = g
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only Go triggers a translation, but returning true reports every editor action as
        // handled.
        if (v != null && actionId == EditorInfo.IME_ACTION_GO) {
            toolboxListener.applyTranslation(this)
        }
        return true
    }
}
