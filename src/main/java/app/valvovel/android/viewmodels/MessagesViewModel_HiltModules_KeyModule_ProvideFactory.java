/*
 * Dagger factory that provides the String key from MessagesViewModel_HiltModules.KeyModule,
 * through one shared factory instance.
 */
package app.valvovel.android.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on the first call to create(), so every call returns the same
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module's provide() returns null.
    return Preconditions.checkNotNullFromProvides(MessagesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MessagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
