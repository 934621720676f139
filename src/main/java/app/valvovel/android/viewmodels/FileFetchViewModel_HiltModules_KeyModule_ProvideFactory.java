/*
 * Exposes KeyModule's class-name key to Dagger as a Factory of String, through one shared
 * instance. provide passes the value through checkNotNullFromProvides, which throws if the module
 * returns null.
 */
package app.valvovel.android.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileFetchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FileFetchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FileFetchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class builds the shared instance the first time create is called.
   */
  private static final class InstanceHolder {
    private static final FileFetchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileFetchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
