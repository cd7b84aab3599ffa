/*
 * BaseException subclass that requires a non-null message when it is constructed.
 */
package app.error5

class ConfigException(message: String) : BaseException(message)
