/*
 * Chat message atoms built with Compose. TextMessage hands a message string to LinkifyText, and
 * TextMessageInput is a stateless input bar with a send button. The caller owns the text: each
 * edit is only reported through onChange, so the caller must pass the new value back as text, or
 * typing shows no change. The send button does nothing itself; it only calls onSend.
 */
package app.valvovel.android.ui.atoms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowUpward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.LineGray
import app.valvovel.android.ui.theme.White
import app.valvovel.android.utils.LinkifyText

/**
 * The modifier goes straight to LinkifyText, so the caller sets layout and spacing.
 */
@Composable
fun TextMessage(
    modifier: Modifier = Modifier,
    text: String
) =
    LinkifyText(text = text, modifier = modifier)

/**
 * Both callbacks are optional. If onChange is null, edits are dropped and the field keeps showing
 * text. If onSend is null, the button still draws but does nothing when pressed.
 */
@Composable
fun TextMessageInput(
    text: String,
    onChange: ((String) -> Unit)? = null,
    onSend: (() -> Unit)? = null
) {
    // The height is capped at 100 dp but otherwise fits the content. The indicator colours are
    // transparent, so the 15 dp rounded grey shape stays without an underline. The keyboard
    // capitalises the first letter of each sentence.
    TextField(
        value = text,
        onValueChange = { onChange?.invoke(it) },
        modifier = Modifier
            .padding(2.dp)
            .fillMaxWidth()
            .requiredHeightIn(max = 100.dp)
            .wrapContentHeight(),
        label = {
            Text(
                text = "Message...",
                style = MaterialTheme.typography.body2
            )
        },
        trailingIcon = {
            FloatingActionButton(
                backgroundColor = Blue700,
                contentColor = White,
                onClick = { onSend?.invoke() },
                modifier = Modifier
                    .padding(8.dp)
                    .scale(1.075f),
                // The send button is only raised once there is text to send
                elevation = FloatingActionButtonDefaults.elevation(
                    defaultElevation = if (text.isNotEmpty()) 10.dp else 0.dp
                )
            ) {
                Icon(
                    imageVector = Icons.Rounded.ArrowUpward,
                    contentDescription = null
                )
            }
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            keyboardType = KeyboardType.Text
        ),
        shape = RoundedCornerShape(15.dp),
        colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = Color.Transparent,
            backgroundColor = LineGray,
            cursorColor = Blue700,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedLabelColor = Blue700
        )
    )
}

/**
 * With empty text the send button shows at zero elevation. Since no onChange is given, typing in
 * the preview leaves the field empty.
 */
@Preview(showBackground = true)
@Composable
fun TextMessageInputPreview() {
    TextMessageInput(text = "", onSend = {})
}
