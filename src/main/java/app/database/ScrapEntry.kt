/*
 * Pairs an id with whether it has a comment; data-class equality compares both values.
 */
package app.database

data class ScrapEntry(val id: String, val hasComment: Boolean)
