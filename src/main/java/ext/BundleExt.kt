package ext

import android.os.Bundle

/**
 * The bundle's entries as a map (ShareResultReceiver hands them to FaParam).
 */
@Suppress("DEPRECATION")
fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }
