/*
 * Requests a token from api/create-token by posting transactionKey, and returns the raw body as a
 * String through the scalars converter. create() builds the service on a fresh client from the
 * shared ValvoVelAPI.client builder and the current baseUrl.
 */
package app.valvovel.android.backend

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TransactionsService {
    @FormUrlEncoded
    @POST("api/create-token")
    suspend fun createOrderId(
        @Field("transactionKey") transactionKey: String
    ): Response<String>

    companion object {
        fun create(): TransactionsService {
            return Retrofit.Builder()
                .client(ValvoVelAPI.client.build())
                .baseUrl(ValvoVelAPI.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(TransactionsService::class.java)
        }
    }
}
