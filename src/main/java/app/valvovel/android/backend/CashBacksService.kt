/*
 * Reads, claims and redeems a customer's cashbacks by putting zcc, and id or zmc, into the URL
 * path of each request. Gson turns response bodies into the result types or a JsonObject. create()
 * builds the service on a fresh client from the shared ValvoVelAPI.client builder.
 */
package app.valvovel.android.backend

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import unnamed.CashBacksDataResult
import unnamed.RedeemCashBacksResult

interface CashBacksService {

    @GET("customer-cashbacks/customer/{zcc}")
    suspend fun getAllCashBacks(@Path("zcc") zcc: Long): Response<CashBacksDataResult>

    @POST("customer-cashbacks/customer/{zcc}/claim/{id}")
    suspend fun claimCashBack(
        @Path("zcc") zcc: Long,
        @Path("id") id: Long
    ): Response<JsonObject>

    @GET("customer-cashbacks/customer/{zcc}/redeem/{zmc}")
    suspend fun getRedeemAmount(
        @Path("zcc") zcc: Long, @Path("zmc") zmc: Long
    ): Response<RedeemCashBacksResult>

    companion object {
        fun create(): CashBacksService {

            // Uses its own fixed host instead of ValvoVelAPI.baseUrl, so the isProd switch does
            // not change where these calls go.
            return Retrofit.Builder()
                .client(ValvoVelAPI.client.build()).baseUrl(ValvoVelAPI.serverUrl("https://transfer.service.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CashBacksService::class.java)
        }
    }
}
