/*
 * Posts a phone number to api/test and reads the reply as a JsonObject through Gson. create()
 * builds the service on a fresh client from ValvoVelAPI.client and the current baseUrl.
 */
package app.valvovel.android.backend

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TestService {
    @FormUrlEncoded
    @POST("api/test")
    suspend fun test(
        @Field("phone") phone: String,
    ): Response<JsonObject>

    companion object {
        fun create(): TestService {
            return Retrofit.Builder()
                .client(ValvoVelAPI.client.build())
                .baseUrl(ValvoVelAPI.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TestService::class.java)
        }
    }
}
