/*
 * Wraps the lay_valvovel_guide layout by its root LinearLayout alone, exposing nothing but
 * getRoot. The inflate overloads build the view and bind wraps it. bind fails only when the root
 * is null or not a LinearLayout.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.valvovel.android.R;

/**
 * Binds only the root LinearLayout of lay_valvovel_guide. No child views are looked up or
 * required.
 */
public final class LayValvovelGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayValvovelGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayValvovelGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayValvovelGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build LayoutParams; attachToRoot false keeps the
    // return value the guide root. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_valvovel_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayValvovelGuideBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard against a null root, which the
    // cast below would otherwise let through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any type other than LinearLayout.
    return new LayValvovelGuideBinding((LinearLayout) rootView);
  }
}
