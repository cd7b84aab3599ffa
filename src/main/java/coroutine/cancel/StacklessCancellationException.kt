/*
 * Base for cancellation exceptions that skip stack capture: filling in the stack trace just
 * installs the shared empty array and returns the exception.
 */
package coroutine.cancel

import java.util.concurrent.CancellationException

/**
 * 无堆栈取消异常
 */
abstract class StacklessCancellationException(message: String) : CancellationException(message) {

    override fun fillInStackTrace(): Throwable {
        // 使用空数组表示无堆栈
        stackTrace = StackTraces.EMPTY_STACK_TRACE
        return this
    }
}
