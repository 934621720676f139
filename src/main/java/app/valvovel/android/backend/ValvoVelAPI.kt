package app.valvovel.android.backend

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ValvoVelAPI {
    const val isProd = true

    private val logger = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * This builder is shared and mutable, so settings added to it carry into every later build().
     */
    val client = OkHttpClient.Builder()

    val baseUrl = "https://${if (isProd) "api" else "api-test"}.service.example/"

}
