/*
 * Asks the API to send order, review and message notifications. Each is a form post naming a
 * merchant by zmc and a customer by zcc, and Gson reads the reply into a JsonObject. create()
 * builds the service from the shared client builder and baseUrl.
 */
package app.valvovel.android.backend

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NotificationsService {
    @FormUrlEncoded
    @POST("api/notify-order")
    suspend fun notifyCustomerOrder(
        @Field("zmc") zmc: String, @Field("zcc") zcc: String,
    ): Response<JsonObject>

    @FormUrlEncoded
    @POST("api/notify-review")
    suspend fun notifyMerchantReview(
        @Field("zmc") zmc: String, @Field("zcc") zcc: String,
    ): Response<JsonObject>

    /**
     * Takes zcc before zmc, unlike the other two calls, so positional arguments must follow this
     * order.
     */
    @FormUrlEncoded
    @POST("api/notify-message")
    suspend fun notifyCustomerMessage(
        @Field("zcc") zcc: String, @Field("zmc") zmc: String, @Field("from") from: String = "c",
    ): Response<JsonObject>

    companion object {
        fun create(): NotificationsService {
            return Retrofit.Builder()
                .client(ValvoVelAPI.client.build())
                .baseUrl(ValvoVelAPI.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(NotificationsService::class.java)
        }
    }
}
