/*
 * Binds the use-guide screen under a LinearLayout root: a toolbar, a NestedScrollView, two contact
 * entries, a yes/no helpfulness prompt and a thank-you text. bind checks nine ids in alphabetical
 * order and stops at the first missing one. The layout must keep all nine ids and their view
 * classes for any instance to exist.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

/**
 * Binding for activity_use_guide: the toolbar, the scrolling guide and the feedback block.
 */
public final class ActivityUseGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, not Button, so only View-level APIs such as setOnClickListener are
   * reachable through this field without a cast.
   */
  @NonNull
  public final LinearLayout chatUs;

  /**
   * contactUsLay and isItHelpfulLay are androidx CardViews; the assignments in bind throw
   * ClassCastException if the layout uses another class under these ids.
   */
  @NonNull
  public final CardView contactUsLay;

  @NonNull
  public final LinearLayout emailUs;

  @NonNull
  public final Button infoNo;

  @NonNull
  public final Button infoYes;

  @NonNull
  public final CardView isItHelpfulLay;

  @NonNull
  public final NestedScrollView scrollable;

  /**
   * Named after the id thanks_4_feedback, which bind looks up eighth, just before toolbar.
   */
  @NonNull
  public final TextView thanks4Feedback;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Ten parameters including the root. The Button pair and the CardView pair are adjacent, so
   * infoNo and infoYes, or contactUsLay and isItHelpfulLay, could be swapped in the call from bind
   * without a compile error.
   */
  private ActivityUseGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatUs,
      @NonNull CardView contactUsLay, @NonNull LinearLayout emailUs, @NonNull Button infoNo,
      @NonNull Button infoYes, @NonNull CardView isItHelpfulLay,
      @NonNull NestedScrollView scrollable, @NonNull TextView thanks4Feedback,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chatUs = chatUs;
    this.contactUsLay = contactUsLay;
    this.emailUs = emailUs;
    this.infoNo = infoNo;
    this.infoYes = infoYes;
    this.isItHelpfulLay = isItHelpfulLay;
    this.scrollable = scrollable;
    this.thanks4Feedback = thanks4Feedback;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an explicit addView; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_use_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_us;
      LinearLayout chatUs = ViewBindings.findChildViewById(rootView, id);
      if (chatUs == null) {
        break missingId;
      }

      id = R.id.contact_us_lay;
      CardView contactUsLay = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLay == null) {
        break missingId;
      }

      id = R.id.email_us;
      LinearLayout emailUs = ViewBindings.findChildViewById(rootView, id);
      if (emailUs == null) {
        break missingId;
      }

      id = R.id.info_no;
      Button infoNo = ViewBindings.findChildViewById(rootView, id);
      if (infoNo == null) {
        break missingId;
      }

      id = R.id.info_yes;
      Button infoYes = ViewBindings.findChildViewById(rootView, id);
      if (infoYes == null) {
        break missingId;
      }

      id = R.id.is_it_helpful_lay;
      CardView isItHelpfulLay = ViewBindings.findChildViewById(rootView, id);
      if (isItHelpfulLay == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.thanks_4_feedback;
      TextView thanks4Feedback = ViewBindings.findChildViewById(rootView, id);
      if (thanks4Feedback == null) {
        break missingId;
      }

      // The toolbar id is shared with other screens' layouts; bind searches only under this
      // rootView, so it picks this screen's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityUseGuideBinding((LinearLayout) rootView, chatUs, contactUsLay, emailUs,
          infoNo, infoYes, isItHelpfulLay, scrollable, thanks4Feedback, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
