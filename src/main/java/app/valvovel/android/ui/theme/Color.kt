/*
 * Shared app colours in ARGB hex, where the leading byte is alpha, so Blue200, Blue500 and
 * LineGray are partly transparent; LightGray has the same value as Gray500.
 */
package app.valvovel.android.ui.theme

import androidx.compose.ui.graphics.Color

val Blue200 = Color(0x032196F3)
val Blue500 = Color(0xE62196F3)
val Blue700 = Color(0xFF008EF4)
val Blue900 = Color(0xFF0061C1)

val ChatBlue300 = Color(0xFFB3E5FC)
val ChatBlue400 = Color(0xFF90CAF9)

val ChatGreen300 = Color(0xFFC5E1A5)

val Red200 = Color(0xFFEF9A9A)

val LineGray = Color(0x80EEEEEE)

val Gray500 = Color(0xFF9E9E9E)
val Gray600 = Color(0xFF757575)

val LightGray = Color(0xFF9E9E9E)
val SimpleGray = Color(0xFF616161)
val MediumDarkGray = Color(0xFF484848)
val DarkGray = Color(0xFF424242)

val White = Color(0xFFFFFFFF)
val Black = Color(0xFF212121)
