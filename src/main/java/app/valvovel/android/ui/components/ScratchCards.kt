/*
 * Draws a 220 dp reward card whose unclaimed state is covered by an image the user scratches away
 * with a finger, and then plays a grow-and-fade animation on the reward icon. ScratchCard holds
 * the touch state (the last finger position, the path that collects the cut-out circles, and the
 * explosion flag) and passes it to ScratchingCanvas. The canvas reports each finger position back,
 * the parent stores it, and the next draw adds a circle at that position to the path and clips it
 * out of the overlay. Lifting the finger swaps the overlay for the base image and fires the
 * callback that sets the explosion flag, which explodeOnClick turns into an animation ending in
 * onComplete.
 */
package app.valvovel.android.ui.components

import android.view.MotionEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.R
import app.valvovel.android.utils.drawColoredShadow

@ExperimentalComposeUiApi
@Composable
fun ScratchCard(
    modifier: Modifier = Modifier,
    scratched: Boolean = false,
    scratchable: Boolean = true,
    amount: Float = 0F,
    onClick: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null
) {
    // A claimed card fixes only the width, so its height follows the content. An unclaimed card
    // stays a 220 dp square to match the 220 dp scratching canvas laid over it.
    val side = if (scratched) {
        modifier.width(220.dp)
    } else {
        modifier.size(220.dp)
    }
    val cardModifier = side.drawColoredShadow(
        color = Color.Blue
    )
        .clipToBounds()
        .clip(RoundedCornerShape(16.dp))
    // Plain local flag read and set by the explosion's finish lambda below, so that lambda passes
    // onComplete on only the first time it runs.
    var completeExecuted: Boolean = false
    Surface(
        modifier = cardModifier.clickable {
            onClick?.invoke()
        },
        color = Color(0xFFECEFF1),
        elevation = 1000.dp
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_rewards),
                    contentDescription = null,
                    modifier = Modifier.padding(24.dp)
                )

                // amount is printed with Float's toString, so 50F reads "You won ₹50.0/-" before
                // claiming and "Claimed ₹50.0/-" after.
                Text(
                    text = if (scratched) "Claimed ₹$amount/-" else "You won ₹$amount/-",
                    modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
                    fontSize = if (scratched) 16.sp else 22.sp,
                    fontWeight = if (scratched) FontWeight.Medium else FontWeight.ExtraBold
                )
            }

            // Box draws later children on top, so here the exploding icon covers the Column and
            // the scratching canvas covers both.
            if (!scratched) {
                val coverImage = ImageBitmap.imageResource(id = R.drawable.overlay_image)
                val transparentImage = ImageBitmap.imageResource(id = R.drawable.img_transp)
                // Remembered so the accumulated cut-out path and its thickness survive the
                // recompositions that each finger move triggers; the canvas mutates this same Path
                // object.
                val drawnPath = remember { mutableStateOf(DraggedPath(path = Path())) }
                // Null until the first move, so the canvas adds no circle before the finger has
                // moved.
                val dragOffset = remember { mutableStateOf<Offset?>(null) }
                // Set to true by the canvas callback when the finger lifts; nothing here sets it
                // back to false.
                val triggerExplosion = remember { mutableStateOf<Boolean>(false) }
                Image(
                    painter = painterResource(id = R.drawable.ic_rewards),
                    contentDescription = null,
                    modifier = Modifier
                        .size(220.dp)
                        .padding(24.dp)
                        .explodeOnClick(
                            triggerExplosion.value,
                            duration = 500,
                            onComplete = {
                                if (!completeExecuted) {
                                    onComplete?.invoke()
                                    completeExecuted = true
                                }
                            }
                        )
                )
                ScratchingCanvas(
                    overlayImage = coverImage,
                    baseImage = transparentImage,
                    modifier = Modifier.align(Alignment.Center),
                    scratchable = scratchable,
                    movedOffset = dragOffset.value,
                    onMovedOffset = { x, y ->
                        dragOffset.value = Offset(x, y)
                    },
                    currentPath = drawnPath.value.path,
                    currentPathThickness = drawnPath.value.width,
                    callback = {
                        triggerExplosion.value = true
                    }
                )
            }
        }
    }
}

