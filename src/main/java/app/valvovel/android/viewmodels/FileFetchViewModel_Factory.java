/*
 * Supplies FileFetchViewModel instances to Dagger. The view model takes no dependencies, so create
 * hands out one shared factory and each get builds a new view model.
 */
package app.valvovel.android.viewmodels;

import dagger.internal.Factory;

public final class FileFetchViewModel_Factory implements Factory<FileFetchViewModel> {
  @Override
  public FileFetchViewModel get() {
    return newInstance();
  }

  public static FileFetchViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileFetchViewModel newInstance() {
    return new FileFetchViewModel();
  }

  /**
   * Holder class builds the shared factory the first time create touches it.
   */
  private static final class InstanceHolder {
    private static final FileFetchViewModel_Factory INSTANCE = new FileFetchViewModel_Factory();
  }
}
