/*
 * Wraps the inflated payment-success screen and exposes its seven required views as final fields.
 * Both inflate overloads end in bind, which looks every view up by id and throws on the first one
 * absent, so a returned instance never holds a null view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

import com.willy.ratingbar.ScaleRatingBar;

/**
 * Binding for activity_payment_success.
 */
public final class ActivityPaymentSuccessBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, typed LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView paidMsg;

  /**
   * Holds a view from an external rating-bar library; if the view with id rating_bar is of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView refMsg;

  @NonNull
  public final Button submitReview;

  @NonNull
  public final LinearLayout successLay;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPaymentSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button doneBtn,
      @NonNull TextView paidMsg, @NonNull ScaleRatingBar ratingBar, @NonNull TextView refMsg,
      @NonNull Button submitReview, @NonNull LinearLayout successLay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.paidMsg = paidMsg;
    this.ratingBar = ratingBar;
    this.refMsg = refMsg;
    this.submitReview = submitReview;
    this.successLay = successLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is passed only so the root gets layout params
    // for it, and the root is added by hand below. A true attachToParent needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in this
    // order; later views are not checked.
    missingId: {
      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.paid_msg;
      TextView paidMsg = ViewBindings.findChildViewById(rootView, id);
      if (paidMsg == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ref_msg;
      TextView refMsg = ViewBindings.findChildViewById(rootView, id);
      if (refMsg == null) {
        break missingId;
      }

      id = R.id.submit_review;
      Button submitReview = ViewBindings.findChildViewById(rootView, id);
      if (submitReview == null) {
        break missingId;
      }

      id = R.id.success_lay;
      LinearLayout successLay = ViewBindings.findChildViewById(rootView, id);
      if (successLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPaymentSuccessBinding((LinearLayout) rootView, doneBtn, paidMsg, ratingBar,
          refMsg, submitReview, successLay, toolbar);
    }
    // Reached only by a break; getResourceName gives the full name of the missing id, such as
    // package:id/done_btn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
