/*
 * A horizontal list row built entirely in code: a weighted vertical column holding a title and a
 * subtitle, followed by a trailing arrow icon. Every constructor runs init, which creates the
 * three children with initial texts, so the setters can be called any time after construction. The
 * setters restyle those same children into a titled row, bold headline, indented benefit line,
 * separator or centered title. Each setter changes only some properties, so styles applied earlier
 * persist.
 */
package app.valvovel.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.valvovel.android.R;

public class ListRow extends LinearLayout {
    private TextView titleTextView;
    private TextView subTitleTextView;
    private ImageView nextIcon;

    public ListRow(Context context) {
        super(context);

        init();
    }

    public ListRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public ListRow(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        init();
    }

    void init() {
        // Converts 16dp to pixels using the display density; at density 2.0 this gives 32, and the
        // int cast truncates any fraction.
        int padding =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        // Set Layout Params
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Select Background
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a resource id so taps show pressed
        // feedback; passing true follows attribute references through to the final resource.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);

        // Main Layout
        setOrientation(HORIZONTAL);
        setPadding(padding, padding, padding, padding);

        // Text Container
        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(VERTICAL);
        // Width 0 with weight 1 lets the text column take all horizontal space left after the
        // icon.
        titleContainer.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // Title Text View
        titleTextView = new TextView(getContext());
        titleTextView.setText("Hello");
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setTextColor(getResources().getColor(R.color.light_black, getContext().getTheme()));
        titleTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Sub Title Text View
        subTitleTextView = new TextView(getContext());
        subTitleTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subTitleTextView.setText("World");

        titleContainer.addView(titleTextView);
        titleContainer.addView(subTitleTextView);

        // Next Indicator Icon
        nextIcon = new ImageView(getContext());
        nextIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        nextIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_next));

        addView(titleContainer);
        addView(nextIcon);
    }

    public String getTitle(){
        return this.titleTextView.getText().toString();
    }
    /**
     * A null or empty title hides the view without clearing its old text. The size is also reset
     * to 15sp, overriding the 18sp from setTitleCentered, but the gravity that method sets is
     * kept.
     */
    public void setTitle(String title){
        this.titleTextView.setTextAlignment(TEXT_ALIGNMENT_INHERIT);
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if(title == null || title.length() ==0){
            this.titleTextView.setVisibility(GONE);
        }else{
            this.titleTextView.setText(title);
            this.titleTextView.setVisibility(VISIBLE);
        }
    }

    public String getSubTitle(){
        return this.subTitleTextView.getText().toString();
    }

    /**
     * Same hide-on-empty rule as setTitle; the size goes back to the 14sp init uses.
     */
    public void setSubTitle(String subTitle){
        this.subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if(subTitle == null || subTitle.length() == 0){
            this.subTitleTextView.setVisibility(GONE);
        }else{
            this.subTitleTextView.setText(subTitle);
            this.subTitleTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike setTitle, null or empty text is set as given and the title's visibility is left
     * unchanged. The hidden icon and the bold typeface are not undone by later setters, though a
     * non-empty setSubTitle shows the subtitle again.
     */
    public void setHeadLine(String title){
        this.titleTextView.setText(title);
        this.subTitleTextView.setVisibility(GONE);
        this.nextIcon.setVisibility(GONE);
        this.titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    /**
     * Replaces the subtitle's layout params with wrap-content ones and a left margin of 64.
     * setMargins takes pixels, so the indent is 64px at every density.
     */
    public void setBenefit(String benefit){
        this.subTitleTextView.setText(benefit);
        this.titleTextView.setVisibility(GONE);
        this.subTitleTextView.setVisibility(VISIBLE);

        LayoutParams subTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subTitleParams.setMargins(64, 0, 0, 0);

        this.subTitleTextView.setLayoutParams(subTitleParams);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against the current theme.
     */
    public void setTitleColor(int colorId){
        this.titleTextView.setTextColor(getResources().getColor(colorId, getContext().getTheme()));
    }

    /**
     * Hides all three children and replaces the selectable background with a bottom-line drawable.
     */
    public void setAsSeparator(){
        this.titleTextView.setVisibility(GONE);
        this.subTitleTextView.setVisibility(GONE);
        this.nextIcon.setVisibility(GONE);
        this.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.small_bottom_line, getContext().getTheme()));
    }

    /**
     * Gravity CENTER centers the text both ways inside the title view; because that view matches
     * the text column's width, the title centers across the column, not the whole row.
     */
    public void setTitleCentered(){
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        this.titleTextView.setGravity(Gravity.CENTER);
    }
}
