/*
 * Wraps the lay_faq_row layout, whose root view is itself a ListRow, so binding needs no child
 * lookups. Both inflate overloads build the view and pass it to bind, which checks it, casts it
 * and stores it in both fields.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.valvovel.android.R;
import app.valvovel.android.views.ListRow;

public final class LayFaqRowBinding implements ViewBinding {
  @NonNull
  private final ListRow rootView;

  @NonNull
  public final ListRow listItem;

  private LayFaqRowBinding(@NonNull ListRow rootView, @NonNull ListRow listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public ListRow getRoot() {
    return rootView;
  }

  @NonNull
  public static LayFaqRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no LayoutParams from the XML; a caller
    // adding it to a list must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayFaqRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_faq_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayFaqRowBinding bind(@NonNull View rootView) {
    // There is no lookup here that could fail. Casting null succeeds in Java, so without this
    // check the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // listItem and the root are the same object. A root of any type other than ListRow throws
    // ClassCastException here.
    ListRow listItem = (ListRow) rootView;

    return new LayFaqRowBinding((ListRow) rootView, listItem);
  }
}
