/*
 * Binds activity_file_fetch, a FrameLayout root holding five children: a status text, an image, a
 * nested binding for post_fetch, the preFetch frame and a MaterialProgressBar. inflate builds the
 * tree from R.layout.activity_file_fetch and calls bind. bind resolves the ids in order and wraps
 * the post_fetch view with LayPostFileFetchBinding.bind before building the object. A missing id
 * ends binding with a NullPointerException naming it.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityFileFetchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currStatus;

  @NonNull
  public final ImageView illustration;

  /**
   * A binding over the view with id post_fetch rather than the view itself; its inner views are
   * reached through it.
   */
  @NonNull
  public final LayPostFileFetchBinding postFetch;

  @NonNull
  public final FrameLayout preFetch;

  /**
   * A MaterialProgressBar from the me.zhanghai library, found under id progress_bar.
   */
  @NonNull
  public final MaterialProgressBar progressBar;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ActivityFileFetchBinding(@NonNull FrameLayout rootView, @NonNull TextView currStatus,
      @NonNull ImageView illustration, @NonNull LayPostFileFetchBinding postFetch,
      @NonNull FrameLayout preFetch, @NonNull MaterialProgressBar progressBar) {
    this.rootView = rootView;
    this.currStatus = currStatus;
    this.illustration = illustration;
    this.postFetch = postFetch;
    this.preFetch = preFetch;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileFetchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileFetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; a parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_file_fetch, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileFetchBinding bind(@NonNull View rootView) {
    int id;
    // Order is curr_status, illustration, post_fetch, preFetch, progress_bar; id keeps the one
    // being tried, so a break leaves it naming the first that was missing.
    missingId: {
      id = R.id.curr_status;
      TextView currStatus = ViewBindings.findChildViewById(rootView, id);
      if (currStatus == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.post_fetch;
      // Fetched as a plain View because it is stored as a binding built over it.
      View postFetch = ViewBindings.findChildViewById(rootView, id);
      if (postFetch == null) {
        break missingId;
      }
      LayPostFileFetchBinding binding_postFetch = LayPostFileFetchBinding.bind(postFetch);

      id = R.id.preFetch;
      FrameLayout preFetch = ViewBindings.findChildViewById(rootView, id);
      if (preFetch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ActivityFileFetchBinding((FrameLayout) rootView, currStatus, illustration,
          binding_postFetch, preFetch, progressBar);
    }
    // getResourceName converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
