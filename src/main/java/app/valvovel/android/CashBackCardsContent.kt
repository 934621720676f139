/*
 * Renders a cashback summary with Compose from the one CashBacksDataResult passed to the
 * constructor. The top row may show a count line, and below it two equal-width cards sit side by
 * side. The left card hands the same data to RewardsBalanceContent, and the right card shows
 * usedAmount as a whole rupee figure. Every value is derived during composition from that
 * constructor object, so the screen reflects it as it stands when Content runs.
 */
package app.valvovel.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.valvovel.android.utils.drawColoredShadow
import app.valvovel.android.utils.normalDate

import java.util.Calendar
import java.util.Date

import unnamed.CashBacksDataResult

class CashBackCardsContent(private val cashBackData: CashBacksDataResult) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Counts unused cashbacks whose expiry date starts with tomorrow's date
                var expiringToday = 0
                // Tomorrow is recomputed from the current clock for each card rather than once. An
                // empty cashBacks list leaves the count at 0. Example: two unused cards and one
                // used card whose expiry strings begin with tomorrow's normalDate give 2.
                for (card in cashBackData.cashBacks) {
                    var calendar = Calendar.getInstance()
                    calendar.setTime(Date())
                    // Adding one day through Calendar handles month and year rollover.
                    calendar.add(Calendar.DATE, 1)
                    // A prefix match lets the expiry string carry more text after the date, as
                    // long as it begins with the normalDate output.
                    if (card.expiryDate.startsWith(calendar.time.normalDate()) && !card.used) {
                        expiringToday++
                    }
                }

                // At 0 nothing is emitted, so this full-width row is left with no content.
                if (expiringToday > 0) {
                    Text(
                        text = "Expiring today: " + expiringToday,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both cards use weight(1f), so they split the row's width equally. Padding comes
                // after the shadow in the modifier chain, so each card's surface sits 8dp inside
                // the bounds that the shadow modifier receives.
                Card(
                    modifier = Modifier
                        .drawColoredShadow(green)
                        .weight(1f)
                        .padding(8.dp),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = green,
                    border = null
                ) {
                    RewardsBalanceContent(cashBackData = cashBackData)
                }
                Card(
                    modifier = Modifier
                        .drawColoredShadow(Color(0xFFE0E0E0), 0.4f, 2.dp)
                        .weight(1f)
                        .padding(8.dp),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color(0xFFE0E0E0),
                    border = null
                ) {
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Used Cash",
                            fontWeight = FontWeight.Medium,
                            fontSize = 16.sp,
                            modifier = Modifier.padding(top = 8.dp),
                            fontFamily = FontFamily.SansSerif
                        )
                        // toInt() drops any fraction, so a usedAmount of 149.75 shows as ₹149/-.
                        Text(
                            text = "₹" + cashBackData.usedAmount.toInt() + "/-",
                            fontWeight = FontWeight.Bold,
                            fontSize = 28.sp,
                            fontFamily = FontFamily.SansSerif
                        )
                    }
                }
            }
        }
    }
}
