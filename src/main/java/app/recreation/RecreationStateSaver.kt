/*
 * Lets an activity hand off saving and restoring its instance-state bundle to another object.
 */
package app.recreation

import android.os.Bundle

interface RecreationStateSaver {

    fun saveState(outState: Bundle)

    fun restoreState(savedInstanceState: Bundle)
}
