/*
 * An exception that carries only a message, built on BaseException.
 */
package app.exception

import app.error5.BaseException

class MessageException(message: String) : BaseException(message)
