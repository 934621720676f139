/*
 * Draws the rewards screen from the state its activity holds. The state is read again each time
 * the content is composed. While the cash back data is null only a loading message shows. Once the
 * data exists, the screen shows a summary card and a clickable info strip. Below them come an
 * optional dialog, gated by the activity's flag, and either a two-column grid of sorted cash backs
 * or an empty-state message. Clicks and dismissals are handed to action objects that receive the
 * same activity, so any state change flows back through it and shows on the next composition.
 */
package app.valvovel.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.R
import app.valvovel.android.ui.theme.Blue700
import unnamed.CashBack

/**
 * Implements the composable function type directly, so an instance can be passed anywhere a
 * composable lambda is expected. The activity reference is its only state.
 */
class RewardsContent(private val activity: RewardsActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Read on every invocation rather than cached, so a later update on the activity is picked
        // up when the content recomposes.
        val data = activity.cashBackData

        if (data != null) {
            // Sorts a new list with compareCashBacks, which compares two Boolean keys where false
            // orders before true. An unclaimed item ranks (false, false), a claimed unused item
            // ranks (true, false), and a claimed used item ranks (true, true). So unclaimed items
            // come first and claimed used ones come last. The sort is stable, so items with equal
            // keys keep their order from data.cashBacks.
            val cashBackList = data.cashBacks.sortedWith { c1,c2 -> compareCashBacks(c1,c2)}
            Column {
                Card(modifier = Modifier.fillMaxWidth()) {
                    CashBackCardsContent(data).Content()
                }
                // The whole strip, both the promo line and "know how", is one click target handled
                // by OpenCashInfoAction.
                Column(
                    modifier = Modifier
                        .clickable(onClick = OpenCashInfoAction(activity = activity))
                        .background(Color(0xFFFAFAFA))
                        .padding(bottom = 4.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    // The span styles set the two halves apart, bold on the left and underlined
                    // medium weight on the right, with a plain em dash between them in the default
                    // style.
                    Text(
                        buildAnnotatedString {
                            withStyle(style = SpanStyle(color = Color(0xFF193C8E), fontWeight = FontWeight.Bold)) {
                                append("Get Cashback")
                            }
                            append(" \u2014 ")
                            withStyle(style = SpanStyle(
                                color = Color(0xFF193C8E),
                                fontWeight = FontWeight.Medium,
                                textDecoration = TextDecoration.Underline
                            )) {
                                append("Everytime you shop")
                            }
                        },
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp),
                        textAlign = TextAlign.Center,
                    )
                    // Sits at the end edge because the parent column aligns its children to the
                    // end. The icon's empty content description gives it no spoken label of its
                    // own beside the text.
                    Row(modifier = Modifier.padding(8.dp)) {
                        Text(text = "know how", color = Blue700, fontWeight = FontWeight.Medium)
                        Icon(Icons.Default.KeyboardArrowRight, contentDescription = "", tint = Blue700)
                    }
                }

                // The dialog is only composed while the activity's flag is set. Closing it goes
                // through DismissAlertDialogAction.
                if (activity.showAlertDialog) {
                    // The confirm button and body text are new wrapper objects created on each
                    // composition. The title is a shared composable taken from a singleton holder.
                    AlertDialog(
                        onDismissRequest = DismissAlertDialogAction(activity),
                        confirmButton = { AlertDialogButton(activity)() },
                        title = ComposableSingletonsRewardsActivityKt.dialogTitle,
                        text = { AlertDialogText(activity)() }
                    )
                }

                // The heading is skipped for an empty list, so the empty-state message below
                // stands alone under the divider.
                if (cashBackList.isNotEmpty())
                    Text(
                        text = "Your Rewards",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )

                // Drawn in both branches, so it always separates the card and info strip from
                // whatever follows.
                Divider(thickness = 2.dp)

                if (cashBackList.isNotEmpty()) {
                    // The grid gets the sorted list rather than data.cashBacks, so cells follow
                    // the claimed/used order. It also gets the enclosing column scope and the
                    // activity.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        contentPadding = PaddingValues(top = 8.dp),
                        content = CashBackGridContent(cashBackList, this, activity)
                    )
                } else {
                    // Fills the space left after the header, centering the image and text
                    // vertically and horizontally.
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Image(painter = painterResource(R.drawable.ic_rewards_icon_2), contentDescription = null)
                        Text(text = "Shop at Brightcart outlets to get rewards")
                    }
                }
            }

        } else
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // Shown for as long as cashBackData stays null.
                Text(text = "Loading...")
            }
    }

    // Ranks a pair of cash backs by their claimed and used flags for the rewards grid
    private fun compareCashBacks(c1 : CashBack, c2 : CashBack) =
        compareValuesBy(c1, c2, { it.claimed }, { it.claimed && it.used })
}
