/*
 * Groups bridge handlers by kind, and each kind carries a lowercase string value.
 */
package app.zenravik.bridge

enum class ActionCategory(val value: String) {

    COMMON("common"),
    AUTH("auth"),
    MEMBER("member"),
    TRACKING("tracking"),
    NONE("none");
}
