/*
 * An exception that carries a nullable e-mail address along with its message.
 */
package com.telretec.triple.exception

import app.error5.BaseException

class EmailVerificationException(val email: String?, message: String?) : BaseException(message)
