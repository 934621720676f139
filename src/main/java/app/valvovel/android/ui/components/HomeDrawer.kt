/*
 * Draws the home screen's side drawer: a close button, the app icon, a version label and one
 * clickable row per entry of the fixed hamBurgerMenu array. Tapping a row starts the activity
 * class stored in that entry through the Compose context, and the log-out row also casts that
 * context to Activity, so the drawer has to be hosted in an Activity. Tapping the version label
 * asks Firebase Cloud Messaging for the device token and writes it to Firestore under the
 * signed-in user's uid.
 */
package app.valvovel.android.ui.components

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.valvovel.android.ContactUsActivity
import app.valvovel.android.HelpActivity
import app.valvovel.android.InviteActivity
import app.valvovel.android.OnBoardingActivity
import app.valvovel.android.ProfileActivity
import app.valvovel.android.R
import app.valvovel.android.RewardsActivity
import app.valvovel.android.ui.theme.Black
import app.valvovel.android.ui.theme.ValvoVelTheme

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Rows appear in the drawer in this array's order, and each entry pairs a drawable, a label and
 * the activity class its row launches. The last title must stay exactly "Log Out", because the
 * click handler matches that string to decide whether to finish the current screen.
 */
val hamBurgerMenu = arrayOf(
    NavBarItem(
        icon = R.drawable.ic_outline_account,
        title = "Profile",
        activity = ProfileActivity::class.java
    ),
    NavBarItem(
        icon = R.drawable.ic_outline_shopping_cart_24,
        title = "Grocery Cash & Rewards",
        activity = RewardsActivity::class.java
    ),
    NavBarItem(
        icon = R.drawable.ic_round_help_outline_24,
        title = "Support",
        activity = HelpActivity::class.java
    ),
    NavBarItem(
        icon = R.drawable.ic_outline_group_add_24,
        title = "Invite Friends",
        activity = InviteActivity::class.java
    ),
    NavBarItem(
        icon = R.drawable.ic_perm_phone_msg_black_18dp,
        title = "Contact us",
        activity = ContactUsActivity::class.java
    ),
    NavBarItem(
        icon = R.drawable.ic_outline_outbond_24,
        title = "Log Out",
        activity = OnBoardingActivity::class.java
    )
)

/**
 * onCloseDrawer is nullable, and when it is null the menu button does nothing.
 */
@Composable
fun HomeDrawer(
    onCloseDrawer: (() -> Unit)?,
) {
    // Read once per composition and then captured by every row's click lambda to start activities.
    val mContext = LocalContext.current
    // A Box stacks its children, so the menu button and the Column below are both placed from the
    // top-right corner.
    Box(
        modifier = Modifier.padding(top = 8.dp),
        contentAlignment = Alignment.TopEnd,
    ) {
        // let invokes the callback only when one was passed in.
        IconButton(onClick = {
            onCloseDrawer?.let { it() }
        }) {
            Icon(imageVector = Icons.Filled.Menu, contentDescription = "Menu")
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.icon_image),
                contentDescription = "ValvoVelIcon",
                modifier = Modifier
                    .padding(16.dp)
                    .size(120.dp)
            )
            // The click only starts an asynchronous token request, and the listener runs later,
            // after this composable has returned.
            Text(
                text = "Version 1.3.4",
                modifier = Modifier
                    .padding(16.dp)
                    .clickable {
                        // Get token
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                // On failure the exception is logged and nothing is written to
                                // Firestore.
                                Log.w("HomeDrawer", "Fetching FCM registration token failed", task.exception)
                                return@OnCompleteListener
                            }

                            // Get new FCM registration token
                            val token = task.result

                            // Log and store the token for the current user
                            Log.d("HomeDrawer", "uid: ${Firebase.auth.uid}")
                            Log.d("HomeDrawer", "new token received")
                            // set with this one-key map replaces the whole document, so any other
                            // fields already stored in it are dropped.
                            val map = mapOf("token" to token)
                            // There is one document per user in notification_tokens, keyed by uid,
                            // so a later tap overwrites the previously stored token.
                            Firebase.firestore.document("notification_tokens/${Firebase.auth.uid}").set(map).addOnCompleteListener {
                                    // The completion listener logs the success flag and the task's
                                    // exception, which is null when the write succeeded.
                                    Log.d("HomeDrawer", "HomeDrawer: ${it.isSuccessful}")
                                Log.e("HomeDrawer", "HomeDrawer: ", it.exception)
                            }
                        })
                    }
            )
            LazyColumn(
                modifier = Modifier.padding(top = 16.dp)
            ) {
                // Each NavBarItem becomes one row, and because clickable comes before padding the
                // padded area also responds to taps.
                items(hamBurgerMenu) { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The intent carries no flags, so the target activity is pushed on
                                // top of the current one.
                                mContext.startActivity(Intent(mContext, item.activity))
                                // Only for the log-out row is the hosting Activity finished right
                                // after onboarding starts, so Back does not lead to the home
                                // screen again.
                                if (item.title == "Log Out") {
                                    (mContext as Activity).finish()
                                }
                            }
                            .padding(vertical = 12.dp, horizontal = 16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon is always tinted Black, and its content description reuses the
                        // row's title.
                        Icon(painter = painterResource(id = item.icon), contentDescription = item.title, tint = Black)
                        Text(
                            text = item.title,
                            modifier = Modifier.padding(horizontal = 16.dp),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun HomeDrawerPreview() {
    ValvoVelTheme {
    }
}
