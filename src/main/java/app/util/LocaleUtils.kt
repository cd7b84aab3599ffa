/*
 * Builds a language-country tag, e.g. Locale("ja", "JP") gives "ja-JP", or only the language, such
 * as "en", when no country is set.
 */
package app.util

import java.util.Locale

object LocaleUtils {
    /**
     * """en-US"""や"""ja-JA"""の様なLocaleのIDを返す
     */
    fun getLocaleTag(locale: Locale): String {
        return if (locale.country.isEmpty()) {
            locale.language
        } else {
            locale.language + "-" + locale.country
        }
    }
}
