/*
 * Shows the user's cash backs. On every resume the activity fetches them from CashBacksService for
 * the value from getIntegerZcc and stores the result in Compose state that the screen content
 * reads. During that fetch it turns each cash back's zmcs into shop names through
 * MessagesViewModel and puts them in zmcMap, so the cards can name where a reward was used. A
 * response without a cash back list shows a toast and closes the activity. CashBackItem turns one
 * CashBack's used, claimed and expiry fields into a card colour, a tag label and a click action.
 */
package app.valvovel.android

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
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
import app.valvovel.android.utils.getIntegerZcc
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.viewmodels.MessagesViewModel
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CashBacksDataResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.R
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.utils.drawColoredShadow
import app.valvovel.android.utils.normalDate
import app.valvovel.android.utils.superSimpleDate
import unnamed.CashBack
import java.util.Calendar
import java.util.Date

/**
 * Hilt entry point, so Hilt can supply dependencies to this activity, whose chain of base classes
 * ends at ComponentActivity.
 */
@AndroidEntryPoint(ComponentActivity::class)
class RewardsActivity : Hilt_RewardsActivity() {

    companion object {
        private const val TAG = "RewardsActivity"
    }

    /**
     * Alert state is held as Compose state, so any composable reading showAlertDialog or
     * alertMessage recomposes when it changes.
     */
    var showAlertDialog by mutableStateOf(false)

    var alertMessage by mutableStateOf("")

    /**
     * Null until a response body arrives; only onResume assigns it, and the private setter keeps
     * writes inside the activity.
     */
    var cashBackData by mutableStateOf<CashBacksDataResult?>(null)
        private set

    val messagesViewModel by viewModels<MessagesViewModel>()

    /**
     * Maps each zmc to its shop name, or to an empty string when getShopByZmc finds none. Because
     * it is Compose state, entries added during the fetch update cards already on screen.
     */
    val zmcMap = mutableStateMapOf<Long, String>()

    @ExperimentalFoundationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy viewModels delegate creates the view model here in onCreate, before the
        // ioCoroutine block in onResume first uses it.
        messagesViewModel.hashCode()
        setContent {
            ValvoVelTheme {
                // The top bar and the content both take the activity so they can read its state
                // directly. RewardsScaffoldContent returns a function that is then called with the
                // Scaffold's inner padding.
                Scaffold(
                    topBar = { RewardsTopBarContent(this@RewardsActivity) },
                    content = { RewardsScaffoldContent(this@RewardsActivity)(it) }
                )
            }
        }
    }

    /**
     * Fetching here rather than in onCreate reloads the list each time the screen comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onCreate: Your zcc as long : ${getIntegerZcc()}")
        ioCoroutine {
            // body() is null for an unsuccessful response, which leaves dataMissing true.
            val response = CashBacksService.create().getAllCashBacks(getIntegerZcc())

            // Stays true unless a body with a cash back list was received
            var dataMissing = true
            response.body()?.let { body ->
                Log.d(TAG, "onCreate: ${response.code()}")
                Log.d(TAG, "onCreate: $body")

                // Stored before the list check, so cashBackData is set even when cashBacks is null
                // and the activity then finishes.
                cashBackData = body
                cashBackData?.cashBacks?.let { cashBacks ->
                    cashBacks.forEach { cashBack ->
                        cashBack.zmcs.forEach { zmc ->

                            val get = messagesViewModel.getShopByZmc(zmc.toString())

                            // A zmc shared by several cash backs is looked up again and overwrites
                            // its entry with the same result.
                            zmcMap[zmc] = get?.name ?: ""
                        }
                    }
                    dataMissing = false
                }
            }

            if (dataMissing) {
                Firebase.crashlytics.log("")
                Log.e(TAG, "onResume: ${response.errorBody()}")
                // Toast and finish must run on the main thread, so they are posted with
                // runOnUiThread from inside the coroutine.
                runOnUiThread {
                    Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }
}

/**
 * File-level tag for CashBackItem's logs, because the companion's TAG is private to the class.
 */
private const val TAG = "RewardsActivity"
/**
 * Card palette: negative for expired cards, positive for claimed live ones, gray for used ones.
 */
val green = Color(0xFFA5D6A7)
val positive = Color(0xFFDCEDC8)
val negative = Color(0xFFFFCDD2)
val gray = Color(0xFFCFD8DC)
val darkgrey = Color(0xFFB0BEC5)
val claimedTagColor = Color(0xFFC8E6C9)
val usedTagColor = Color(0xFFECEFF1)

