/*
 * Pairs a field name with its error message, with value equality.
 */
package validation

data class ValidationError(val field: String, val message: String)
