package app.valvovel.android.utils

import app.valvovel.android.room.models.CustomerMessage

private const val IMG_PRE = "SPL:TYPE:IMAGE-MESSAGE"

/**
 * Same sender side, and both or neither start with IMG_PRE.
 */
fun CustomerMessage.sameSignAs(msg2: CustomerMessage) =
    this.fromMe == msg2.fromMe &&
            (this.message.startsWith(IMG_PRE) == msg2.message.startsWith(IMG_PRE))
