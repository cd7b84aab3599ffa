/*
 * A Retrofit endpoint that POSTs an assessment request. The project name fills the path, and the
 * key is sent as a query parameter.
 */
package app.api

import app.recaptcha3.ReCaptchaRequest
import app.recaptcha3.ReCaptchaResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssessmentApi {
    @POST("/v1/projects/{projectName}/assessments")
    suspend fun createAssessment(
        @Path("projectName") projectName: String,
        @Query("key") apiKey: String,
        @Body request: ReCaptchaRequest,
    ): ReCaptchaResponse
}
