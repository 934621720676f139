package app.valvovel.android;

import android.app.Activity;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.valvovel.android.di.AppModule;
import app.valvovel.android.di.AppModule_ProvideBillsRepoFactory;
import app.valvovel.android.di.AppModule_ProvideCustomerChatsRepoFactory;
import app.valvovel.android.di.AppModule_ProvideCustomerMessagesRepoFactory;
import app.valvovel.android.di.AppModule_ProvideShopBillsRepoFactory;
import app.valvovel.android.di.AppModule_ProvideShopsRepoFactory;
import app.valvovel.android.room.repos.CustomerChatsRepository;
import app.valvovel.android.room.repos.CustomerMessagesRepository;
import app.valvovel.android.room.repos.ReceiptsRepository;
import app.valvovel.android.room.repos.ShopBillsRepository;
import app.valvovel.android.room.repos.ShopsRepository;
import app.valvovel.android.viewmodels.FileFetchViewModel_Factory;
import app.valvovel.android.viewmodels.FileFetchViewModel_HiltModules_KeyModule_ProvideFactory;
import app.valvovel.android.viewmodels.MessagesViewModel;
import app.valvovel.android.viewmodels.MessagesViewModel_Factory;
import app.valvovel.android.viewmodels.MessagesViewModel_HiltModules_KeyModule_ProvideFactory;
import app.valvovel.android.viewmodels.ReceiptsViewModel;
import app.valvovel.android.viewmodels.ReceiptsViewModel_Factory;
import app.valvovel.android.viewmodels.ReceiptsViewModel_HiltModules_KeyModule_ProvideFactory;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;
import javax.inject.Provider;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerValvoVelApplication_HiltComponents_SingletonC {
  private DaggerValvoVelApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ValvoVelApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements ValvoVelApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ValvoVelApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  private static final class ActivityCBuilder implements ValvoVelApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ValvoVelApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class ViewModelCBuilder implements ValvoVelApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ValvoVelApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ActivityCImpl extends ValvoVelApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectBillViewerActivity(BillViewerActivity billViewerActivity) {
    }

    @Override
    public void injectFileFetchActivity(FileFetchActivity fileFetchActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectMessagesActivity(MessagesActivity messagesActivity) {
    }

    @Override
    public void injectNewOrderActivity(NewOrderActivity newOrderActivity) {
    }

    @Override
    public void injectPaymentFailureActivity(PaymentFailureActivity paymentFailureActivity) {
    }

    @Override
    public void injectPaymentSuccessActivity(PaymentSuccessActivity paymentSuccessActivity) {
    }

    @Override
    public void injectRewardsActivity(RewardsActivity rewardsActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(3).add(FileFetchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MessagesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReceiptsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  private static final class ViewModelCImpl extends ValvoVelApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<MessagesViewModel> messagesViewModelProvider;

    private Provider<ReceiptsViewModel> receiptsViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.messagesViewModelProvider = MessagesViewModel_Factory.create(singletonCImpl.provideShopsRepoProvider, singletonCImpl.provideCustomerMessagesRepoProvider);
      this.receiptsViewModelProvider = ReceiptsViewModel_Factory.create(singletonCImpl.provideShopBillsRepoProvider, singletonCImpl.provideBillsRepoProvider, singletonCImpl.provideShopsRepoProvider, singletonCImpl.provideCustomerChatsRepoProvider, singletonCImpl.provideCustomerMessagesRepoProvider);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(3).put("app.valvovel.android.viewmodels.FileFetchViewModel", ((Provider) FileFetchViewModel_Factory.create())).put("app.valvovel.android.viewmodels.MessagesViewModel", ((Provider) messagesViewModelProvider)).put("app.valvovel.android.viewmodels.ReceiptsViewModel", ((Provider) receiptsViewModelProvider)).build();
    }
  }

  private static final class ActivityRetainedCImpl extends ValvoVelApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class SingletonCImpl extends ValvoVelApplication_HiltComponents.SingletonC {
    private final SingletonCImpl singletonCImpl = this;

    private Provider<Context> provideContextProvider;

    private Provider<ShopsRepository> provideShopsRepoProvider;

    private Provider<CustomerMessagesRepository> provideCustomerMessagesRepoProvider;

    private Provider<ShopBillsRepository> provideShopBillsRepoProvider;

    private Provider<ReceiptsRepository> provideBillsRepoProvider;

    private Provider<CustomerChatsRepository> provideCustomerChatsRepoProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {

      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
      this.provideShopsRepoProvider = DoubleCheck.provider(AppModule_ProvideShopsRepoFactory.create(provideContextProvider));
      this.provideCustomerMessagesRepoProvider = DoubleCheck.provider(AppModule_ProvideCustomerMessagesRepoFactory.create(provideContextProvider));
      this.provideShopBillsRepoProvider = DoubleCheck.provider(AppModule_ProvideShopBillsRepoFactory.create(provideContextProvider));
      this.provideBillsRepoProvider = DoubleCheck.provider(AppModule_ProvideBillsRepoFactory.create(provideContextProvider));
      this.provideCustomerChatsRepoProvider = DoubleCheck.provider(AppModule_ProvideCustomerChatsRepoFactory.create(provideContextProvider));
    }

    @Override
    public void injectValvoVelApplication(ValvoVelApplication valvoVelApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }
  }
}
