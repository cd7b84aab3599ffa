/*
 * Exception type carrying only a message, built on BaseException.
 */
package app.syvonia

import app.error5.BaseException

class SignatureBannerException(message: String) : BaseException(message)
