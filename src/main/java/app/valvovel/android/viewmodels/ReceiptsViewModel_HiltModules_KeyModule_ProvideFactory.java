/*
 * Exposes KeyModule's class-name key to Dagger as a Factory of String, through one shared
 * instance. provide passes the value through checkNotNullFromProvides, which throws if the module
 * returns null.
 */
package app.valvovel.android.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiptsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReceiptsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReceiptsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class builds the shared instance the first time create is called.
   */
  private static final class InstanceHolder {
    private static final ReceiptsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceiptsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