@Composable
fun CashBackItem(
    modifier: Modifier,
    it: CashBack, zmcMap: Map<Long, String>, names: List<String>, loaded: MutableState<Boolean>,
    onScratch: (() -> Unit)? = null,
    onShowMerchants: (() -> Unit)? = null,
    onShowAlreadyUsed: (() -> Unit)? = null) {

    // Keeps the text before the first space, the date part of a date-time string. If normalDate
    // can't parse it, the date falls back to now, so the card then counts as not expired.
    var date = (it.expiryDate.split(' ')[0].normalDate()
        ?: Date())

    val calendarEnd = Calendar.getInstance()
    calendarEnd.time = date
    // With expiry date D, isExpired becomes true only once the clock passes D plus one day.
    calendarEnd.add(Calendar.DATE, 1)

    // Date equality, so this is true only when today's normalized value and the parsed expiry are
    // the same instant.
    val isToday = Date().normalDate().normalDate() == date
    val isExpired = Date().after(calendarEnd.time)
    val updatedAt = it.updatedAt.split(' ')[0].normalDate()
    Log.d(TAG, "CashBackItem: $date, $isExpired, $updatedAt ")
    val shape = RoundedCornerShape(12.dp)
    Log.d(TAG, "onCreate: $zmcMap")

    // Branch order matters. Expiry is tested first, so an unused card past its date shows the
    // expired colour whether or not it was claimed. The final else covers unclaimed live cards and
    // used but unclaimed ones.
    val color = if(!it.used && isExpired) negative
    else if (!it.used && it.claimed) positive
    else if (it.used && it.claimed) gray
    else Color.White

    // Follows the same order as the colour. For example, an unused, claimed card expiring on a
    // later day reads "Expiry" plus superSimpleDate of that day, and a used, claimed card shows
    // the updatedAt date.
    val tagLabelTextContent =
        if(!it.used && isExpired) "Cashback expired" else if(!it.used && it.claimed) {
            if(isToday) "Expiring Today" else "Expiry ${date.superSimpleDate()}"
        } else if( it.used && it.claimed) "Used on ${updatedAt?.superSimpleDate()}" else "Scratch & Win"

    val tagColor = if(!it.used && isExpired) Color(0xFFE0E0E0)
    else if (!it.used && it.claimed) claimedTagColor
    else if (it.used && it.claimed) usedTagColor
    else Color(0xFF1A237E)

    Card(modifier = modifier
        .drawColoredShadow(color, 0.2f, 1.dp)
        .aspectRatio(1.1f)
        .padding(6.dp)
        .clickable {
            // Click routing ignores expiry. A used, claimed card calls onShowAlreadyUsed; a
            // claimed, unused card calls onShowMerchants. Every other case, including an expired
            // unclaimed card, calls onScratch. A null callback makes the tap do nothing.
            if (it.used && it.claimed) {
                onShowAlreadyUsed?.invoke()
            } else if (it.claimed && !it.used) {
                onShowMerchants?.invoke()
            } else {
                onScratch?.invoke()
            }
        }, shape = shape
    ) {
        // A used card names the shop at usedAtZmc, and the fallback applies only when that key is
        // absent. Otherwise names are joined with commas, or the all-outlets text is shown when
        // the list is empty.
        val zmcName = if (it.used) {
            zmcMap[it.usedAtZmc] ?: "ValvoVel Outlet"
        } else if(names.isEmpty()) "All ValvoVel Outlets" else names.joinToString(",")

        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The shop line appears only on claimed cards.
            if(it.claimed)
                Text(
                    zmcName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    color = Blue700,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )

            // Unclaimed cards show the cover image filling the card. Claimed ones show the amount
            // in a weighted column that takes the free space above the tag.
            if(!it.claimed) {
                    Image(
                        painter = painterResource(id = R.drawable.overlay_image),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
            } else {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The empty text on unused cards still takes a line, so the amount stays
                        // in the same place as on used cards.
                        Text(text = if(it.used) "Discount of" else "", fontSize = 16.sp, textAlign = TextAlign.Center)
                        // For a fractional amount, toInt drops the fraction, so 49.9 shows as 49.
                        Text(
                            text = "${it.amount.toInt()}",
                            modifier = Modifier.padding(top = 6.dp),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.SansSerif
                        )
                    }
            }
            // Clipping before the background makes the colour fill the rounded pill, and the later
            // padding sits inside it.
            Text(text = tagLabelTextContent,
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .clip(
                        RoundedCornerShape(15.dp)
                    )
                    .background(tagColor)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
                ,
                fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)
        }

    }
}
