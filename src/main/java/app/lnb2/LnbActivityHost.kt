/*
 * Contract for an activity hosting the LNB that can refresh it and handle intents.
 */
package app.lnb2

import android.content.Intent

interface LnbActivityHost : LnbHost {

    fun refreshLnb()

    fun handleIntent(intent: Intent)
}
