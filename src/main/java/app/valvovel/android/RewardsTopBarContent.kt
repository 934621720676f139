package app.valvovel.android

import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

@Composable
fun RewardsTopBarContent(activity: RewardsActivity) {
    TopAppBar(
        title = {
            `ComposableSingletons$RewardsActivityKt`.lambda_1()
        },
        navigationIcon = {
            IconButton(onClick = { activity.onBackPressed() }) {
                `ComposableSingletons$RewardsActivityKt`.lambda_2()
            }
        }
    )
}
