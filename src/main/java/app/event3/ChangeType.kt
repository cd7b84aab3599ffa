/*
 * Names three kinds of change: an addition, an edit and a deletion.
 */
package app.event3

enum class ChangeType {

    ADDED,

    EDITED,

    DELETED
}
