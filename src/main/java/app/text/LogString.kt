package app.text

/** The text the logging agent writes for an event. */
fun Any.toLogString(): String = "${javaClass.simpleName}: $this"
