/*
 * Holds typed references to the lay_review_input layout: a CardView root with a close ImageButton,
 * a plain View, two TextViews, a TextInputEditText, a ScaleRatingBar and a submit Button. inflate
 * creates the card and calls bind. bind checks the seven children in order and throws
 * NullPointerException naming the first one it cannot find. The finished binding only stores
 * references; reading the rating or text and handling the buttons happen in the callers.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

import com.google.android.material.textfield.TextInputEditText;
import com.willy.ratingbar.ScaleRatingBar;

public final class LayReviewInputBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton close;

  /**
   * Declared as View, so its lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final TextView ratingComment;

  @NonNull
  public final TextInputEditText reviewVal;

  @NonNull
  public final TextView shopName;

  /**
   * The rating bar comes from an external library. A view with this id of another class throws
   * ClassCastException at its lookup instead of returning null.
   */
  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final Button submitBtn;

  /**
   * Private; bind is the only caller, and it passes only views that have already passed their null
   * checks.
   */
  private LayReviewInputBinding(@NonNull CardView rootView, @NonNull ImageButton close,
      @NonNull View dummy, @NonNull TextView ratingComment, @NonNull TextInputEditText reviewVal,
      @NonNull TextView shopName, @NonNull ScaleRatingBar simpleRatingBar,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.close = close;
    this.dummy = dummy;
    this.ratingComment = ratingComment;
    this.reviewVal = reviewVal;
    this.shopName = shopName;
    this.simpleRatingBar = simpleRatingBar;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayReviewInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's XML layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayReviewInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card itself. Adding it to the parent is
    // a separate, optional step, and that step throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.lay_review_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayReviewInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in declaration order. The first null breaks out, so later ids are never
    // checked and a layout missing several views reports only the earliest one.
    missingId: {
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

      id = R.id.ratingComment;
      TextView ratingComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = R.id.reviewVal;
      // A view with this id that is not a TextInputEditText throws ClassCastException here,
      // because findChildViewById's generic result is cast at this assignment.
      TextInputEditText reviewVal = ViewBindings.findChildViewById(rootView, id);
      if (reviewVal == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all seven children exist. The cast throws ClassCastException if the root
      // is not a CardView.
      return new LayReviewInputBinding((CardView) rootView, close, dummy, ratingComment, reviewVal,
          shopName, simpleRatingBar, submitBtn);
    }
    // Builds the message from the failing id's resource name, for example the name of
    // R.id.shop_name when close through reviewVal were found but shop_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
