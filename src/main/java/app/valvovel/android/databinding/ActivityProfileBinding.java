/*
 * Binds the profile screen: name, email, phone and city rows, plus an image, a letter view, a back
 * button and a progress bar. bind resolves twelve views by id in alphabetical field order and
 * throws on the first missing one. inflate only adds inflation and optional attaching in front of
 * that, so every field is final and non-null once an instance exists.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

/**
 * Binding for activity_profile.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final LinearLayout cityLay;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ImageView dpImage;

  @NonNull
  public final LinearLayout emailLay;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView letter;

  @NonNull
  public final LinearLayout nameLay;

  @NonNull
  public final TextView nameTv;

  /**
   * The id phone_lay also names an include in activity_phone_auth, where it becomes a nested
   * binding. Here bind searches only under this root and expects a LinearLayout, so the two do not
   * clash.
   */
  @NonNull
  public final LinearLayout phoneLay;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes twelve views in field order. Arguments of the same type sit side by side, so swapping
   * two of them in the call from bind would compile and quietly mis-wire the screen.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backPress,
      @NonNull LinearLayout cityLay, @NonNull TextView cityTv, @NonNull ImageView dpImage,
      @NonNull LinearLayout emailLay, @NonNull TextView emailTv, @NonNull TextView letter,
      @NonNull LinearLayout nameLay, @NonNull TextView nameTv, @NonNull LinearLayout phoneLay,
      @NonNull TextView phoneTv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.cityLay = cityLay;
    this.cityTv = cityTv;
    this.dpImage = dpImage;
    this.emailLay = emailLay;
    this.emailTv = emailTv;
    this.letter = letter;
    this.nameLay = nameLay;
    this.nameTv = nameTv;
    this.phoneLay = phoneLay;
    this.phoneTv = phoneTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching; the root is added to parent by addView after
    // inflation. With attachToParent false and parent null, the root's XML layout params are
    // dropped.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below with id still
    // set. For example, if email_tv is absent, back_press through email_lay have been found and
    // the message names email_tv.
    missingId: {
      id = R.id.back_press;
      ImageButton backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.city_lay;
      LinearLayout cityLay = ViewBindings.findChildViewById(rootView, id);
      if (cityLay == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.dp_image;
      ImageView dpImage = ViewBindings.findChildViewById(rootView, id);
      if (dpImage == null) {
        break missingId;
      }

      id = R.id.email_lay;
      LinearLayout emailLay = ViewBindings.findChildViewById(rootView, id);
      if (emailLay == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.letter;
      TextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.name_lay;
      LinearLayout nameLay = ViewBindings.findChildViewById(rootView, id);
      if (nameLay == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_lay;
      LinearLayout phoneLay = ViewBindings.findChildViewById(rootView, id);
      if (phoneLay == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown.
      return new ActivityProfileBinding((ConstraintLayout) rootView, backPress, cityLay, cityTv,
          dpImage, emailLay, emailTv, letter, nameLay, nameTv, phoneLay, phoneTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
