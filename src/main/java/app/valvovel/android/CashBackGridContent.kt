/*
 * Fills a lazy grid with one CashBackItem per cash back and looks up the names of the shops where
 * each one can be redeemed. For each slot, a LaunchedEffect keyed on the cash back id starts an IO
 * coroutine. That coroutine appends the shop names to a remembered state list and then sets a
 * remembered flag. The item's callbacks start ScratchRewardActivity, show a dialog listing the
 * shops, or show a toast for a used cash back, posting the dialog and toast to the UI thread.
 */
package app.valvovel.android

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.valvovel.android.utils.ioCoroutine
import unnamed.CashBack

internal class CashBackGridContent(
    private val cashBacks: List<CashBack>,
    private val column: ColumnScope,
    private val activity: RewardsActivity
) : (LazyGridScope) -> Unit {
    override operator fun invoke(gridScope: LazyGridScope) {
        // Builds one cell for each index from 0 until cashBacks.size, so an empty list produces no
        // cells.
        gridScope.items(cashBacks.size) { idx ->
            val cashBack = cashBacks[idx]
            // Remembered per grid slot and cash back, so names survive recomposition and are not
            // fetched again on every pass.
            val shops = remember(cashBack.id) {
                mutableStateListOf<String>()
            }
            val shopsFound = remember(cashBack.id) {
                mutableStateOf(false)
            }
            LaunchedEffect(cashBack.id) {
                ioCoroutine {
                    // Maps each zmc to exactly one name, so the names line up with cashBack.zmcs;
                    // a null lookup result falls back to the generic outlet name.
                    shops.addAll(cashBack.zmcs.map { zmc ->
                        activity.messagesViewModel.getShopByZmc(zmc.toString())?.name ?: "ValvoVel Outlet"
                    })
                    // Set only after all names are added, so a true flag means the list is
                    // complete.
                    shopsFound.value = true
                }
            }
            CashBackItem(
                modifier = with(column) { Modifier.weight(1F) },
                it = cashBack,
                zmcMap = activity.zmcMap,
                names = shops,
                loaded = shopsFound,
                onScratch = rewardClick@ {
                    val intent = Intent(
                        activity,
                        ScratchRewardActivity::class.java
                    )
                    // The scratch activity is started with this cash back's id and amount as
                    // extras.
                    intent.putExtra("ID", cashBack.id)
                    intent.putExtra("AMOUNT", cashBack.amount)
                    activity.startActivity(intent)
                },
                onShowMerchants = {
                    activity.runOnUiThread {
                        val builder =
                            AlertDialog.Builder(
                                activity,
                                R.style.AlertDialogTheme
                            )
                        builder.setTitle("At your favorite shops!")
                        // An empty list, for example while names are still loading or when the
                        // cash back has no zmcs, shows the generic message instead of the joined
                        // names.
                        builder.setMessage(
                            if (shops.isEmpty()) "Any ValvoVel Outlet" else
                                shops.joinToString(
                                    prefix = "Redeem this cashback at ",
                                    separator = ", "
                                )
                        )
                        builder.setPositiveButton("Okay") { dialog, _ ->
                            dialog.dismiss()
                        }
                        builder.show()
                    }
                },
                onShowAlreadyUsed = {
                    activity.runOnUiThread {
                        Toast.makeText(
                            activity,
                            "You already used this cashback!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
        }
    }
}
