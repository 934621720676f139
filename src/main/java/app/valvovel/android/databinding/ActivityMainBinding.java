/*
 * Inflates activity_main and collects its drawer, the included app bar and the navigation
 * ComposeView into one holder. bind checks home, then nav_compose_view. The first that cannot be
 * found ends the labeled block, and its resource name goes into a NullPointerException.
 */
package app.valvovel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.valvovel.android.R;

/**
 * Binding for activity_main. The root DrawerLayout carries id drawer_layout, so drawerLayout
 * and rootView are the same view; home is the nested binding of the included app_bar_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppBarMainBinding home;

  @NonNull
  public final ComposeView navComposeView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull AppBarMainBinding home, @NonNull ComposeView navComposeView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.home = home;
    this.navComposeView = navComposeView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards, so bind always gets the drawer root;
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by cast, not lookup: ViewBindings.findChildViewById searches only the root's
      // children, so it would not find the root's own id. A root that is not a DrawerLayout throws
      // ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.home;
      View home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }
      // Bound before nav_compose_view is looked up, so any exception from the included layout's
      // binding surfaces first.
      AppBarMainBinding binding_home = AppBarMainBinding.bind(home);

      id = R.id.nav_compose_view;
      ComposeView navComposeView = ViewBindings.findChildViewById(rootView, id);
      if (navComposeView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, binding_home,
          navComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
