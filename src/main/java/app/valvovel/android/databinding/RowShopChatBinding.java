/*
 * Holds typed references to the views of the row_shop_chat layout, so callers can fill a shop chat
 * row without looking views up again. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up six child views by ID in a fixed order and fails on the first one it
 * cannot find. The instance keeps the root and its children for as long as the caller keeps the
 * instance.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

public final class RowShopChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout internalLay;

  @NonNull
  public final TextView lastMsg;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final TextView shopArea;

  @NonNull
  public final AppCompatImageView shopIcon;

  @NonNull
  public final TextView shopName;

  private RowShopChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout internalLay,
      @NonNull TextView lastMsg, @NonNull TextView msgDate, @NonNull TextView shopArea,
      @NonNull AppCompatImageView shopIcon, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.internalLay = internalLay;
    this.lastMsg = lastMsg;
    this.msgDate = msgDate;
    this.shopArea = shopArea;
    this.shopIcon = shopIcon;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShopChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShopChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the row root rather than the
    // parent. Attaching with addView afterwards keeps bind working on the row. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_shop_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShopChatBinding bind(@NonNull View rootView) {
    // id always holds the ID last looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.internal_lay;
      LinearLayout internalLay = ViewBindings.findChildViewById(rootView, id);
      if (internalLay == null) {
        break missingId;
      }

      id = R.id.lastMsg;
      TextView lastMsg = ViewBindings.findChildViewById(rootView, id);
      if (lastMsg == null) {
        break missingId;
      }

      id = R.id.msgDate;
      TextView msgDate = ViewBindings.findChildViewById(rootView, id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.shopArea;
      TextView shopArea = ViewBindings.findChildViewById(rootView, id);
      if (shopArea == null) {
        break missingId;
      }

      id = R.id.shopIcon;
      AppCompatImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.shopName;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new RowShopChatBinding((LinearLayout) rootView, internalLay, lastMsg, msgDate,
          shopArea, shopIcon, shopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
