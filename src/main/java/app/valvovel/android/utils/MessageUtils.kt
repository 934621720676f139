/*
 * Treats two messages as same-signed when the sender flag and image-prefix presence both match.
 */
package app.valvovel.android.utils

import app.valvovel.android.room.models.CustomerMessage

private const val IMG_PRE = "SPL:TYPE:IMAGE-MESSAGE"

fun CustomerMessage.sameSignAs(other: CustomerMessage) =
    this.fromMe == other.fromMe &&
            (this.message.startsWith(IMG_PRE) == other.message.startsWith(IMG_PRE))
