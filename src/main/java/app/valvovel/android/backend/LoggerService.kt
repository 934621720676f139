/*
 * Sends app log entries to api/logger as form posts, adding the device model, the app version and
 * the signed-in Firebase uid by default. The two Activity extensions write to Logcat first and
 * then pass the upload to ioCoroutine. Each upload builds a new service through create().
 */
package app.valvovel.android.backend

import android.app.Activity
import android.os.Build
import android.util.Log
import app.valvovel.android.BuildConfig
import app.valvovel.android.utils.ignoreError
import app.valvovel.android.utils.ioCoroutine
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoggerService {
    /**
     * Defaults are evaluated on each call, so zcc is whichever Firebase user is signed in at that
     * moment. Retrofit leaves out form fields whose value is null, so message, error or zcc may be
     * missing from the body.
     */
    @FormUrlEncoded
    @POST("api/logger")
    suspend fun log(
        @Field("tag") tag: String,
        @Field("message") message: String? = null,
        @Field("error") error: String? = null,
        @Field("zcc") zcc: String? = Firebase.auth.uid,
        @Field("mobile") mobile: String = Build.MODEL + "/" + Build.DEVICE,
        @Field("version") version: String = "${BuildConfig.VERSION_NAME}/${BuildConfig.VERSION_CODE}"
    ): Response<JsonObject>

    companion object {
        fun create(): LoggerService {
            // The 10-second limit is set on a copy, so the shared ValvoVelAPI.client builder keeps
            // its own for the other services.
            return Retrofit.Builder()
                .client(ValvoVelAPI.client.build().newBuilder().callTimeout(10, TimeUnit.SECONDS).build())
                .baseUrl(ValvoVelAPI.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LoggerService::class.java)
        }

        fun Activity.logDebugToAws(string: String) = ignoreError {
            Log.d(
                localClassName, "logDebugToAws: $string"
            )
            ioCoroutine {
                // The activity's localClassName is the tag, and the text goes in message while
                // error stays null.
                create().log(localClassName, message = string)
            }
        }

        fun Activity.logErrorToAws(string: String) = ignoreError {
            Log.e(
                localClassName, "logErrorToAws: $string"
            )
            ioCoroutine {
                create().log(localClassName, error = string)
            }
        }

    }
}
