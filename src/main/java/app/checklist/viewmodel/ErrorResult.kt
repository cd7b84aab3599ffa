package app.checklist.viewmodel

/**
 * A value that a LiveData hands to its observer once: [getContentOrNull] gives it on the first
 * call and null afterwards; [content] reads it regardless.
 */
open class ErrorResult<out T>(val content: T) {

    private var handled = false

    fun getContentOrNull(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
