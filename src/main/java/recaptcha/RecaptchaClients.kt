/*
 * Supplies a static factory that builds a RecaptchaClient2 from a Context.
 */
package recaptcha

import android.content.Context
import com.google.android.gms.internal.recaptchabase.zzl

object RecaptchaClients {
    @JvmStatic
    fun create(context: Context): RecaptchaClient2 = zzl(context)
}
