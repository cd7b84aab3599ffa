/*
 * Maps every throwable, whatever its type, to the same default error string, so it never returns
 * null.
 */
package app.error3

import android.content.Context
import com.telretec.triple.R.string as ResourceIds

class DefaultErrorHandler(context: Context) : BaseErrorHandler(context) {

    override fun toMessage(e: Throwable): String {
        return getErrorString(id = ResourceIds.error_message_default)
    }
}
