/*
 * Builds the app's object graph with Dagger Hilt. A root component is created from the application
 * context and holds cached network clients, Retrofit instances, API services, preferences and
 * key-management objects. Child components for retained activity state, activities, fragments,
 * views, ViewModels and services are made through builders, and each builder passes its parents'
 * references down. Callers start at builder(), supply an ApplicationContextModule and call
 * build(); every other component is reached from that root through retainedComponentBuilder,
 * activityComponentBuilder, fragmentComponentBuilder and the like. ViewModels come from a
 * class-name map of switching providers that build each one with new repositories backed by the
 * root's cached services.
 */
package com.prilavia.metapass;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.prilavia.qualator.core.crypto.KeyManager;
import com.prilavia.metapass.activity.HostCardEmulatorService;
import com.prilavia.metapass.activity.SplashActivity;
import com.prilavia.metapass.activity.SplashViewModel;
import com.prilavia.metapass.activity.SplashViewModel_HiltModules;
import com.prilavia.metapass.activity.authVerify.RequestAuthSignActivity;
import com.prilavia.metapass.activity.authVerify.RequestAuthViewModel;
import com.prilavia.metapass.activity.authVerify.RequestAuthViewModel_HiltModules;
import com.prilavia.metapass.activity.did.UsageHistoryActivity;
import com.prilavia.metapass.activity.did.UsageHistoryActivity_MembersInjector;
import com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpActivity;
import com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpViewModel;
import com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpViewModel_HiltModules;
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity;
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationViewModel;
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationViewModel_HiltModules;
import com.prilavia.metapass.api.authAPI.AuthAPI;
import com.prilavia.metapass.backup.BackupActivity;
import com.prilavia.metapass.backup.BackupEmailFragment;
import com.prilavia.metapass.backup.BackupExistsDialog;
import com.prilavia.metapass.backup.BackupFragment;
import com.prilavia.metapass.backup.BackupPasswordFragment;
import com.prilavia.metapass.backup.BackupViewModel;
import com.prilavia.metapass.backup.BackupViewModel_HiltModules;
import com.prilavia.metapass.certification.CertificationFragment;
import com.prilavia.metapass.certification.CertificationViewModel;
import com.prilavia.metapass.certification.CertificationViewModel_HiltModules;
import com.prilavia.metapass.certification.history.GateUsageHistoryActivity;
import com.prilavia.metapass.certification.history.GateUsageHistoryViewModel;
import com.prilavia.metapass.certification.history.GateUsageHistoryViewModel_HiltModules;
import com.prilavia.metapass.data.service.ServiceDataSet;
import com.prilavia.metapass.data.source.ADTCardIssueRepository;
import com.prilavia.metapass.data.source.AuthRepository;
import com.prilavia.metapass.data.source.BackupRepository;
import com.prilavia.metapass.data.source.CertsRepository;
import com.prilavia.metapass.data.source.ImageRepository;
import com.prilavia.metapass.data.source.SettingRepository;
import com.prilavia.metapass.data.source.UserRepository;
import com.prilavia.metapass.data.source.local.prefs.AppPreferences;
import com.prilavia.metapass.data.source.remote.AppApiService;
import com.prilavia.metapass.data.source.remote.BackupApiService;
import com.prilavia.metapass.data.source.remote.EmployeeApiService;
import com.prilavia.metapass.data.source.remote.IssuanceApiService;
import com.prilavia.metapass.data.source.remote.PassApiService;
import com.prilavia.metapass.data.source.remote.PhoneVerificationApiService;
import com.prilavia.metapass.di.AppModule_ProvideAdtModuleFactory;
import com.prilavia.metapass.di.AppModule_ProvideKeepinPreferencesFactory;
import com.prilavia.metapass.di.AppModule_ProvideKeyManagerFactory;
import com.prilavia.metapass.di.AppModule_ProvidePreferencesFactory;
import com.prilavia.metapass.di.AppModule_ProvideServiceDataSetFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideAuthApiFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideBackupApiRetrofitServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideBackupApiServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideBackupOkHttp3ClientFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideEmployeeApiRetrofitServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideEmployeeApiServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideIssuanceApiServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideIssueApiV2OkHttp3ClientFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideIssueApiV2RetrofitServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvideOkHttp3ClientFactory;
import com.prilavia.metapass.di.NetworkModule_ProvidePassApiRetrofitServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvidePassApiServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvidePhoneVerificationApiServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvidePushApiRetrofitServiceFactory;
import com.prilavia.metapass.di.NetworkModule_ProvidePushApiServiceFactory;
import com.prilavia.metapass.home.HomeFragment;
import com.prilavia.metapass.home.HomeViewModel;
import com.prilavia.metapass.home.HomeViewModel_HiltModules;
import com.prilavia.metapass.home.QRCodeDialogFragment;
import com.prilavia.metapass.home.QRCodeDialogViewModel;
import com.prilavia.metapass.home.QRCodeDialogViewModel_HiltModules;
import com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel;
import com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel_HiltModules;
import com.prilavia.metapass.issue.RequestAuthenticationActivity;
import com.prilavia.metapass.issue.RequestAuthenticationViewModel;
import com.prilavia.metapass.issue.RequestAuthenticationViewModel_HiltModules;
import com.prilavia.metapass.issue.RequestIssuePassActivity;
import com.prilavia.metapass.issue.RequestIssuePassViewModel;
import com.prilavia.metapass.issue.RequestIssuePassViewModel_HiltModules;
import com.prilavia.metapass.main.MainActivity;
import com.prilavia.metapass.main.MainViewModel;
import com.prilavia.metapass.main.MainViewModel_HiltModules;
import com.prilavia.metapass.recovery.RecoveryActivity;
import com.prilavia.metapass.recovery.RecoveryEmailFragment;
import com.prilavia.metapass.recovery.RecoveryPasswordFragment;
import com.prilavia.metapass.recovery.RecoveryViewModel;
import com.prilavia.metapass.recovery.RecoveryViewModel_HiltModules;
import com.prilavia.metapass.setting.SettingFragment;
import com.prilavia.metapass.setting.SettingViewModel;
import com.prilavia.metapass.setting.SettingViewModel_HiltModules;
import com.prilavia.metapass.setting.faq.FAQViewModel;
import com.prilavia.metapass.setting.faq.FAQViewModel_HiltModules;
import com.prilavia.metapass.setting.notice.NoticeActivity;
import com.prilavia.metapass.setting.notice.NoticeDetailFragment;
import com.prilavia.metapass.setting.notice.NoticeFragment;
import com.prilavia.metapass.setting.notice.NoticeViewModel;
import com.prilavia.metapass.setting.notice.NoticeViewModel_HiltModules;
import com.prilavia.metapass.setting.notification.NotificationActivity;
import com.prilavia.metapass.setting.notification.NotificationViewModel;
import com.prilavia.metapass.setting.notification.NotificationViewModel_HiltModules;
import com.prilavia.metapass.setting.withdrawal.WithdrawActivity;
import com.prilavia.metapass.setting.withdrawal.WithdrawViewModel;
import com.prilavia.metapass.setting.withdrawal.WithdrawViewModel_HiltModules;
import com.prilavia.metapass.util.KeepinPreference;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kr.co.quavilor.mcardsdk.serverapi.ApiModule;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for the whole graph. The constructor is private, so the only way in is the static
 * builder() factory. Every root component made through it keeps its own caches, so building twice
 * gives two independent sets of clients and services.
 */
