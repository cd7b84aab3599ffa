/*
 * Declares an empty singleton with no members; it holds no state or behavior.
 */
package capture

object CaptureUtils
