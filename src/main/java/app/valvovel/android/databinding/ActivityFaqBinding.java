/*
 * Binds activity_faq to typed references for its thirteen children under a CoordinatorLayout root.
 * inflate creates the tree from R.layout.activity_faq and calls bind, which looks each child up by
 * id in a fixed order. The view under guide_lay is wrapped by LayValvovelGuideBinding.bind before
 * the remaining lookups continue. Only when every lookup returns non-null does bind call the
 * private constructor. Otherwise it throws a NullPointerException naming the first id not found.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

public final class ActivityFaqBinding implements ViewBinding {
  /**
   * The CoordinatorLayout the whole tree hangs from, returned by getRoot; bind fills it by
   * casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton backBtn;

  @NonNull
  public final LinearLayout chatUs;

  @NonNull
  public final CardView contactUsLay;

  @NonNull
  public final LinearLayout emailUs;

  /**
   * Built by LayValvovelGuideBinding.bind from the view found under id guide_lay, so its own views
   * are reached through this object.
   */
  @NonNull
  public final LayValvovelGuideBinding guideLay;

  @NonNull
  public final Button infoNo;

  @NonNull
  public final Button infoYes;

  /**
   * A CardView found under id is_it_helpful_lay; infoYes, infoNo and thanks4Feedback are looked up
   * separately from the root, not through this card.
   */
  @NonNull
  public final CardView isItHelpfulLay;

  @NonNull
  public final RecyclerView questionsList;

  /**
   * A NestedScrollView found as a child, separate from the CoordinatorLayout root that getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView thanks4Feedback;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after every lookup has been checked.
   */
  private ActivityFaqBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton backBtn, @NonNull LinearLayout chatUs,
      @NonNull CardView contactUsLay, @NonNull LinearLayout emailUs,
      @NonNull LayValvovelGuideBinding guideLay, @NonNull Button infoNo, @NonNull Button infoYes,
      @NonNull CardView isItHelpfulLay, @NonNull RecyclerView questionsList,
      @NonNull NestedScrollView scrollable, @NonNull TextView subtitle,
      @NonNull TextView thanks4Feedback, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.chatUs = chatUs;
    this.contactUsLay = contactUsLay;
    this.emailUs = emailUs;
    this.guideLay = guideLay;
    this.infoNo = infoNo;
    this.infoYes = infoYes;
    this.isItHelpfulLay = isItHelpfulLay;
    this.questionsList = questionsList;
    this.scrollable = scrollable;
    this.subtitle = subtitle;
    this.thanks4Feedback = thanks4Feedback;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root; a non-null parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that was missing.
    int id;
    // Lookups follow the listed order and stop at the first null: if chat_us and title were both
    // absent, only chat_us would be reported.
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

      id = R.id.guide_lay;
      // Taken as a plain View because the field stores a binding built over it.
      View guideLay = ViewBindings.findChildViewById(rootView, id);
      if (guideLay == null) {
        break missingId;
      }
      // Wrapping happens inline, so the guide binding is built before info_no and the later ids
      // are checked.
      LayValvovelGuideBinding binding_guideLay = LayValvovelGuideBinding.bind(guideLay);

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

      id = R.id.questions_list;
      RecyclerView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thanks_4_feedback;
      TextView thanks4Feedback = ViewBindings.findChildViewById(rootView, id);
      if (thanks4Feedback == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a CoordinatorLayout.
      return new ActivityFaqBinding((CoordinatorLayout) rootView, backBtn, chatUs, contactUsLay,
          emailUs, binding_guideLay, infoNo, infoYes, isItHelpfulLay, questionsList, scrollable,
          subtitle, thanks4Feedback, title);
    }
    // Reached only through a break; getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
