/*
 * Sort direction for child replies, sent to the service by constant name.
 */
package community

enum class SortOrder {
    ASC, DESC
}
