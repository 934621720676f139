/*
 * Ties the activity_bill_viewer layout to typed references so callers reach its thirteen children
 * without their own lookups. The two inflate overloads build the view tree from
 * R.layout.activity_bill_viewer and pass its root to bind. bind fetches each child by id in a
 * fixed order, wraps the shopChat view in a RowShopChatBinding, and only then calls the private
 * constructor. The finished object holds final references into that one tree, reached through the
 * fields and getRoot. A missing child stops binding with a NullPointerException naming that id.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBillViewerBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot; bind fills it by casting
   * the view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView billDate;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dataLay;

  /**
   * Holds a CardView found under id frameLayout; frameLayout2 is a separate FrameLayout under its
   * own id.
   */
  @NonNull
  public final CardView frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton ratingBtn;

  @NonNull
  public final TextView shopCategory;

  /**
   * Not a view but the binding built over the view with id shopChat, so that row's own views are
   * reached through this object.
   */
  @NonNull
  public final RowShopChatBinding shopChat;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBillViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView billDate, @NonNull CardView cardView,
      @NonNull LinearLayout dataLay, @NonNull CardView frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull PDFView pdfView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton ratingBtn,
      @NonNull TextView shopCategory, @NonNull RowShopChatBinding shopChat,
      @NonNull TextView shopName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.billDate = billDate;
    this.cardView = cardView;
    this.dataLay = dataLay;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.ratingBtn = ratingBtn;
    this.shopCategory = shopCategory;
    this.shopChat = shopChat;
    this.shopName = shopName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; placing getRoot() is left to the caller.
   */
  @NonNull
  public static ActivityBillViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent; a given parent only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_bill_viewer, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillViewerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a check breaks out of the block it still holds the id
    // that was not found, and the message below relies on that.
    int id;
    // Checks run in the listed order and the first null ends the search: if both billDate and
    // toolbar were absent, the exception would name only billDate.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.billDate;
      TextView billDate = ViewBindings.findChildViewById(rootView, id);
      if (billDate == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.data_lay;
      LinearLayout dataLay = ViewBindings.findChildViewById(rootView, id);
      if (dataLay == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      CardView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating_btn;
      AppCompatButton ratingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBtn == null) {
        break missingId;
      }

      id = R.id.shopCategory;
      TextView shopCategory = ViewBindings.findChildViewById(rootView, id);
      if (shopCategory == null) {
        break missingId;
      }

      id = R.id.shopChat;
      // Kept as a plain View because what gets stored is a binding built over it, not the view
      // itself.
      View shopChat = ViewBindings.findChildViewById(rootView, id);
      if (shopChat == null) {
        break missingId;
      }
      RowShopChatBinding binding_shopChat = RowShopChatBinding.bind(shopChat);

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityBillViewerBinding((ConstraintLayout) rootView, appBarLayout, billDate,
          cardView, dataLay, frameLayout, frameLayout2, pdfView, progressBar, ratingBtn,
          shopCategory, binding_shopChat, shopName, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
