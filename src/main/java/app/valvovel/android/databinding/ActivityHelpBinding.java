/*
 * Binds activity_help to typed references for eight children under a CoordinatorLayout root. The
 * inflate overloads build the tree from R.layout.activity_help and pass the root to bind. bind
 * looks up back_btn, chat_us, email_us, faqs_list, help_guide, no_receipts4, subtitle_tv and
 * title_tv in that order and builds the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Unlike the other layouts here, none of these
 * children is a nested binding; every field is a direct view reference.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

public final class ActivityHelpBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root, returned by getRoot and filled in bind by casting the view it was
   * given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton backBtn;

  @NonNull
  public final LinearLayout chatUs;

  @NonNull
  public final LinearLayout emailUs;

  /**
   * A RecyclerView found under id faqs_list; it is only located here, and filling it is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView faqsList;

  @NonNull
  public final Button helpGuide;

  @NonNull
  public final TextView noReceipts4;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind after all eight lookups returned non-null.
   */
  private ActivityHelpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton backBtn, @NonNull LinearLayout chatUs,
      @NonNull LinearLayout emailUs, @NonNull RecyclerView faqsList, @NonNull Button helpGuide,
      @NonNull TextView noReceipts4, @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.chatUs = chatUs;
    this.emailUs = emailUs;
    this.faqsList = faqsList;
    this.helpGuide = helpGuide;
    this.noReceipts4 = noReceipts4;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; a parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the missing id; with both
    // chat_us and title_tv absent, only chat_us is reported.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.chat_us;
      LinearLayout chatUs = ViewBindings.findChildViewById(rootView, id);
      if (chatUs == null) {
        break missingId;
      }

      id = R.id.email_us;
      LinearLayout emailUs = ViewBindings.findChildViewById(rootView, id);
      if (emailUs == null) {
        break missingId;
      }

      id = R.id.faqs_list;
      RecyclerView faqsList = ViewBindings.findChildViewById(rootView, id);
      if (faqsList == null) {
        break missingId;
      }

      id = R.id.help_guide;
      Button helpGuide = ViewBindings.findChildViewById(rootView, id);
      if (helpGuide == null) {
        break missingId;
      }

      id = R.id.no_receipts4;
      TextView noReceipts4 = ViewBindings.findChildViewById(rootView, id);
      if (noReceipts4 == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a CoordinatorLayout.
      return new ActivityHelpBinding((CoordinatorLayout) rootView, backBtn, chatUs, emailUs,
          faqsList, helpGuide, noReceipts4, subtitleTv, titleTv);
    }
    // Reached only by a break; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
