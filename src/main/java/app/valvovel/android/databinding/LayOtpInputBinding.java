/*
 * Binds the code-entry step of phone sign-in: the code field, a verify button and three text
 * views, under a LinearLayout root. ActivityPhoneAuthBinding calls bind on its included otp_lay
 * view, and standalone use goes through inflate. Either way, bind throws if any of the five ids is
 * missing.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

/**
 * Binding for lay_otp_input, the code step of activity_phone_auth.
 */
public final class LayOtpInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editPhoneTv;

  /**
   * A plain EditText, so any length or digit limits come from the layout or the caller, not from
   * this binding.
   */
  @NonNull
  public final EditText otpView;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final TextView sentOtpTv;

  @NonNull
  public final Button verifyOtp;

  /**
   * Three TextView parameters are given in a row, so their order in the call from bind must match
   * the fields or they are silently mixed up.
   */
  private LayOtpInputBinding(@NonNull LinearLayout rootView, @NonNull TextView editPhoneTv,
      @NonNull EditText otpView, @NonNull TextView resendTv, @NonNull TextView sentOtpTv,
      @NonNull Button verifyOtp) {
    this.rootView = rootView;
    this.editPhoneTv = editPhoneTv;
    this.otpView = otpView;
    this.resendTv = resendTv;
    this.sentOtpTv = sentOtpTv;
    this.verifyOtp = verifyOtp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayOtpInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayOtpInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_otp_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayOtpInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_phone_tv;
      TextView editPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneTv == null) {
        break missingId;
      }

      id = R.id.otp_view;
      // Looked up as otp_view under this root only, so the id may repeat in other layouts without
      // clashing.
      EditText otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resend_tv;
      TextView resendTv = ViewBindings.findChildViewById(rootView, id);
      if (resendTv == null) {
        break missingId;
      }

      id = R.id.sent_otp_tv;
      TextView sentOtpTv = ViewBindings.findChildViewById(rootView, id);
      if (sentOtpTv == null) {
        break missingId;
      }

      id = R.id.verify_otp;
      Button verifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtp == null) {
        break missingId;
      }

      // When bound through ActivityPhoneAuthBinding, rootView is the included view, so that view
      // must be a LinearLayout for this cast.
      return new LayOtpInputBinding((LinearLayout) rootView, editPhoneTv, otpView, resendTv,
          sentOtpTv, verifyOtp);
    }
    // getResourceName resolves the id through rootView's resources; the message shows, for
    // example, package:id/resend_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
