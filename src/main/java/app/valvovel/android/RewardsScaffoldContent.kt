/*
 * Supplies the scaffold body as a Surface in the theme's background color, building RewardsContent
 * for the activity and invoking it as the surface content.
 */
package app.valvovel.android

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal class RewardsScaffoldContent(private val activity: RewardsActivity) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        Surface(color = MaterialTheme.colors.background, content = { RewardsContent(activity)() })
    }

}
