/*
 * Binds the activity_change_field layout to typed references. The inflate overloads build the tree
 * from R.layout.activity_change_field and hand its root to bind, which looks up five child views
 * by id and passes them with the root to the private constructor. The resulting object holds only
 * final references into that one tree. If any of the five is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

public final class ActivityChangeFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backPress;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button saveBtn;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private ActivityChangeFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backPress, @NonNull AppCompatEditText editText,
      @NonNull TextView guideTv, @NonNull ImageView icon, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.editText = editText;
    this.guideTv = guideTv;
    this.icon = icon;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params and the returned view
    // is the layout's own root.
    View root = inflater.inflate(R.layout.activity_change_field, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeFieldBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back_press, editText, guide_tv, icon, save_btn; id always holds the one just
    // tried, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.back_press;
      ImageButton backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityChangeFieldBinding((ConstraintLayout) rootView, backPress, editText,
          guideTv, icon, saveBtn);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
