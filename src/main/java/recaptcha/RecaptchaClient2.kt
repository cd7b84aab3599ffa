/*
 * Declares a reCAPTCHA client whose init and execute calls each return a Task.
 */
package recaptcha

import com.google.android.gms.tasks.Task

interface RecaptchaClient2 {
    fun init(initRequest: InitRequest): Task<InitResponse>
    fun execute(executeRequest: ExecuteRequest): Task<ExecuteResponse>
}
