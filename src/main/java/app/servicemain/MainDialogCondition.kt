/*
 * Contract for a main-screen dialog: suspending match check, blocking flag, display.
 */
package app.servicemain

interface MainDialogCondition {
    suspend fun isMatched(): Boolean
    fun isBlocking(): Boolean = false
    fun show()

    suspend fun apply(): MainDialogCondition? = if (isMatched()) this else null
}
