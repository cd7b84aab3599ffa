/*
 * Collects validation errors in insertion order; errors is a live read-only view of the list.
 */
package validation

class ValidationErrorCollector {
    private val mutableErrors = mutableListOf<ValidationError>()
    val errors: List<ValidationError> get() = mutableErrors

    fun add(error: ValidationError) { mutableErrors += error }

    val isEmpty: Boolean get() = mutableErrors.isEmpty()
}
