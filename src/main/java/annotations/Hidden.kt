/*
 * A marker annotation with no parameters, using the default retention and targets.
 */
package annotations

annotation class Hidden
