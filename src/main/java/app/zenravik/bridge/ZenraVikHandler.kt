/*
 * Every bridge command implements this; the executor looks handlers up by commandName.
 */
package app.zenravik.bridge

interface ZenraVikHandler {
    val category: ActionCategory
    val commandName: String
    suspend fun handle(message: ZenraVikMessage, interactor: ZenraVikInteractor): String?
}
