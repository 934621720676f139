/*
 * Shows a claim screen that reads a cash-back ID and amount from the launching intent and draws a
 * scratch card over a faded background image. The lambda handed to ScratchCard sends the claim
 * request on an IO coroutine. It then finishes the activity on the main coroutine. A missing
 * response body shows an error toast before closing; otherwise the code logs the result, waits
 * half a second and closes.
 */
package app.valvovel.android

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.valvovel.android.backend.CashBacksService
import app.valvovel.android.ui.components.ScratchCard
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.utils.getIntegerZcc
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.mainCoroutine
import kotlinx.coroutines.delay

class ScratchRewardActivity : ComponentActivity() {

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras fall back to 0 for ID and 0F for AMOUNT, and the keys must match the ones
        // the launching intent used.
        val id = intent.getLongExtra("ID", 0)
        val amount = intent.getFloatExtra("AMOUNT", 0F)

        // Everything below is built inside ValvoVelTheme, so the Material components pick up the
        // app theme.
        setContent {
            ValvoVelTheme {
                // The Scaffold supplies the top bar, whose navigation icon calls onBackPressed to
                // leave without claiming.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { Text(text = "Claim Cash Back") },
                            navigationIcon = {
                                IconButton(onClick = {
                                    onBackPressed()
                                }) {
                                    Icon(
                                        imageVector = Icons.Filled.ArrowBack,
                                        contentDescription = "Return to previous screen"
                                    )
                                }
                            }
                        )
                    }
                ) {
                    // Box children are drawn in order, so the background image lies under the
                    // scratch card, and both are centred in the full content area.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // At 0.2 alpha and cropped to fill the box, the image serves only as a
                        // backdrop; a null contentDescription marks it as decorative for
                        // accessibility services.
                        Image(
                            painter = painterResource(id = R.drawable.question_marks),
                            modifier = Modifier
                                .fillMaxSize()
                                .alpha(0.2F),
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                        // The amount is only passed to the card; the claim request below sends
                        // just getIntegerZcc() and id.
                        ScratchCard(amount = amount) {
                            // The request and delay run inside this ioCoroutine block; the toast
                            // and the two finish() calls are handed to mainCoroutine.
                            ioCoroutine {
                                val response =
                                    CashBacksService.create().claimCashBack(getIntegerZcc(), id)
                                // A null body is the only failure test here, whatever the status
                                // code.
                                val body = response.body()
                                if (body == null) {
                                    // Toast and finish() are UI calls that must run on the main
                                    // thread, so they are switched off the IO coroutine.
                                    mainCoroutine {
                                        Toast.makeText(
                                            this@ScratchRewardActivity,
                                            "Something went wrong!",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        finish()
                                    }
                                } else {
                                    // The status code and body are only logged under TAG and are
                                    // not otherwise checked.
                                    Log.d(TAG, "onCreate: ${response.code()}")
                                    Log.d(TAG, "onCreate: $body")
                                    // delay suspends rather than blocking the IO thread, which
                                    // keeps the screen up for 500 ms before it closes.
                                    delay(timeMillis = 500)
                                    mainCoroutine {finish()}
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Tag used by both Log.d calls above.
         */
        private const val TAG = "ScratchRewardActivity"
    }

}
