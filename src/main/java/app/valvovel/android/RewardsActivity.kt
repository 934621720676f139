package app.valvovel.android

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.valvovel.android.backend.CashBacksService
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.utils.integerZcc
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.viewmodels.MessagesViewModel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CashBacksDataResult

@AndroidEntryPoint
class RewardsActivity : Hilt_RewardsActivity() {

    companion object {
        private const val TAG = "RewardsActivity"
    }

    var showAlertDialog by mutableStateOf(false)

    var alertMessage by mutableStateOf("")

    var cashBackData by mutableStateOf<CashBacksDataResult?>(null)
        private set

    val messagesViewModel by viewModels<MessagesViewModel>()

    val zmcMap = mutableStateMapOf<Long, String>()

    @ExperimentalFoundationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy viewModels delegate creates the view model here on the main thread,
        // before the background work in onResume first uses it.
        messagesViewModel.hashCode()
        setContent {
            ValvoVelTheme {
                Scaffold(topBar = { RewardsTopBarContent(this@RewardsActivity) }) {
                    cashBackData?.let { data -> RewardsBalanceContent(data) }
                }
            }
        }
    }

    /**
     * Runs on every resume, so the cash backs are fetched again and the state is replaced each
     * time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onCreate: Your zcc as long : ${integerZcc}")
        ioCoroutine {
            val response = CashBacksService.create().getAllCashBacks(integerZcc)

            // Stays true unless a body with a cash back list was received
            var dataMissing = true
            // With Retrofit, body() is null for a non-success response, which leaves dataMissing
            // true.
            response.body()?.let { body ->
                Log.d(TAG, "onCreate: ${response.code()}")
                Log.d(TAG, "onCreate: $body")

                // The balance can render before the shop names below are filled in.
                cashBackData = body
                cashBackData?.cashBacks?.let { cashBacks ->
                    cashBacks.forEach { cashBack ->
                        cashBack.zmcs.forEach { zmc ->

                            val get = messagesViewModel.getShopByZmc(zmc.toString())

                            // An unknown shop maps to an empty name; a zmc in several cash backs
                            // is written again with the same key.
                            zmcMap[zmc] = get?.name ?: ""
                        }
                    }
                    // A body whose cashBacks is null still counts as missing.
                    dataMissing = false
                }
            }

            if (dataMissing) {
                Firebase.crashlytics.log("")
                Log.e(TAG, "onResume: ${response.errorBody()}")
                // Toast and finish need the main thread; this block runs on the IO coroutine.
                runOnUiThread {
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }
}
