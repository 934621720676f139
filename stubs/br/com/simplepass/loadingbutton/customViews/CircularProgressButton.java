// Stand-in for the simplepass loading-button library's CircularProgressButton: a plain Button whose startAnimation() shows it busy.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button as busy: it stops taking taps. */
    public void startAnimation() {
        // This only disables the button. The library's button instead morphs into a spinning
        // progress circle.
        setEnabled(false);
    }
}
