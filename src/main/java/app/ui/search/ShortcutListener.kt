/*
 * Click callbacks for the two tappable search results: shortcuts and typeahead suggestions.
 */
package app.ui.search

import com.telretec.triple.api.model.response.Typeahead

interface ShortcutListener {

    fun onShortcutClicked(shortcut: Shortcut)

    fun onTypeaheadClicked(typeahead: Typeahead)
}
