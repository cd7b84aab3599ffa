/*
 * The kind of start that RecreationActivityAware emits on its state flow.
 */
package app.recreation

enum class RecreationType {
    FIST_CREATION, RECREATION
}
