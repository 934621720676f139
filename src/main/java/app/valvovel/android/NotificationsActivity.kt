/*
 * Shows the signed-in user's notifications as a scrolling list of cards and routes taps by each
 * notification's action. NotificationsActivity puts NotificationsList under a top bar.
 * NotificationsList reads the user's list of notification ids from Firestore, fetches each
 * matching document from the shared notifications collection, and appends it to a state list, so
 * cards appear one by one as fetches finish. A tap on a card opens an offer screen, the rewards
 * screen or a URL, depending on the action's prefix.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.ui.theme.Blue200
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.utils.openURL
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class NotificationsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // ValvoVelTheme wraps the Scaffold so the Material components use the app's theme.
            ValvoVelTheme {
                // The top bar's back arrow calls onBackPressed, so it acts like the system back
                // button.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = stringResource(id = R.string.notifications))
                            },
                            navigationIcon = {
                                IconButton(onClick = { onBackPressed() }) {
                                    Icon(
                                        imageVector = Icons.Default.ArrowBack,
                                        contentDescription = "Localized description"
                                    )
                                }
                            }
                        )
                    },
                    content = { NotificationsList() }
                )
            }
        }
    }
}

/**
 * Tag for the logs written by NotificationsList.
 */
private const val TAG = "NotificationsActivity"

@Composable
fun NotificationsList() {
    // Context from the composition, used by the click handlers to start activities and open URLs.
    val context = LocalContext.current

    val scope = rememberCoroutineScope()

    // Observable list: each add recomposes the list, and remember keeps it across recompositions.
    // Entries are nullable because toObject yields null for a missing document.
    val datas = remember {
        mutableStateListOf<Notif?>()
    }

    // A constant key runs the effect once when the composable enters composition and not again on
    // recomposition.
    LaunchedEffect("1234") {
        scope.launch {
            // Only the ids of the user's notification documents are used; the content lives in the
            // top-level notifications collection under the same id.
            val idsDocs = Firebase.firestore.collection("users/${Firebase.auth.uid}/notifications").get().await().documents
            for (doc in idsDocs) {
                val id = doc.id
                Log.d(TAG, "NotificationsList: $id")
                // Each id costs one read, awaited in turn, so N ids mean N sequential requests
                // after the first query.
                val data = Firebase.firestore.document("notifications/${id}").get().await()//TODO manage errors
                // A missing document adds null, which renders as a card reading Loading.
                datas.add(data.toObject(Notif::class.java))
            }
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The list starts empty, so the empty message also shows until the first document arrives.
        if (datas.size != 0) {
            LazyColumn(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
            ) {

                items(datas) { notif ->
                    Card(
                        modifier = Modifier
                            .padding(vertical = 2.dp)
                            .wrapContentWidth()
                            .clickable {
                                Log.d(TAG, "NotificationsList: clicked ${notif?.title}")
                                // Offer actions open OfferViewerActivity with the trimmed path
                                // plus .content; for example, "offers/abc " becomes
                                // "offers/abc.content". The action is non-null here because
                                // startsWith matched.
                                if (notif?.action?.startsWith("offers/") == true) {
                                    context.startActivity(
                                        Intent(context, OfferViewerActivity::class.java)
                                            .putExtra("DATA", notif.action!!.trim() + ".content")
                                    )
                                } else if (notif?.action?.startsWith("cashbacks/") == true) {
                                    // Cashback actions open RewardsActivity with no extras; the
                                    // path after the prefix isn't passed.
                                    context.startActivity(
                                        Intent(context, RewardsActivity::class.java)
                                    )
                                } else {
                                    // Any other action is opened as a URL; a null action or null
                                    // entry falls back to the Play Store listing.
                                    context.openURL(url = (notif?.action
                                            ?: "https://play.google.com/store/apps/details?id=app.valvovel.android"))
                                }

                            },
                        elevation = 2.dp
                    ) {
                        // The icon colour is drawn at random whenever this item composes, so it
                        // isn't tied to the notification.
                        val imgId = when (Random.nextInt(3)) {
                            0 -> R.drawable.ic_notif_blue
                            1 -> R.drawable.ic_notif_red
                            else -> R.drawable.ic_notif_yellow
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painter = painterResource(id = imgId),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(16.dp)
                                    .size(28.dp)
                                    .background(Blue200)
                            )
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(2.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Title and description each fall back to Loading when the entry
                                // or that field is null.
                                Text(
                                    notif?.title ?: "Loading",
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    letterSpacing = .15.sp
                                )
                                Text(
                                    notif?.description ?: "Loading",
                                    modifier = Modifier.padding(bottom = 8.dp),
                                    style = MaterialTheme.typography.caption
                                )
                            }
                            // Unlike a card tap, this button always opens the action as a URL,
                            // with the same Play Store fallback, even for offers/ or cashbacks/
                            // actions.
                            IconButton(onClick = {
                                context.openURL(url = (notif?.action
                                        ?: "https://play.google.com/store/apps/details?id=app.valvovel.android"))
                            }, content = ComposableSingletonsNotificationsActivityKt.openArrowIcon)
                        }
                    }
                }
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "No notifications yet!")
            }
        }
    }
}

/**
 * Preview wraps the list in the app theme.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    ValvoVelTheme {
        NotificationsList()
    }
}
