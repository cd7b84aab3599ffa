/*
 * Holds one shared empty stack trace array that can be reused instead of allocating a new one each
 * time.
 */
package coroutine.cancel

/**
 * 堆栈跟踪
 */
internal object StackTraces {

    val EMPTY_STACK_TRACE = emptyArray<StackTraceElement>()
}
