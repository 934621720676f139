/*
 * Binds activity_contact_us, whose root is a ScrollView, to six typed child references. inflate
 * builds the tree from R.layout.activity_contact_us and calls bind, which finds back_press,
 * feedback, rate_us, textView5, write_chat and write_email in that order before constructing the
 * object. feedback, writeChat and writeEmail are held as LinearLayout, so callers get containers
 * there rather than buttons. A missing id aborts binding with a NullPointerException that names
 * it.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers scroll methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageButton backPress;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final AppCompatButton rateUs;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout writeChat;

  @NonNull
  public final LinearLayout writeEmail;

  /**
   * Only bind calls this, after all six lookups returned non-null.
   */
  private ActivityContactUsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageButton backPress, @NonNull LinearLayout feedback,
      @NonNull AppCompatButton rateUs, @NonNull TextView textView5, @NonNull LinearLayout writeChat,
      @NonNull LinearLayout writeEmail) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.feedback = feedback;
    this.rateUs = rateUs;
    this.textView5 = textView5;
    this.writeChat = writeChat;
    this.writeEmail = writeEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that was missing; the
    // first absent view in the order above is the one reported.
    missingId: {
      id = R.id.back_press;
      AppCompatImageButton backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.rate_us;
      AppCompatButton rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.write_chat;
      LinearLayout writeChat = ViewBindings.findChildViewById(rootView, id);
      if (writeChat == null) {
        break missingId;
      }

      id = R.id.write_email;
      LinearLayout writeEmail = ViewBindings.findChildViewById(rootView, id);
      if (writeEmail == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ScrollView.
      return new ActivityContactUsBinding((ScrollView) rootView, backPress, feedback, rateUs,
          textView5, writeChat, writeEmail);
    }
    // Reached only by a break; getResourceName expands the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
