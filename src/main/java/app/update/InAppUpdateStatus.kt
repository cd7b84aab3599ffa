/*
 * Holds an attempted update's version code and its staleness days then.
 */
package app.update

data class InAppUpdateStatus(val versionCode: Int, val lastStalenessDays: Int)
