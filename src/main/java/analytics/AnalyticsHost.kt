package analytics

import android.content.Intent

/**
 * A screen that reads its launch extras. BaseActivity and ComposeBaseActivity call
 * readIntentExtras with the launching intent in onCreate; when it throws, the error is tracked
 * and the screen finishes.
 */
interface AnalyticsHost {
    fun readIntentExtras(intent: Intent)
}
