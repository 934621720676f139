/*
 * Draws the main screen body. An optional intro carousel dialog sits in a Box above a Column. The
 * Column shows either the receipts list or the merchants list, chosen by the activity's current
 * page. Each click handler is a small callable class that holds the activity and acts through it.
 */
package app.valvovel.android

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import app.valvovel.android.room.models.CustomerChat
import app.valvovel.android.room.models.ShopReceipt
import app.valvovel.android.ui.components.MerchantsFrag
import app.valvovel.android.ui.components.ShopReceiptsFrag
import app.valvovel.android.ui.dialogs.WhatIsValvoVelCarousalDialog
import app.valvovel.android.utils.getShowAdv

import kotlinx.coroutines.CoroutineScope

internal class ScaffoldContentLambda(
    private val mainActivity: MainActivity,
    private val shopBills: State<List<ShopReceipt>>,
    private val shopChats: State<List<CustomerChat>>,
    private val scope: CoroutineScope
    ) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {
        Box {

            // remember keeps this flag across recompositions, so getShowAdv is read only on first
            // composition. ShowAdvAction is handed this same state holder.
            val showingWhatIsValvoVel = remember { mutableStateOf(mainActivity.getShowAdv()) }


            if (showingWhatIsValvoVel.value) {
                WhatIsValvoVelCarousalDialog(
                    ShowAdvAction(mainActivity, showingWhatIsValvoVel)
                )
            }

            Column {

                // SideEffect runs after every successful composition, so the content is marked
                // visible on each recomposition, not just the first one.
                SideEffect {
                    mainActivity.setContentVisible(true)
                }

                // Page 0 shows receipts, page 1 shows merchants/chats; other pages show nothing
                when (mainActivity.currentPage.value) {
                    // The receipts come from observed State, so a new list from the view model
                    // recomposes this branch.
                    0 -> {
                        ShopReceiptsFrag(
                            shopReceipts=shopBills.value,
                            onClick=(
                                ShopReceiptOpener(mainActivity)
                            ),
                            ShowUseGuideAction(mainActivity)

                        )
                    }
                    // showingChats is passed as its value at composition time. ShowChatsAction
                    // sets it to true, and ResetPageAction switches back to page 0.
                    1 -> {
                        (MerchantsFrag(
                            shopChats.value,
                            ChatSelectedHandler(mainActivity),
                            ShopSelectedHandler(mainActivity),
                            ResetPageAction(scope, mainActivity),
                           mainActivity.showingChats,
                            ShowChatsAction(mainActivity)
                        ))
                    }

                }

            }

        }
    }

}
