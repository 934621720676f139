/*
 * Binds the main home content under a ConstraintLayout root: a toolbar, a bottom navigation bar, a
 * QR-scan floating button and a ComposeView that hosts Compose content. bind needs only the root
 * view, so it works on a freshly inflated app_bar_main or on that layout already placed inside
 * another screen.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for app_bar_main, the home content included in activity_main under id home.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  /**
   * A ComposeView that the owning screen fills by calling setContent; bind only finds it and sets
   * no content.
   */
  @NonNull
  public final ComposeView fragsCompose;

  /**
   * FloatingActionButton and BottomNavigationView come from the Material Components library. The
   * layout's views under these ids must be those classes, or the assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton scanQrFab;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavBar, @NonNull ComposeView fragsCompose,
      @NonNull FloatingActionButton scanQrFab, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.fragsCompose = fragsCompose;
    this.scanQrFab = scanQrFab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done by addView only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run bottom_nav_bar, frags_compose, scan_qr_fab, toolbar. The first absent one stops
      // the search and is the only id named in the thrown message.
      id = R.id.bottom_nav_bar;
      BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.frags_compose;
      ComposeView fragsCompose = ViewBindings.findChildViewById(rootView, id);
      if (fragsCompose == null) {
        break missingId;
      }

      id = R.id.scan_qr_fab;
      FloatingActionButton scanQrFab = ViewBindings.findChildViewById(rootView, id);
      if (scanQrFab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarMainBinding((ConstraintLayout) rootView, bottomNavBar, fragsCompose,
          scanQrFab, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
