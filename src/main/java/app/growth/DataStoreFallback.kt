package app.growth

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Read failures fall back to empty preferences; any other error is rethrown.
suspend fun FlowCollector<Preferences>.readValueOrFallback(exception: Throwable) {
    if (exception is IOException) {
        Timber.i(exception)
        // Readers then see every key as absent and continue instead of failing.
        emit(emptyPreferences())
    } else {
        throw exception
    }
}