@ExperimentalComposeUiApi
@Composable
fun ScratchingCanvas(
    overlayImage: ImageBitmap,
    baseImage: ImageBitmap,
    modifier: Modifier = Modifier,
    scratchable: Boolean = true,
    movedOffset: Offset?,
    onMovedOffset: (Float, Float) -> Unit,
    currentPath: Path,
    currentPathThickness: Float,
    callback: (() -> Unit)? = null
) {
    // Once true it stays true while this canvas is composed, so after the first lift the overlay
    // is not drawn again even if the user touches again.
    var actionUpInvoked by remember { mutableStateOf(false) }
    Canvas(
        modifier = modifier
            .size(220.dp)
            .clipToBounds()
            .clip(RoundedCornerShape(16.dp))
            .pointerInteropFilter {
                // Returning false leaves the event unconsumed, so a non-scratchable card keeps its
                // overlay intact and lets touches pass to other handlers.
                if (!scratchable) return@pointerInteropFilter false
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        println("CurrentPath/ACTION_DOWN: (${it.x}, ${it.y})")
                        currentPath.moveTo(it.x, it.y) // Set current path start point
                    }

                    MotionEvent.ACTION_MOVE -> {
                        println("MovedOffset/ACTION_MOVE: (${it.x}, ${it.y})")
                        // The position goes to the parent, whose state update recomposes this
                        // canvas with a new movedOffset; the path itself is only extended in the
                        // draw block.
                        onMovedOffset(it.x, it.y)
                    }

                    MotionEvent.ACTION_UP -> {
                        println("MovedOffset/ACTION_MOVE: (${it.x}, ${it.y})")
                        onMovedOffset(
                            it.x,
                            it.y
                        )

                        // Switches the draw block to the base image, so a single lift removes the
                        // whole overlay however little was scratched.
                        actionUpInvoked = true
                        callback?.invoke()
                    }
                }

                // Every action, including ones not matched above, is reported as consumed while
                // scratchable.
                true
            }
    ) {
        // Canvas size in pixels, used as dstSize so both images are scaled to fill the canvas
        // whatever their bitmap size.
        val parentDimen = IntSize(size.width.toInt(), size.height.toInt())

        // Rect(center, radius) gives a circle's bounds: offset (100, 80) with thickness 40 adds a
        // circle spanning x 60..140 and y 40..120. Circles accumulate because the same Path
        // persists across draws.
        movedOffset?.let {
            currentPath.addOval(Rect(it, currentPathThickness)) // Adds path to be used for subtraction
        }

        if (!actionUpInvoked) {
            with(drawContext) {
                // Keeps the draw context's size so it can be written back after the clipped
                // drawing.
                val size = size
                // save and restore bracket the clip so it only affects the overlay draw.
                canvas.save()
                transform.clipPath(currentPath, clipOp = ClipOp.Difference) // Cut out path where user touched the screen
                drawImage(
                    image = overlayImage,
                    dstSize = parentDimen
                )
                canvas.restore()
                this.size = size
            }
        } else {
            // After the lift only the base image is drawn, with no clipping.
            drawImage(
                image = baseImage,
                dstSize = parentDimen
            )
        }
    }
}

/**
 * Once explode turns true, the element grows to twice its size while fading out over duration ms,
 * then onComplete is called.
 */
fun Modifier.explodeOnClick(
    explode: Boolean,
    duration: Int = 500,
    onComplete: () -> Unit = {}
): Modifier = composed {
    // finishedListener receives the value the animation stopped at, so only a run that reaches 1f
    // calls onComplete; animating back to 0f when explode turns false calls nothing.
    val progress by animateFloatAsState(
        targetValue = if (explode) 1f else 0f,
        animationSpec = tween(durationMillis = duration),
        finishedListener = { if (it == 1f) onComplete() }
    )
    // Halfway, progress 0.5 gives scale 1.5 and alpha 0.5. The layer scales around its centre by
    // default, so the icon grows outward in place.
    graphicsLayer {
        scaleX = 1f + progress
        scaleY = 1f + progress
        alpha = 1f - progress
    }
}
