/*
 * Binds the phone sign-in screen: a back button, a progress bar and two included sub-layouts, each
 * wrapped in its own binding. bind finds the include roots by id and hands them to the nested bind
 * methods, so a missing view anywhere inside them also fails here before this binding is built.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

/**
 * Binding for activity_phone_auth. phoneLay and otpLay are nested bindings of the included
 * lay_phone_input and lay_otp_input.
 */
public final class ActivityPhoneAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backPress;

  /**
   * Built from the view with id otp_lay; the OTP step's views are reached through it, as
   * otpLay.verifyOtp and so on.
   */
  @NonNull
  public final LayOtpInputBinding otpLay;

  @NonNull
  public final LayPhoneInputBinding phoneLay;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityPhoneAuthBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backPress,
      @NonNull LayOtpInputBinding otpLay, @NonNull LayPhoneInputBinding phoneLay,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.otpLay = otpLay;
    this.phoneLay = phoneLay;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and addView runs only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_press;
      ImageButton backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.otp_lay;
      // Typed View rather than a layout class because only the nested binding needs the concrete
      // root type; LayOtpInputBinding.bind casts it to LinearLayout.
      View otpLay = ViewBindings.findChildViewById(rootView, id);
      if (otpLay == null) {
        break missingId;
      }
      // Runs before progress_bar is checked, so a missing view inside the included layout is
      // reported with its own id even when progress_bar is also absent.
      LayOtpInputBinding binding_otpLay = LayOtpInputBinding.bind(otpLay);

      id = R.id.phone_lay;
      View phoneLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneLay == null) {
        break missingId;
      }
      LayPhoneInputBinding binding_phoneLay = LayPhoneInputBinding.bind(phoneLay);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityPhoneAuthBinding((FrameLayout) rootView, backPress, binding_otpLay,
          binding_phoneLay, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
