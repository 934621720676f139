// Stand-in for the florent37 expansion panel's ExpansionLayout: a layout that starts collapsed and expands or collapses when the view just before it (its header) is tapped.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpansionLayout extends FrameLayout {

    private boolean expanded;

    public ExpansionLayout(Context context) {
        super(context);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            if (index > 0) {
                parent.getChildAt(index - 1).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(true);
                    }
                });
            }
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The animated flag is ignored, while the library animates the change in height when it is
     * true.
     */
    public void expand(boolean animated) {
        expanded = true;
        applyState();
    }

    public void collapse(boolean animated) {
        expanded = false;
        applyState();
    }

    public void toggle(boolean animated) {
        if (expanded) collapse(animated);
        else expand(animated);
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
