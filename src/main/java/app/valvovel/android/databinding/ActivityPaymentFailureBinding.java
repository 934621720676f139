/*
 * Inflates activity_payment_failure and hands out its toolbar, message text and the done and retry
 * buttons. bind finds done_btn, paid_msg, retry_payment and toolbar in that order under the root.
 * The first absent id breaks out of the labeled block, and its resource name goes into a
 * NullPointerException, so a returned binding has every field set.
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

/**
 * Binding for activity_payment_failure.
 */
public final class ActivityPaymentFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView paidMsg;

  @NonNull
  public final Button retryPayment;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPaymentFailureBinding(@NonNull LinearLayout rootView, @NonNull Button doneBtn,
      @NonNull TextView paidMsg, @NonNull Button retryPayment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.doneBtn = doneBtn;
    this.paidMsg = paidMsg;
    this.retryPayment = retryPayment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, leaving the inflated root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand, so bind always sees the layout's root rather
    // than parent; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_payment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentFailureBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.retry_payment;
      Button retryPayment = ViewBindings.findChildViewById(rootView, id);
      if (retryPayment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Root cast to LinearLayout; another root type throws here.
      return new ActivityPaymentFailureBinding((LinearLayout) rootView, doneBtn, paidMsg,
          retryPayment, toolbar);
    }
    // id still holds the failed lookup, so getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
