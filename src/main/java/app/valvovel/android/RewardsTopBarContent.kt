/*
 * Draws the rewards app bar. Its back button calls the activity's onBackPressed, so it leaves the
 * screen like the system back key.
 */
package app.valvovel.android

import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

@Composable
fun RewardsTopBarContent(activity: RewardsActivity) {
    TopAppBar(
        title = {
            ComposableSingletonsRewardsActivityKt.topBarTitle()
        },
        navigationIcon = {
            IconButton(onClick = { activity.onBackPressed() }) {
                ComposableSingletonsRewardsActivityKt.backIcon()
            }
        }
    )
}
