/*
 * Sends and verifies SMS one-time codes, posting form fields and returning each raw body as a
 * String through the scalars converter. create() builds the service on a fresh client from the
 * shared ValvoVelAPI.client builder.
 */
package app.valvovel.android.backend

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthService {
    @FormUrlEncoded
    @POST("api/send-otp")
    suspend fun sendSmsOTP(@Field("phone") phone: String): Response<String>

    @FormUrlEncoded
    @POST("api/verify-otp")
    suspend fun verifySmsOTP(
        @Field("otp") otp: String,
        @Field("phone") phone: String,
        @Field("session") session: String
    ): Response<String>

    companion object {
        // baseUrl is a getter, so a valvovel.server property set before this call redirects these
        // requests.
        fun create(): AuthService {
            return Retrofit.Builder()
                .client(ValvoVelAPI.client.build())
                .baseUrl(ValvoVelAPI.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AuthService::class.java)
        }
    }
}
