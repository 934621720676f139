/*
 * Holds typed references to the lay_question_row layout: a LinearLayout root with an
 * ExpansionLayout and the TextViews and ImageView around it. inflate creates the row and passes
 * its root to bind. bind fetches the four children in a fixed order and either returns a complete
 * binding or throws NullPointerException naming the first child it cannot find. No expand or
 * collapse behaviour is set up here; callers work with the exposed fields.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

import com.github.florent37.expansionpanel.ExpansionLayout;

public final class LayQuestionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expansionContent;

  /**
   * Comes from the expansion panel library and is found by id like the framework views.
   */
  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final TextView expansionTitle;

  @NonNull
  public final ImageView headerIndicator;

  private LayQuestionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView expansionContent,
      @NonNull ExpansionLayout expansionLayout, @NonNull TextView expansionTitle,
      @NonNull ImageView headerIndicator) {
    this.rootView = rootView;
    this.expansionContent = expansionContent;
    this.expansionLayout = expansionLayout;
    this.expansionTitle = expansionTitle;
    this.headerIndicator = headerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayQuestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without XML LayoutParams. A list adapter would
    // normally use the three-argument overload with its parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayQuestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row root, which bind needs. A true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.lay_question_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayQuestionRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this labeled block skips the constructor and jumps straight to the
    // error-building lines below.
    missingId: {
      id = R.id.expansionContent;
      TextView expansionContent = ViewBindings.findChildViewById(rootView, id);
      if (expansionContent == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.expansionTitle;
      TextView expansionTitle = ViewBindings.findChildViewById(rootView, id);
      if (expansionTitle == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      ImageView headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      // All four children are present. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new LayQuestionRowBinding((LinearLayout) rootView, expansionContent, expansionLayout,
          expansionTitle, headerIndicator);
    }
    // id still holds the missing child's id. For example, if expansionContent and expansionLayout
    // are found but expansionTitle is not, the message names expansionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
