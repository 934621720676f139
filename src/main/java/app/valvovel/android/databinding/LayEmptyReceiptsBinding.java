/*
 * Holds typed references to the views of the lay_empty_receipts layout: a ConstraintLayout root
 * with a Button, three TextViews and an ImageView. Both inflate overloads build the view tree and
 * then pass its root to bind. bind looks up each child by id and builds the binding only if all
 * five are found; otherwise it throws. bind can also be called directly on a tree inflated
 * elsewhere. Once built, the binding does not change, and getRoot returns the same root object on
 * every call.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

public final class LayEmptyReceiptsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button helpGuide;

  @NonNull
  public final TextView noReceipts1;

  @NonNull
  public final TextView noReceipts3;

  @NonNull
  public final TextView noReceipts4;

  @NonNull
  public final ImageView noReceiptsImage;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked are non-null.
   */
  private LayEmptyReceiptsBinding(@NonNull ConstraintLayout rootView, @NonNull Button helpGuide,
      @NonNull TextView noReceipts1, @NonNull TextView noReceipts3, @NonNull TextView noReceipts4,
      @NonNull ImageView noReceiptsImage) {
    this.rootView = rootView;
    this.helpGuide = helpGuide;
    this.noReceipts1 = noReceipts1;
    this.noReceipts3 = noReceipts3;
    this.noReceipts4 = noReceipts4;
    this.noReceiptsImage = noReceiptsImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayEmptyReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML get no LayoutParams.
    // attachToParent is false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayEmptyReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so it can build the root's LayoutParams, but
    // attachToRoot is false and the add is done on the next line. If attachToParent is true and
    // parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lay_empty_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayEmptyReceiptsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups run in this order and stop at the first miss, so only one missing id is ever
      // reported even when several are absent.
      id = R.id.help_guide;
      Button helpGuide = ViewBindings.findChildViewById(rootView, id);
      if (helpGuide == null) {
        break missingId;
      }

      id = R.id.no_receipts1;
      TextView noReceipts1 = ViewBindings.findChildViewById(rootView, id);
      if (noReceipts1 == null) {
        break missingId;
      }

      id = R.id.no_receipts3;
      TextView noReceipts3 = ViewBindings.findChildViewById(rootView, id);
      if (noReceipts3 == null) {
        break missingId;
      }

      id = R.id.no_receipts4;
      TextView noReceipts4 = ViewBindings.findChildViewById(rootView, id);
      if (noReceipts4 == null) {
        break missingId;
      }

      id = R.id.no_receipts_image;
      ImageView noReceiptsImage = ViewBindings.findChildViewById(rootView, id);
      if (noReceiptsImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // five children were found.
      return new LayEmptyReceiptsBinding((ConstraintLayout) rootView, helpGuide, noReceipts1,
          noReceipts3, noReceipts4, noReceiptsImage);
    }
    // Reached only through a break, with id still holding the id that failed. For example, if
    // help_guide and no_receipts1 are found but no_receipts3 is not, id is R.id.no_receipts3 and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
