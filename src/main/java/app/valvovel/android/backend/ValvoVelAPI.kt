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

    val baseUrl get() = serverUrl("https://${if (isProd) "api" else "api-test"}.service.example/")

    /**
     * Maps a production URL to the replacement server named by the system property valvovel.server
     * (for example "http://127.0.0.1:8080/"), keeping its path and query; unchanged when it is not set.
     */
    fun serverUrl(url: String): String =
        System.getProperty("valvovel.server")?.let { url.replaceFirst(Regex("^https?://[^/]+/?"), it) } ?: url

}
