/*
 * Base for commands that need no work: handle is final and always returns null, so subclasses only
 * name their category and command.
 */
package app.zenravik.bridge

abstract class ZenraVikActionBase : ZenraVikHandler {

    final override suspend fun handle(
        message: ZenraVikMessage,
        interactor: ZenraVikInteractor
    ): String? = null
}
