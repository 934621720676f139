/*
 * Shows the usable cash back balance as a heading above the amount in rupees.
 */
package app.valvovel.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.CashBacksDataResult

/**
 * The expression body returns whatever Column returns, and the caller must pass a loaded
 * CashBacksDataResult.
 */
@Composable
fun RewardsBalanceContent(cashBackData: CashBacksDataResult) =
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Available Cash",
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif,
        )
        // toInt truncates, so a usableAmount of 120.75 displays as "₹120/-".
        Text(
            text = "₹${cashBackData.usableAmount.toInt()}/-",
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
        )
    }
