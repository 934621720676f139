/*
 * Registers FileFetchViewModel with Hilt through two Dagger modules. BindsModule puts it into a
 * String-keyed map of ViewModel, and KeyModule adds the same class-name string to a set of keys.
 */
package app.valvovel.android.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FileFetchViewModel_HiltModules {
  private FileFetchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay equal to the string KeyModule.provide returns, because both name this
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("app.valvovel.android.viewmodels.FileFetchViewModel")
    public abstract ViewModel binds(FileFetchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.valvovel.android.viewmodels.FileFetchViewModel";
    }
  }
}
