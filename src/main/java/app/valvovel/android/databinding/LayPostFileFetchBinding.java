/*
 * Holds typed references to the lay_post_file_fetch layout: a ConstraintLayout root with a button
 * row, two CircularProgressButtons, a PDFView in a CardView and three TextViews. inflate builds
 * the tree and hands its root to bind. bind resolves the eight children in a fixed order and
 * constructs the binding only when every one is present. Callers reach the views through the
 * public final fields, which are set once in the private constructor and never reassigned.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.github.barteksc.pdfviewer.PDFView;

public final class LayPostFileFetchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnsLay;

  @NonNull
  public final TextView cashBackBanner;

  @NonNull
  public final CircularProgressButton done;

  @NonNull
  public final TextView fetchDate;

  @NonNull
  public final CardView frameLayout;

  @NonNull
  public final CircularProgressButton pay;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView shopReceiptTitle;

  private LayPostFileFetchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnsLay, @NonNull TextView cashBackBanner,
      @NonNull CircularProgressButton done, @NonNull TextView fetchDate,
      @NonNull CardView frameLayout, @NonNull CircularProgressButton pay, @NonNull PDFView pdfView,
      @NonNull TextView shopReceiptTitle) {
    this.rootView = rootView;
    this.btnsLay = btnsLay;
    this.cashBackBanner = cashBackBanner;
    this.done = done;
    this.fetchDate = fetchDate;
    this.frameLayout = frameLayout;
    this.pay = pay;
    this.pdfView = pdfView;
    this.shopReceiptTitle = shopReceiptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayPostFileFetchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The root is neither attached nor given LayoutParams
    // from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayPostFileFetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root LayoutParams that match the
    // parent's type. The add happens separately, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_post_file_fetch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayPostFileFetchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first missing id stops the search. The error names it by resource name, for example
    // "Missing required view with ID: app.valvovel.android:id/pdfView".
    missingId: {
      id = R.id.btns_lay;
      LinearLayout btnsLay = ViewBindings.findChildViewById(rootView, id);
      if (btnsLay == null) {
        break missingId;
      }

      id = R.id.cashBackBanner;
      TextView cashBackBanner = ViewBindings.findChildViewById(rootView, id);
      if (cashBackBanner == null) {
        break missingId;
      }

      id = R.id.done;
      // findChildViewById is generic, so a view that has this id but is not a
      // CircularProgressButton throws ClassCastException at this assignment rather than returning
      // null.
      CircularProgressButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.fetch_date;
      TextView fetchDate = ViewBindings.findChildViewById(rootView, id);
      if (fetchDate == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      CardView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.pay;
      CircularProgressButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // PDFView comes from an external library. It is found by id like the framework views, with
      // the same null check and break.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.shop_receipt_title;
      TextView shopReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopReceiptTitle == null) {
        break missingId;
      }

      // Eight non-null children have been found. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LayPostFileFetchBinding((ConstraintLayout) rootView, btnsLay, cashBackBanner, done,
          fetchDate, frameLayout, pay, pdfView, shopReceiptTitle);
    }
    // The resource name is looked up only on the failure path, so a successful bind never touches
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
