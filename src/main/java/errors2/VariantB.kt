/*
 * Adds nothing to BaseException; only its class tells it apart.
 */
package errors2

import app.error5.BaseException

class VariantB : BaseException()
