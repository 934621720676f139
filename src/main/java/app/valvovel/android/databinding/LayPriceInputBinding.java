/*
 * Holds typed references to the lay_price_input layout: a CardView root holding an amount
 * EditText, a close ImageButton, a plain View, two TextViews, a CircularProgressButton and a
 * ComposeView. inflate builds the tree and calls bind. bind resolves the seven children one by one
 * and throws NullPointerException naming the first id it cannot find. The binding only holds
 * references: listeners, text and Compose content are all set by callers through the public
 * fields.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

public final class LayPriceInputBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ImageButton close;

  /**
   * Typed as View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final CircularProgressButton paynow;

  /**
   * This binding only finds the ComposeView host and never sets any Compose content on it.
   */
  @NonNull
  public final ComposeView redeemCompose;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; the arguments come only from bind after their null checks, and the root is the
   * CardView cast of the bound view.
   */
  private LayPriceInputBinding(@NonNull CardView rootView, @NonNull EditText amount,
      @NonNull ImageButton close, @NonNull View dummy, @NonNull TextView guideTv,
      @NonNull CircularProgressButton paynow, @NonNull ComposeView redeemCompose,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.amount = amount;
    this.close = close;
    this.dummy = dummy;
    this.guideTv = guideTv;
    this.paynow = paynow;
    this.redeemCompose = redeemCompose;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPriceInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With no parent, the root's XML layout_ values
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPriceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is always the inflated root itself, not the
    // parent. Attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.lay_price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPriceInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id names the exact
    // view that was missing.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.paynow;
      // A view with this id that is not a CircularProgressButton throws ClassCastException here,
      // because the generic return type is checked at this assignment.
      CircularProgressButton paynow = ViewBindings.findChildViewById(rootView, id);
      if (paynow == null) {
        break missingId;
      }

      id = R.id.redeemCompose;
      ComposeView redeemCompose = ViewBindings.findChildViewById(rootView, id);
      if (redeemCompose == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a CardView.
      return new LayPriceInputBinding((CardView) rootView, amount, close, dummy, guideTv, paynow,
          redeemCompose, titleTv);
    }
    // Turns the failing id into its full resource name, for example the name of R.id.paynow if
    // amount, close, dummy and guide_tv were found but paynow was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
