/*
 * Holds typed references to the layout_rewards layout: a RelativeLayout root with an amount
 * TextView, a badge View and an icon ImageView. inflate builds the tree and calls bind. bind finds
 * the three children in order and returns a binding only when all are present; otherwise it throws
 * NullPointerException naming the first missing id. Setting the amount text or showing the badge
 * is up to callers.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

public final class LayoutRewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View badgeCount;

  @NonNull
  public final ImageView icon;

  private LayoutRewardsBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull View badgeCount, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.amount = amount;
    this.badgeCount = badgeCount;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes from XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the RelativeLayout root that bind expects. The
    // separate addView runs only when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is updated before each lookup so that the error path can name whichever child was
    // missing.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.badgeCount;
      View badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // All three children were found. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new LayoutRewardsBinding((RelativeLayout) rootView, amount, badgeCount, icon);
    }
    // For example, if amount is found but badgeCount is not, the message names R.id.badgeCount's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