public final class DaggerMetaMobileIdApplication_HiltComponents_SingletonC {
  private DaggerMetaMobileIdApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new, empty builder. Nothing is shared between builders until build()
   * passes the module into a root component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required module for the root component. The module must be set exactly as the
   * build step expects, because every Context-dependent provider later reads it from the root.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called. build() rejects that null state
     * instead of letting providers fail later when they ask for a Context.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws at once on a null module, so a missing context shows up at
     * the setter and not deep inside a provider. A second call replaces the first value, because
     * the builder keeps only the latest one.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Builds the root component. Nothing network-related is created here: the providers are only
     * wired, and each client or service is built on its first get().
     */
    public MetaMobileIdApplication_HiltComponents.SingletonC build() {
      // Throws an IllegalStateException naming ApplicationContextModule if the setter was never
      // called. This makes the context a hard precondition of build().
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the component for a view that sits inside a fragment. It carries all four ancestor
   * components, so that component can reach scoped objects at every level above it.
   */
  private static final class ViewWithFragmentCBuilder implements MetaMobileIdApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The only input a caller supplies. It stays null until view(...) is called, and build()
     * refuses that state.
     */
    private View view;

    /**
     * The parent references are fixed when FragmentCImpl.viewWithFragmentComponentBuilder creates
     * this builder. A caller cannot attach the view to a different fragment or activity.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Rejects a null view straight away. It returns this builder so the setter can be chained
     * straight into build().
     */
    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Each call makes a new component instance around the same parents. Calling build twice on one
     * builder therefore gives two components that share their ancestors.
     */
    @Override
    public MetaMobileIdApplication_HiltComponents.ViewWithFragmentC build() {
      // The view is required: leaving it unset fails here with an IllegalStateException instead of
      // producing a component without one.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds the component for a view that hangs directly off an activity, with no fragment in
   * between. It is reached through ActivityCImpl.viewComponentBuilder.
   */
  private static final class ViewCBuilder implements MetaMobileIdApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Null is rejected here, so the requirement check in build() only has to catch the case where
     * this setter was never called.
     */
    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Passes the view and the three ancestors into a new ViewCImpl. The ancestors come from the
     * activity component that created this builder.
     */
    @Override
    public MetaMobileIdApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds an activity-level component under a given retained component. Activities that survive
   * configuration changes then share one retained parent, while each activity instance gets its
   * own ActivityCImpl.
   */
  private static final class ActivityCBuilder implements MetaMobileIdApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects a null activity and stores it for build(). Like the other builders, it returns
     * itself so calls chain.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Requires the activity, then creates an ActivityCImpl tied to the singleton and retained
     * components given when this builder was made.
     */
    @Override
    public MetaMobileIdApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment-level component. It inherits the activity's component chain, so fragments
   * inside one activity share that activity's ActivityCImpl.
   */
  private static final class FragmentCBuilder implements MetaMobileIdApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Null fragments fail here and not later in build(). The builder keeps the last fragment
     * passed in.
     */
    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Needs a fragment set beforehand; otherwise checkBuilderRequirement throws before any
     * component is made.
     */
    @Override
    public MetaMobileIdApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the per-ViewModel component. Both the SavedStateHandle and the ViewModelLifecycle are
   * required, and it hangs off the retained component, not off an activity.
   */
  private static final class ViewModelCBuilder implements MetaMobileIdApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores the ViewModel's saved-state handle after a null check. build() also fails if this is
     * never set.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Stores the lifecycle after a null check. Both this and the saved-state handle must be set
     * before build() succeeds.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * The two requirement checks run in order, so when both values are missing the error names
     * SavedStateHandle first.
     */
    @Override
    public MetaMobileIdApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a component for an Android Service. It only needs the singleton parent, because
   * services sit outside the activity hierarchy.
   */
  private static final class ServiceCBuilder implements MetaMobileIdApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Requires the service set via service(...), then wraps it in a new ServiceCImpl.
     */
    @Override
    public MetaMobileIdApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for views inside fragments. It holds references up the chain but provides no
   * bindings of its own in this graph.
   */
  private static final class ViewWithFragmentCImpl extends MetaMobileIdApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * A self-reference kept in the same form as the parent fields, so child builders can be handed
     * this component the same way they receive its ancestors.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for activity-attached views. It holds its three ancestors and exposes no extra
   * bindings.
   */
  private static final class ViewCImpl extends MetaMobileIdApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-level component. It runs member injection for activities, hands out fragment, view
   * and ViewModel builders, and supplies the ViewModel key set and factory that Hilt uses to
   * create ViewModels for this activity.
   */
  private static final class ActivityCImpl extends MetaMobileIdApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Lets the child builders below pass this exact component as the parent of fragments and
     * views.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Empty body: SplashActivity gets no field injection from this component. The same holds for
     * every activity inject method below except UsageHistoryActivity.
     */
    @Override
    public void injectSplashActivity(SplashActivity arg0) {
    }

    @Override
    public void injectRequestAuthSignActivity(RequestAuthSignActivity arg0) {
    }

    /**
     * The only activity injection with real work. It delegates to a private helper that sets the
     * activity's repository field.
     */
    @Override
    public void injectUsageHistoryActivity(UsageHistoryActivity arg0) {
      injectUsageHistoryActivity2(arg0);
    }

    @Override
    public void injectEmployeeBadgeEmailOtpActivity(EmployeeBadgeEmailOtpActivity arg0) {
    }

    @Override
    public void injectKcbPhoneVerificationActivity(KcbPhoneVerificationActivity arg0) {
    }

    @Override
    public void injectBackupActivity(BackupActivity arg0) {
    }

    @Override
    public void injectGateUsageHistoryActivity(GateUsageHistoryActivity arg0) {
    }

    @Override
    public void injectRequestAuthenticationActivity(RequestAuthenticationActivity arg0) {
    }

    @Override
    public void injectRequestIssuePassActivity(RequestIssuePassActivity arg0) {
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    @Override
    public void injectRecoveryActivity(RecoveryActivity arg0) {
    }

    @Override
    public void injectNoticeActivity(NoticeActivity arg0) {
    }

    @Override
    public void injectNotificationActivity(NotificationActivity arg0) {
    }

    @Override
    public void injectWithdrawActivity(WithdrawActivity arg0) {
    }

    /**
     * Each call gives a new builder whose fragment components share this activity's singleton,
     * retained and activity components.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Gives a builder for views attached straight to this activity. They share this component as
     * their parent.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * ViewModel builders are parented to the retained component, not this activity. A ViewModel
     * therefore does not hold a reference to an activity component that may be destroyed on
     * rotation.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Lists the ViewModel classes this activity may create through Hilt. Each of the 19 class-name
     * keys here must also appear in ViewModelCImpl.getHiltViewModelMap, or lookups for that class
     * will not find a provider.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The map is keyed by class-name strings and exposed as Class keys through LazyClassKeyMap.
      // The builder is sized for exactly the 19 entries added, and each value comes from that
      // ViewModel's KeyModule.provide(). A new map is built on every call.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(19).put(LazyClassKeyProvider.com_prilavia_metapass_home_groupware_AuthenticateGroupwareViewModel, AuthenticateGroupwareViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_backup_BackupViewModel, BackupViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_certification_CertificationViewModel, CertificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_activity_verification_kcb_EmployeeBadgeEmailOtpViewModel, EmployeeBadgeEmailOtpViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_setting_faq_FAQViewModel, FAQViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_certification_history_GateUsageHistoryViewModel, GateUsageHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_activity_verification_kcb_KcbPhoneVerificationViewModel, KcbPhoneVerificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_main_MainViewModel, MainViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_setting_notice_NoticeViewModel, NoticeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_setting_notification_NotificationViewModel, NotificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_home_QRCodeDialogViewModel, QRCodeDialogViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_recovery_RecoveryViewModel, RecoveryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_activity_authVerify_RequestAuthViewModel, RequestAuthViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_issue_RequestAuthenticationViewModel, RequestAuthenticationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_issue_RequestIssuePassViewModel, RequestIssuePassViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_setting_SettingViewModel, SettingViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_activity_SplashViewModel, SplashViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_prilavia_metapass_setting_withdrawal_WithdrawViewModel, WithdrawViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Gives Hilt's default ViewModel factory the key set plus a new ViewModelCBuilder. Each
     * ViewModel the factory creates can then get its own ViewModelCImpl with its own
     * SavedStateHandle.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // getViewModelKeys() runs again here, so the factory gets a freshly built key map, not a
      // shared one.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Not cached: each call builds a new UserRepository from the application Context and two
     * root-level singletons, the push API service and the app preferences.
     */
    private UserRepository userRepository() {
      return new UserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePushApiServiceProvider.get(), singletonCImpl.providePreferencesProvider.get());
    }

    /**
     * Sets the activity's repository field and returns the same instance. Because userRepository()
     * is uncached, each injected activity gets its own repository over the shared services.
     */
    private UsageHistoryActivity injectUsageHistoryActivity2(UsageHistoryActivity instance) {
      // The members injector writes the field directly. This must run before the activity reads
      // its repository, and the Hilt base activity is what calls the inject method.
      UsageHistoryActivity_MembersInjector.injectUserRepository(instance, userRepository());
      return instance;
    }

    /**
     * Holds the fully qualified ViewModel class names used as map keys above. They are kept as
     * string fields so the map can be built without loading every ViewModel class up front.
     */
    private static final class LazyClassKeyProvider {
      static String com_prilavia_metapass_activity_verification_kcb_EmployeeBadgeEmailOtpViewModel = "com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpViewModel";

      static String com_prilavia_metapass_setting_withdrawal_WithdrawViewModel = "com.prilavia.metapass.setting.withdrawal.WithdrawViewModel";

      static String com_prilavia_metapass_certification_CertificationViewModel = "com.prilavia.metapass.certification.CertificationViewModel";

      static String com_prilavia_metapass_setting_faq_FAQViewModel = "com.prilavia.metapass.setting.faq.FAQViewModel";

      static String com_prilavia_metapass_certification_history_GateUsageHistoryViewModel = "com.prilavia.metapass.certification.history.GateUsageHistoryViewModel";

      static String com_prilavia_metapass_activity_verification_kcb_KcbPhoneVerificationViewModel = "com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationViewModel";

      static String com_prilavia_metapass_issue_RequestAuthenticationViewModel = "com.prilavia.metapass.issue.RequestAuthenticationViewModel";

      static String com_prilavia_metapass_recovery_RecoveryViewModel = "com.prilavia.metapass.recovery.RecoveryViewModel";

      static String com_prilavia_metapass_home_HomeViewModel = "com.prilavia.metapass.home.HomeViewModel";

      static String com_prilavia_metapass_main_MainViewModel = "com.prilavia.metapass.main.MainViewModel";

      static String com_prilavia_metapass_setting_notification_NotificationViewModel = "com.prilavia.metapass.setting.notification.NotificationViewModel";

      static String com_prilavia_metapass_activity_SplashViewModel = "com.prilavia.metapass.activity.SplashViewModel";

      static String com_prilavia_metapass_activity_authVerify_RequestAuthViewModel = "com.prilavia.metapass.activity.authVerify.RequestAuthViewModel";

      static String com_prilavia_metapass_home_groupware_AuthenticateGroupwareViewModel = "com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel";

      static String com_prilavia_metapass_issue_RequestIssuePassViewModel = "com.prilavia.metapass.issue.RequestIssuePassViewModel";

      static String com_prilavia_metapass_setting_SettingViewModel = "com.prilavia.metapass.setting.SettingViewModel";

      static String com_prilavia_metapass_home_QRCodeDialogViewModel = "com.prilavia.metapass.home.QRCodeDialogViewModel";

      static String com_prilavia_metapass_setting_notice_NoticeViewModel = "com.prilavia.metapass.setting.notice.NoticeViewModel";

      static String com_prilavia_metapass_backup_BackupViewModel = "com.prilavia.metapass.backup.BackupViewModel";

      /**
       * These typed fields are never read in this code. Their annotation marks each ViewModel type
       * to be kept, so the class names in the strings above still name real classes at runtime.
       */
      @KeepFieldType
      EmployeeBadgeEmailOtpViewModel com_prilavia_metapass_activity_verification_kcb_EmployeeBadgeEmailOtpViewModel2;

      @KeepFieldType
      WithdrawViewModel com_prilavia_metapass_setting_withdrawal_WithdrawViewModel2;

      @KeepFieldType
      CertificationViewModel com_prilavia_metapass_certification_CertificationViewModel2;

      @KeepFieldType
      FAQViewModel com_prilavia_metapass_setting_faq_FAQViewModel2;

      @KeepFieldType
      GateUsageHistoryViewModel com_prilavia_metapass_certification_history_GateUsageHistoryViewModel2;

      @KeepFieldType
      KcbPhoneVerificationViewModel com_prilavia_metapass_activity_verification_kcb_KcbPhoneVerificationViewModel2;

      @KeepFieldType
      RequestAuthenticationViewModel com_prilavia_metapass_issue_RequestAuthenticationViewModel2;

      @KeepFieldType
      RecoveryViewModel com_prilavia_metapass_recovery_RecoveryViewModel2;

      @KeepFieldType
      HomeViewModel com_prilavia_metapass_home_HomeViewModel2;

      @KeepFieldType
      MainViewModel com_prilavia_metapass_main_MainViewModel2;

      @KeepFieldType
      NotificationViewModel com_prilavia_metapass_setting_notification_NotificationViewModel2;

      @KeepFieldType
      SplashViewModel com_prilavia_metapass_activity_SplashViewModel2;

      @KeepFieldType
      RequestAuthViewModel com_prilavia_metapass_activity_authVerify_RequestAuthViewModel2;

      @KeepFieldType
      AuthenticateGroupwareViewModel com_prilavia_metapass_home_groupware_AuthenticateGroupwareViewModel2;

      @KeepFieldType
      RequestIssuePassViewModel com_prilavia_metapass_issue_RequestIssuePassViewModel2;

      @KeepFieldType
      SettingViewModel com_prilavia_metapass_setting_SettingViewModel2;

      @KeepFieldType
      QRCodeDialogViewModel com_prilavia_metapass_home_QRCodeDialogViewModel2;

      @KeepFieldType
      NoticeViewModel com_prilavia_metapass_setting_notice_NoticeViewModel2;

      @KeepFieldType
      BackupViewModel com_prilavia_metapass_backup_BackupViewModel2;
    }
  }

  /**
   * Fragment-level component. None of its fragment inject methods sets any fields; it mainly
   * passes the chain on to view components and reuses the activity's ViewModel factory.
   */
  private static final class FragmentCImpl extends MetaMobileIdApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Empty body: BackupEmailFragment receives no injected fields here. The same holds for every
     * fragment inject method below.
     */
    @Override
    public void injectBackupEmailFragment(BackupEmailFragment arg0) {
    }

    @Override
    public void injectBackupExistsDialog(BackupExistsDialog arg0) {
    }

    @Override
    public void injectBackupFragment(BackupFragment arg0) {
    }

    @Override
    public void injectBackupPasswordFragment(BackupPasswordFragment arg0) {
    }

    @Override
    public void injectCertificationFragment(CertificationFragment arg0) {
    }

    @Override
    public void injectHomeFragment(HomeFragment arg0) {
    }

    @Override
    public void injectQRCodeDialogFragment(QRCodeDialogFragment arg0) {
    }

    @Override
    public void injectRecoveryEmailFragment(RecoveryEmailFragment arg0) {
    }

    @Override
    public void injectRecoveryPasswordFragment(RecoveryPasswordFragment arg0) {
    }

    @Override
    public void injectSettingFragment(SettingFragment arg0) {
    }

    @Override
    public void injectNoticeDetailFragment(NoticeDetailFragment arg0) {
    }

    @Override
    public void injectNoticeFragment(NoticeFragment arg0) {
    }

    /**
     * Views inside a fragment get a builder that carries this fragment component along with its
     * three ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Fragments reuse the enclosing activity's factory, so fragment-scoped ViewModel creation sees
     * the same 19 keys and the same builder setup as the activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Per-ViewModel component. Its switching providers construct each of the 19 ViewModels, and
   * private helpers build the repositories they need from the root's cached services.
   */
  private static final class ViewModelCImpl extends MetaMobileIdApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The 19 provider fields below are all set in initialize() from the constructor. They are
     * plain switching providers with no caching, so each get() creates a new ViewModel.
     */
    private Provider<AuthenticateGroupwareViewModel> authenticateGroupwareViewModelProvider;

    private Provider<BackupViewModel> backupViewModelProvider;

    private Provider<CertificationViewModel> certificationViewModelProvider;

    private Provider<EmployeeBadgeEmailOtpViewModel> employeeBadgeEmailOtpViewModelProvider;

    private Provider<FAQViewModel> fAQViewModelProvider;

    private Provider<GateUsageHistoryViewModel> gateUsageHistoryViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<KcbPhoneVerificationViewModel> kcbPhoneVerificationViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<NoticeViewModel> noticeViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<QRCodeDialogViewModel> qRCodeDialogViewModelProvider;

    private Provider<RecoveryViewModel> recoveryViewModelProvider;

    private Provider<RequestAuthViewModel> requestAuthViewModelProvider;

    private Provider<RequestAuthenticationViewModel> requestAuthenticationViewModelProvider;

    private Provider<RequestIssuePassViewModel> requestIssuePassViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<WithdrawViewModel> withdrawViewModelProvider;

    /**
     * The saved-state handle and lifecycle come from ViewModelCBuilder, which has already
     * null-checked them.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Must run inside the constructor so every provider field is set before
      // getHiltViewModelMap() can hand them out.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new BackupRepository on each call. Its backup API service, service data set and
     * Context are still the shared root-level objects.
     */
    private BackupRepository backupRepository() {
      return new BackupRepository(singletonCImpl.provideBackupApiServiceProvider.get(), singletonCImpl.provideServiceDataSetProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * New AuthRepository per call, built from the cached KeyManager, ServiceDataSet and push API
     * service plus the application Context.
     */
    private AuthRepository authRepository() {
      return new AuthRepository(singletonCImpl.provideKeyManagerProvider.get(), singletonCImpl.provideServiceDataSetProvider.get(), singletonCImpl.providePushApiServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * The widest repository: eleven arguments, ten of them root-level cached providers plus the
     * Context. The first call for a fresh root can therefore trigger building several OkHttp,
     * Retrofit and API objects in a chain.
     */
    private CertsRepository certsRepository() {
      return new CertsRepository(singletonCImpl.provideServiceDataSetProvider.get(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideEmployeeApiServiceProvider.get(), singletonCImpl.providePassApiServiceProvider.get(), singletonCImpl.provideKeyManagerProvider.get(), singletonCImpl.provideAuthApiProvider.get(), singletonCImpl.providePushApiServiceProvider.get(), singletonCImpl.provideBackupApiServiceProvider.get(), singletonCImpl.providePhoneVerificationApiServiceProvider.get(), singletonCImpl.provideIssuanceApiServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * New ADTCardIssueRepository per call. It uses the root-cached ApiModule, service data set and
     * preferences.
     */
    private ADTCardIssueRepository aDTCardIssueRepository() {
      return new ADTCardIssueRepository(singletonCImpl.provideAdtModuleProvider.get(), singletonCImpl.provideServiceDataSetProvider.get(), singletonCImpl.providePreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Needs only the push API service. Each call still makes a new ImageRepository.
     */
    private ImageRepository imageRepository() {
      return new ImageRepository(singletonCImpl.providePushApiServiceProvider.get());
    }

    /**
     * New SettingRepository per call, built from the Context, the push API service and the
     * preferences.
     */
    private SettingRepository settingRepository() {
      return new SettingRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePushApiServiceProvider.get(), singletonCImpl.providePreferencesProvider.get());
    }

    /**
     * Same construction as the activity component's helper. Repositories made here and there are
     * separate objects over the same root services.
     */
    private UserRepository userRepository() {
      return new UserRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePushApiServiceProvider.get(), singletonCImpl.providePreferencesProvider.get());
    }

    /**
     * The numbers 0 to 18 are the case labels in SwitchingProvider.get(). Changing a number
     * without moving the matching case would make a field build the wrong ViewModel, and the
     * unchecked cast would only fail where the result is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids follow the alphabetical order of the ViewModel names, and the map below relies on each
      // field pointing at the case for its own type.
      this.authenticateGroupwareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.backupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.certificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.employeeBadgeEmailOtpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.fAQViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.gateUsageHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.kcbPhoneVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.noticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.qRCodeDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.recoveryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.requestAuthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.requestAuthenticationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.requestIssuePassViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.withdrawViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    }

    /**
     * Gives Hilt's factory one provider per ViewModel class, keyed by the same class-name strings
     * as getViewModelKeys(). The factory looks up the requested class here and calls get() for a
     * new instance.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts are needed because, in Java generics, a Provider of a concrete
      // ViewModel is not a Provider<ViewModel>. Exactly 19 entries are added, matching the builder
      // size.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(19).put(LazyClassKeyProvider.com_prilavia_metapass_home_groupware_AuthenticateGroupwareViewModel, ((Provider) authenticateGroupwareViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_backup_BackupViewModel, ((Provider) backupViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_certification_CertificationViewModel, ((Provider) certificationViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_activity_verification_kcb_EmployeeBadgeEmailOtpViewModel, ((Provider) employeeBadgeEmailOtpViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_setting_faq_FAQViewModel, ((Provider) fAQViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_certification_history_GateUsageHistoryViewModel, ((Provider) gateUsageHistoryViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_activity_verification_kcb_KcbPhoneVerificationViewModel, ((Provider) kcbPhoneVerificationViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_main_MainViewModel, ((Provider) mainViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_setting_notice_NoticeViewModel, ((Provider) noticeViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_setting_notification_NotificationViewModel, ((Provider) notificationViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_home_QRCodeDialogViewModel, ((Provider) qRCodeDialogViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_recovery_RecoveryViewModel, ((Provider) recoveryViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_activity_authVerify_RequestAuthViewModel, ((Provider) requestAuthViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_issue_RequestAuthenticationViewModel, ((Provider) requestAuthenticationViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_issue_RequestIssuePassViewModel, ((Provider) requestIssuePassViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_setting_SettingViewModel, ((Provider) settingViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_activity_SplashViewModel, ((Provider) splashViewModelProvider)).put(LazyClassKeyProvider.com_prilavia_metapass_setting_withdrawal_WithdrawViewModel, ((Provider) withdrawViewModelProvider)).build());
    }

    /**
     * Empty: none of these ViewModels is created through an assisted factory, so every ViewModel
     * here goes through the plain provider map.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One class that can stand for any of the 19 ViewModel providers. The integer id picks which
     * constructor runs, so adding a ViewModel means adding a field, an id and a case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. It selects the switch branch on every get() and is never changed
       * afterwards.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch builds a new object. For example, id 6 calls certsRepository(),
        // imageRepository(), settingRepository() and aDTCardIssueRepository(), creating four new
        // repositories plus reading the cached preferences.
        switch (id) {
          case 0: // com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel 
          // Constructed with no arguments, so creating it touches none of the root's network
          // providers.
          return (T) new AuthenticateGroupwareViewModel();

          case 1: // com.prilavia.metapass.backup.BackupViewModel 
          // Gets three new repositories. On a fresh root, certsRepository() alone builds the
          // shared OkHttp client, the push, employee and pass Retrofit instances, and the backup
          // and version-2 issuance clients.
          return (T) new BackupViewModel(viewModelCImpl.certsRepository(), viewModelCImpl.backupRepository(), viewModelCImpl.authRepository());

          case 2: // com.prilavia.metapass.certification.CertificationViewModel 
          return (T) new CertificationViewModel(viewModelCImpl.certsRepository(), viewModelCImpl.settingRepository(), viewModelCImpl.imageRepository());

          case 3: // com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpViewModel 
          return (T) new EmployeeBadgeEmailOtpViewModel(viewModelCImpl.certsRepository());

          case 4: // com.prilavia.metapass.setting.faq.FAQViewModel 
          return (T) new FAQViewModel();

          case 5: // com.prilavia.metapass.certification.history.GateUsageHistoryViewModel 
          return (T) new GateUsageHistoryViewModel(viewModelCImpl.certsRepository());

          case 6: // com.prilavia.metapass.home.HomeViewModel 
          // The only ViewModel that receives AppPreferences directly as well as through its
          // repositories. The preferences object is the same cached instance either way.
          return (T) new HomeViewModel(viewModelCImpl.certsRepository(), viewModelCImpl.imageRepository(), singletonCImpl.providePreferencesProvider.get(), viewModelCImpl.settingRepository(), viewModelCImpl.aDTCardIssueRepository());

          case 7: // com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationViewModel 
          return (T) new KcbPhoneVerificationViewModel(viewModelCImpl.certsRepository());

          case 8: // com.prilavia.metapass.main.MainViewModel 
          return (T) new MainViewModel(viewModelCImpl.userRepository(), viewModelCImpl.settingRepository());

          case 9: // com.prilavia.metapass.setting.notice.NoticeViewModel 
          return (T) new NoticeViewModel(viewModelCImpl.settingRepository());

          case 10: // com.prilavia.metapass.setting.notification.NotificationViewModel 
          return (T) new NotificationViewModel(viewModelCImpl.userRepository());

          case 11: // com.prilavia.metapass.home.QRCodeDialogViewModel 
          return (T) new QRCodeDialogViewModel(viewModelCImpl.imageRepository());

          case 12: // com.prilavia.metapass.recovery.RecoveryViewModel 
          return (T) new RecoveryViewModel(viewModelCImpl.backupRepository());

          case 13: // com.prilavia.metapass.activity.authVerify.RequestAuthViewModel 
          return (T) new RequestAuthViewModel(viewModelCImpl.authRepository());

          case 14: // com.prilavia.metapass.issue.RequestAuthenticationViewModel 
          return (T) new RequestAuthenticationViewModel(viewModelCImpl.certsRepository());

          case 15: // com.prilavia.metapass.issue.RequestIssuePassViewModel 
          return (T) new RequestIssuePassViewModel(viewModelCImpl.certsRepository());

          case 16: // com.prilavia.metapass.setting.SettingViewModel 
          return (T) new SettingViewModel(viewModelCImpl.authRepository(), viewModelCImpl.userRepository(), viewModelCImpl.certsRepository(), viewModelCImpl.settingRepository());

          case 17: // com.prilavia.metapass.activity.SplashViewModel 
          return (T) new SplashViewModel(viewModelCImpl.imageRepository());

          case 18: // com.prilavia.metapass.setting.withdrawal.WithdrawViewModel 
          // Gets the cached KeepinPreference, which id 18 in the root switch provides. No other
          // branch here uses that provider.
          return (T) new WithdrawViewModel(viewModelCImpl.certsRepository(), viewModelCImpl.userRepository(), singletonCImpl.providePreferencesProvider.get(), singletonCImpl.provideKeepinPreferencesProvider.get());

          // Reached only if an id outside 0 to 18 is used. It fails loudly, carrying the bad id,
          // instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * A separate copy of the class-name keys for this component. The strings match the activity
     * component's, which is how the key set and provider map line up.
     */
    private static final class LazyClassKeyProvider {
      static String com_prilavia_metapass_home_QRCodeDialogViewModel = "com.prilavia.metapass.home.QRCodeDialogViewModel";

      static String com_prilavia_metapass_main_MainViewModel = "com.prilavia.metapass.main.MainViewModel";

      static String com_prilavia_metapass_activity_verification_kcb_KcbPhoneVerificationViewModel = "com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationViewModel";

      static String com_prilavia_metapass_certification_history_GateUsageHistoryViewModel = "com.prilavia.metapass.certification.history.GateUsageHistoryViewModel";

      static String com_prilavia_metapass_recovery_RecoveryViewModel = "com.prilavia.metapass.recovery.RecoveryViewModel";

      static String com_prilavia_metapass_issue_RequestIssuePassViewModel = "com.prilavia.metapass.issue.RequestIssuePassViewModel";

      static String com_prilavia_metapass_activity_SplashViewModel = "com.prilavia.metapass.activity.SplashViewModel";

      static String com_prilavia_metapass_home_groupware_AuthenticateGroupwareViewModel = "com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel";

      static String com_prilavia_metapass_backup_BackupViewModel = "com.prilavia.metapass.backup.BackupViewModel";

      static String com_prilavia_metapass_setting_withdrawal_WithdrawViewModel = "com.prilavia.metapass.setting.withdrawal.WithdrawViewModel";

      static String com_prilavia_metapass_setting_SettingViewModel = "com.prilavia.metapass.setting.SettingViewModel";

      static String com_prilavia_metapass_activity_verification_kcb_EmployeeBadgeEmailOtpViewModel = "com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpViewModel";

      static String com_prilavia_metapass_setting_faq_FAQViewModel = "com.prilavia.metapass.setting.faq.FAQViewModel";

      static String com_prilavia_metapass_setting_notice_NoticeViewModel = "com.prilavia.metapass.setting.notice.NoticeViewModel";

      static String com_prilavia_metapass_home_HomeViewModel = "com.prilavia.metapass.home.HomeViewModel";

      static String com_prilavia_metapass_issue_RequestAuthenticationViewModel = "com.prilavia.metapass.issue.RequestAuthenticationViewModel";

      static String com_prilavia_metapass_activity_authVerify_RequestAuthViewModel = "com.prilavia.metapass.activity.authVerify.RequestAuthViewModel";

      static String com_prilavia_metapass_certification_CertificationViewModel = "com.prilavia.metapass.certification.CertificationViewModel";

      static String com_prilavia_metapass_setting_notification_NotificationViewModel = "com.prilavia.metapass.setting.notification.NotificationViewModel";

      /**
       * As in the activity component, these fields are never read; they only keep the ViewModel
       * types named by the strings above.
       */
      @KeepFieldType
      SplashViewModel com_prilavia_metapass_activity_SplashViewModel2;

      @KeepFieldType
      RequestAuthViewModel com_prilavia_metapass_activity_authVerify_RequestAuthViewModel2;

      @KeepFieldType
      EmployeeBadgeEmailOtpViewModel com_prilavia_metapass_activity_verification_kcb_EmployeeBadgeEmailOtpViewModel2;

      @KeepFieldType
      KcbPhoneVerificationViewModel com_prilavia_metapass_activity_verification_kcb_KcbPhoneVerificationViewModel2;

      @KeepFieldType
      BackupViewModel com_prilavia_metapass_backup_BackupViewModel2;

      @KeepFieldType
      CertificationViewModel com_prilavia_metapass_certification_CertificationViewModel2;

      @KeepFieldType
      GateUsageHistoryViewModel com_prilavia_metapass_certification_history_GateUsageHistoryViewModel2;

      @KeepFieldType
      HomeViewModel com_prilavia_metapass_home_HomeViewModel2;

      @KeepFieldType
      QRCodeDialogViewModel com_prilavia_metapass_home_QRCodeDialogViewModel2;

      @KeepFieldType
      AuthenticateGroupwareViewModel com_prilavia_metapass_home_groupware_AuthenticateGroupwareViewModel2;

      @KeepFieldType
      RequestAuthenticationViewModel com_prilavia_metapass_issue_RequestAuthenticationViewModel2;

      @KeepFieldType
      RequestIssuePassViewModel com_prilavia_metapass_issue_RequestIssuePassViewModel2;

      @KeepFieldType
      MainViewModel com_prilavia_metapass_main_MainViewModel2;

      @KeepFieldType
      RecoveryViewModel com_prilavia_metapass_recovery_RecoveryViewModel2;

      @KeepFieldType
      SettingViewModel com_prilavia_metapass_setting_SettingViewModel2;

      @KeepFieldType
      FAQViewModel com_prilavia_metapass_setting_faq_FAQViewModel2;

      @KeepFieldType
      NoticeViewModel com_prilavia_metapass_setting_notice_NoticeViewModel2;

      @KeepFieldType
      NotificationViewModel com_prilavia_metapass_setting_notification_NotificationViewModel2;

      @KeepFieldType
      WithdrawViewModel com_prilavia_metapass_setting_withdrawal_WithdrawViewModel2;
    }
  }

  /**
   * Component that lives across configuration changes of an activity. It owns one cached
   * ActivityRetainedLifecycle and is the parent of both activity components and ViewModel
   * components.
   */
  private static final class ActivityRetainedCImpl extends MetaMobileIdApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so every call to getActivityRetainedLifecycle() on this component
     * returns the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Made by ActivityRetainedCBuilder, which has already checked that the SavedStateHandleHolder
     * is not null.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the first get() build the lifecycle and every later get() return that
      // same object, with locking so concurrent first calls still see one instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Activities created after a configuration change can use the same retained component, so they
     * share its cached lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Builds the lifecycle on first use only, through the cached provider set in initialize().
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switch-based provider for this component. It has one case, because the retained lifecycle is
     * its only binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to Hilt's lifecycle module. Caching comes from the DoubleCheck wrapper in
          // initialize(), not from this call.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is a wiring error and throws with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component. It keeps a link to the root but supplies no injected fields to the
   * service.
   */
  private static final class ServiceCImpl extends MetaMobileIdApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Empty body: HostCardEmulatorService gets no field injection from this component.
     */
    @Override
    public void injectHostCardEmulatorService(HostCardEmulatorService arg0) {
    }
  }

  /**
   * Root component. It owns the application context module and one DoubleCheck-cached provider for
   * each app-wide object, so within one root every network client, Retrofit, API service and
   * preference store is built at most once.
   */
  private static final class SingletonCImpl extends MetaMobileIdApplication_HiltComponents.SingletonC {
    /**
     * Read whenever a provider needs the application Context. It is fixed from construction and
     * never replaced.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Shared HTTP client behind the push, employee and pass Retrofit instances. The backup and
     * version-2 issuance Retrofits use their own clients instead.
     */
    private Provider<OkHttpClient> provideOkHttp3ClientProvider;

    private Provider<Retrofit> providePushApiRetrofitServiceProvider;

    private Provider<AppApiService> providePushApiServiceProvider;

    /**
     * Cached app preferences. They are read by repositories, HomeViewModel and WithdrawViewModel,
     * all getting the same object.
     */
    private Provider<AppPreferences> providePreferencesProvider;

    private Provider<ServiceDataSet> provideServiceDataSetProvider;

    private Provider<Retrofit> provideEmployeeApiRetrofitServiceProvider;

    private Provider<EmployeeApiService> provideEmployeeApiServiceProvider;

    private Provider<Retrofit> providePassApiRetrofitServiceProvider;

    private Provider<PassApiService> providePassApiServiceProvider;

    private Provider<KeyManager> provideKeyManagerProvider;

    private Provider<AuthAPI> provideAuthApiProvider;

    private Provider<OkHttpClient> provideBackupOkHttp3ClientProvider;

    private Provider<BackupApiService> provideBackupApiServiceProvider;

    private Provider<OkHttpClient> provideIssueApiV2OkHttp3ClientProvider;

    private Provider<Retrofit> provideIssueApiV2RetrofitServiceProvider;

    private Provider<PhoneVerificationApiService> providePhoneVerificationApiServiceProvider;

    private Provider<IssuanceApiService> provideIssuanceApiServiceProvider;

    /**
     * Holds the ApiModule built by the ADT provider from the Context. ADTCardIssueRepository is
     * its only consumer.
     */
    private Provider<ApiModule> provideAdtModuleProvider;

    private Provider<KeepinPreference> provideKeepinPreferencesProvider;

    /**
     * The module is stored before initialize() runs, so later provider calls can read it without
     * checks.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Only wires providers; no client or service is built until something first calls get().
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached itself. Its only caller is the backup API service branch, and that service is
     * DoubleCheck-cached, so this runs once when the backup service is first built.
     */
    private Retrofit namedRetrofit() {
      return NetworkModule_ProvideBackupApiRetrofitServiceFactory.provideBackupApiRetrofitService(provideBackupOkHttp3ClientProvider.get());
    }

    /**
     * The order of assignments here does not matter for correctness, because switching providers
     * read their dependencies' fields only when get() runs, after every field is set. The id
     * numbers are switch labels, not creation order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Id 2 is the shared client. Id 1's Retrofit reads it, and id 0's push API service reads
      // that Retrofit: a three-step chain built on first demand.
      this.provideOkHttp3ClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 2));
      this.providePushApiRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 1));
      this.providePushApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppApiService>(singletonCImpl, 0));
      this.providePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonCImpl, 3));
      this.provideServiceDataSetProvider = DoubleCheck.provider(new SwitchingProvider<ServiceDataSet>(singletonCImpl, 4));
      this.provideEmployeeApiRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 6));
      this.provideEmployeeApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<EmployeeApiService>(singletonCImpl, 5));
      this.providePassApiRetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 8));
      this.providePassApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<PassApiService>(singletonCImpl, 7));
      this.provideKeyManagerProvider = DoubleCheck.provider(new SwitchingProvider<KeyManager>(singletonCImpl, 9));
      this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthAPI>(singletonCImpl, 10));
      // The backup chain has its own client (id 12), reached through namedRetrofit(), and not
      // through a cached Retrofit field like the other chains.
      this.provideBackupOkHttp3ClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 12));
      this.provideBackupApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<BackupApiService>(singletonCImpl, 11));
      // Ids 15, then 14, then 13 and 16: one client feeds one version-2 Retrofit, which both the
      // phone verification and issuance services share.
      this.provideIssueApiV2OkHttp3ClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 15));
      this.provideIssueApiV2RetrofitServiceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 14));
      this.providePhoneVerificationApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<PhoneVerificationApiService>(singletonCImpl, 13));
      this.provideIssuanceApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<IssuanceApiService>(singletonCImpl, 16));
      this.provideAdtModuleProvider = DoubleCheck.provider(new SwitchingProvider<ApiModule>(singletonCImpl, 17));
      this.provideKeepinPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<KeepinPreference>(singletonCImpl, 18));
    }

    /**
     * Empty body: the application class gets no injected fields from this component.
     */
    @Override
    public void injectMetaMobileIdApplication(MetaMobileIdApplication metaMobileIdApplication) {
    }

    /**
     * Empty set, so no binding here turns off Hilt's fragment getContext fix, and the library's
     * default stays in effect.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call gives a new builder. The retained component it produces still shares this root's
     * cached providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Services get a builder tied only to this root, not to any activity component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Provider that dispatches on id to build each root-level object. The DoubleCheck wrappers in
     * initialize() make sure each case runs once per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are pulled through the sibling providers, so one get() can recurse. For
        // example, id 7 asks id 8 for the pass Retrofit, and id 8 asks id 2 for the client, which
        // is built only if no earlier chain has built it.
        switch (id) {
          case 0: // com.prilavia.metapass.data.source.remote.AppApiService 
          // The push Retrofit is read from its cached provider, so this service and any other user
          // of id 1 share one Retrofit.
          return (T) NetworkModule_ProvidePushApiServiceFactory.providePushApiService(singletonCImpl.providePushApiRetrofitServiceProvider.get());

          case 1: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvidePushApiRetrofitServiceFactory.providePushApiRetrofitService(singletonCImpl.provideOkHttp3ClientProvider.get());

          case 2: // okhttp3.OkHttpClient 
          // Builds the shared client from the application Context. After the first call
          // DoubleCheck hands out the same client to ids 1, 6 and 8.
          return (T) NetworkModule_ProvideOkHttp3ClientFactory.provideOkHttp3Client(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.prilavia.metapass.data.source.local.prefs.AppPreferences 
          return (T) AppModule_ProvidePreferencesFactory.providePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.prilavia.metapass.data.service.ServiceDataSet 
          return (T) AppModule_ProvideServiceDataSetFactory.provideServiceDataSet();

          case 5: // com.prilavia.metapass.data.source.remote.EmployeeApiService 
          return (T) NetworkModule_ProvideEmployeeApiServiceFactory.provideEmployeeApiService(singletonCImpl.provideEmployeeApiRetrofitServiceProvider.get());

          case 6: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideEmployeeApiRetrofitServiceFactory.provideEmployeeApiRetrofitService(singletonCImpl.provideOkHttp3ClientProvider.get());

          case 7: // com.prilavia.metapass.data.source.remote.PassApiService 
          return (T) NetworkModule_ProvidePassApiServiceFactory.providePassApiService(singletonCImpl.providePassApiRetrofitServiceProvider.get());

          case 8: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvidePassApiRetrofitServiceFactory.providePassApiRetrofitService(singletonCImpl.provideOkHttp3ClientProvider.get());

          case 9: // com.prilavia.qualator.core.crypto.KeyManager 
          return (T) AppModule_ProvideKeyManagerFactory.provideKeyManager();

          case 10: // com.prilavia.metapass.api.authAPI.AuthAPI 
          return (T) NetworkModule_ProvideAuthApiFactory.provideAuthApi();

          case 11: // com.prilavia.metapass.data.source.remote.BackupApiService 
          // Goes through namedRetrofit() instead of a provider field, so the backup Retrofit is
          // built here, and only when the backup service is first needed.
          return (T) NetworkModule_ProvideBackupApiServiceFactory.provideBackupApiService(singletonCImpl.namedRetrofit());

          case 12: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideBackupOkHttp3ClientFactory.provideBackupOkHttp3Client(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.prilavia.metapass.data.source.remote.PhoneVerificationApiService 
          // Shares the version-2 Retrofit with id 16. Whichever of the two services is requested
          // first triggers building that Retrofit and its client.
          return (T) NetworkModule_ProvidePhoneVerificationApiServiceFactory.providePhoneVerificationApiService(singletonCImpl.provideIssueApiV2RetrofitServiceProvider.get());

          case 14: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideIssueApiV2RetrofitServiceFactory.provideIssueApiV2RetrofitService(singletonCImpl.provideIssueApiV2OkHttp3ClientProvider.get());

          case 15: // okhttp3.OkHttpClient 
          // The only client factory that takes no Context argument.
          return (T) NetworkModule_ProvideIssueApiV2OkHttp3ClientFactory.provideIssueApiV2OkHttp3Client();

          case 16: // com.prilavia.metapass.data.source.remote.IssuanceApiService 
          // Reads the same cached Retrofit as id 13, so both version-2 services send requests
          // through one client.
          return (T) NetworkModule_ProvideIssuanceApiServiceFactory.provideIssuanceApiService(singletonCImpl.provideIssueApiV2RetrofitServiceProvider.get());

          case 17: // kr.co.quavilor.mcardsdk.serverapi.ApiModule 
          return (T) AppModule_ProvideAdtModuleFactory.provideAdtModule(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // com.prilavia.metapass.util.KeepinPreference 
          return (T) AppModule_ProvideKeepinPreferencesFactory.provideKeepinPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Thrown only for an id not listed above, such as a new provider field given an id with
          // no matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the retained component from the root. A SavedStateHandleHolder must be supplied before
   * build().
   */
  private static final class ActivityRetainedCBuilder implements MetaMobileIdApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Rejects a null holder. The last value set is the one passed on to the new retained
     * component.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws an IllegalStateException naming SavedStateHandleHolder if it was never set; otherwise
     * it creates a new retained component under this root.
     */
    @Override
    public MetaMobileIdApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }
}
