package app.valvovel.android.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import app.valvovel.android.R
import app.valvovel.android.ui.theme.Blue700

/**
 * The lambda's index argument is ignored and the slide is chosen from currentPage. Any page other
 * than 0, 1 or 2 renders nothing.
 */
@ExperimentalPagerApi
internal val slidePage: @Composable() PagerScope.(Int) -> Unit = { _ ->
    when(currentPage) {
        0->
            Slidable("Finish your shopping, Do Not take paper receipt\nOpen ValvoVel Mobile App", painterResource(id = R.drawable.ic_w_slide1))
        1->
            Slidable("Scan ValvoVel QR Code at checkout counter\nClick \"Scan & Get Bill\" Icon", painterResource(id = R.drawable.ic_w_slide2))
        2->
            Slidable("Receipt opens immediately in phone\nMake contactless payment via UPI", painterResource(id = R.drawable.ic_w_slide3))
    }
}

/**
 * The RowScope receiver lets this fill a button's content slot. Blue700 is also the theme's
 * secondaryVariant.
 */
internal val youTubeVideoButtonText: @Composable() RowScope.() -> Unit = { ->
    Text(text = "YouTube Video", color = Blue700)
}

internal val skipButtonText: @Composable() RowScope.() -> Unit = { ->
    Text(text = "Skip", color = Blue700)
}
