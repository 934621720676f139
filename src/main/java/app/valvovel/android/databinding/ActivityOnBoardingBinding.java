/*
 * Inflates activity_on_boarding and exposes the pager, its dots row, the terms text and the start
 * button. bind checks dots_layout, get_started, tcs_pp and view_pager in that order. The first
 * missing one ends the labeled block and is reported by resource name in a NullPointerException,
 * so later ids are not looked up.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.valvovel.android.R;

/**
 * Binding for activity_on_boarding: the slide pager, its dots row, the terms line and the
 * Get Started button.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final TextView tcsPp;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOnBoardingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull Button getStarted, @NonNull TextView tcsPp,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.getStarted = getStarted;
    this.tcsPp = tcsPp;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added manually, so the binding's root is always the
    // inflated LinearLayout; a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the child that was missing; if
    // several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.get_started;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.tcs_pp;
      TextView tcsPp = ViewBindings.findChildViewById(rootView, id);
      if (tcsPp == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four lookups passed; the root is cast to LinearLayout, which throws ClassCastException
      // if the layout's root is another type.
      return new ActivityOnBoardingBinding((LinearLayout) rootView, dotsLayout, getStarted, tcsPp,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
