/*
 * Binds the phone-number step of sign-in: a country-code text view, a number field and a send
 * button, under a ConstraintLayout root. It is reached either through inflate or through
 * ActivityPhoneAuthBinding, which calls bind on its included phone_lay view.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

/**
 * Binding for lay_phone_input, the phone number step of activity_phone_auth.
 */
public final class LayPhoneInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so through this field the country code is plain text to read or set; the
   * editable field is mobileNumber.
   */
  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final Button sendOtp;

  private LayPhoneInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countryCode,
      @NonNull EditText mobileNumber, @NonNull Button sendOtp) {
    this.rootView = rootView;
    this.countryCode = countryCode;
    this.mobileNumber = mobileNumber;
    this.sendOtp = sendOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches with addView only when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.lay_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPhoneInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.mobile_number;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      // Last of three lookups: if country_code and mobile_number are found but send_otp is not,
      // the exception names send_otp.
      id = R.id.send_otp;
      Button sendOtp = ViewBindings.findChildViewById(rootView, id);
      if (sendOtp == null) {
        break missingId;
      }

      // The cast requires the root, including the included view inside activity_phone_auth, to be
      // a ConstraintLayout.
      return new LayPhoneInputBinding((ConstraintLayout) rootView, countryCode, mobileNumber,
          sendOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
