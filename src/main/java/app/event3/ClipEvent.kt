/*
 * Event carrying a clip id, with no wrapped value, so value is null.
 */
package app.event3

class ClipEvent(val clipId: String) : Wrapper<Any>()
