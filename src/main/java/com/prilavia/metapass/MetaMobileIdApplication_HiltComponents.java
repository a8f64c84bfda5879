/*
 * Declares the Dagger component tree that Hilt uses to inject this app, one nested class per
 * Android lifetime. SingletonC is the root and holds NetworkModule and AppModule. ServiceC hangs
 * off the root, while ActivityRetainedC leads to ActivityC (then FragmentC, then
 * ViewWithFragmentC, plus ViewC) and to ViewModelC. Each small builder module lists one child in
 * its subcomponents attribute and binds that child's Builder to the matching Hilt builder
 * interface. Hilt's component managers fetch those builders through entry points on the parent, so
 * a parent must already exist before any of its children can be built.
 */
package com.prilavia.metapass;

import com.prilavia.metapass.activity.HostCardEmulatorService_GeneratedInjector;
import com.prilavia.metapass.activity.SplashActivity_GeneratedInjector;
import com.prilavia.metapass.activity.SplashViewModel_HiltModules;
import com.prilavia.metapass.activity.authVerify.RequestAuthSignActivity_GeneratedInjector;
import com.prilavia.metapass.activity.authVerify.RequestAuthViewModel_HiltModules;
import com.prilavia.metapass.activity.did.UsageHistoryActivity_GeneratedInjector;
import com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpActivity_GeneratedInjector;
import com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpViewModel_HiltModules;
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity_GeneratedInjector;
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationViewModel_HiltModules;
import com.prilavia.metapass.backup.BackupActivity_GeneratedInjector;
import com.prilavia.metapass.backup.BackupEmailFragment_GeneratedInjector;
import com.prilavia.metapass.backup.BackupExistsDialog_GeneratedInjector;
import com.prilavia.metapass.backup.BackupFragment_GeneratedInjector;
import com.prilavia.metapass.backup.BackupPasswordFragment_GeneratedInjector;
import com.prilavia.metapass.backup.BackupViewModel_HiltModules;
import com.prilavia.metapass.certification.CertificationFragment_GeneratedInjector;
import com.prilavia.metapass.certification.CertificationViewModel_HiltModules;
import com.prilavia.metapass.certification.history.GateUsageHistoryActivity_GeneratedInjector;
import com.prilavia.metapass.certification.history.GateUsageHistoryViewModel_HiltModules;
import com.prilavia.metapass.di.AppModule;
import com.prilavia.metapass.di.NetworkModule;
import com.prilavia.metapass.home.HomeFragment_GeneratedInjector;
import com.prilavia.metapass.home.HomeViewModel_HiltModules;
import com.prilavia.metapass.home.QRCodeDialogFragment_GeneratedInjector;
import com.prilavia.metapass.home.QRCodeDialogViewModel_HiltModules;
import com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel_HiltModules;
import com.prilavia.metapass.issue.RequestAuthenticationActivity_GeneratedInjector;
import com.prilavia.metapass.issue.RequestAuthenticationViewModel_HiltModules;
import com.prilavia.metapass.issue.RequestIssuePassActivity_GeneratedInjector;
import com.prilavia.metapass.issue.RequestIssuePassViewModel_HiltModules;
import com.prilavia.metapass.main.MainActivity_GeneratedInjector;
import com.prilavia.metapass.main.MainViewModel_HiltModules;
import com.prilavia.metapass.recovery.RecoveryActivity_GeneratedInjector;
import com.prilavia.metapass.recovery.RecoveryEmailFragment_GeneratedInjector;
import com.prilavia.metapass.recovery.RecoveryPasswordFragment_GeneratedInjector;
import com.prilavia.metapass.recovery.RecoveryViewModel_HiltModules;
import com.prilavia.metapass.setting.SettingFragment_GeneratedInjector;
import com.prilavia.metapass.setting.SettingViewModel_HiltModules;
import com.prilavia.metapass.setting.faq.FAQViewModel_HiltModules;
import com.prilavia.metapass.setting.notice.NoticeActivity_GeneratedInjector;
import com.prilavia.metapass.setting.notice.NoticeDetailFragment_GeneratedInjector;
import com.prilavia.metapass.setting.notice.NoticeFragment_GeneratedInjector;
import com.prilavia.metapass.setting.notice.NoticeViewModel_HiltModules;
import com.prilavia.metapass.setting.notification.NotificationActivity_GeneratedInjector;
import com.prilavia.metapass.setting.notification.NotificationViewModel_HiltModules;
import com.prilavia.metapass.setting.withdrawal.WithdrawActivity_GeneratedInjector;
import com.prilavia.metapass.setting.withdrawal.WithdrawViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested component and module types; its own members are just the private
 * constructor below.
 */
public final class MetaMobileIdApplication_HiltComponents {
  /**
   * Private so the holder can never be instantiated; nothing here is meant to be used as an
   * object.
   */
  private MetaMobileIdApplication_HiltComponents() {}

  /**
   * Naming ActivityRetainedC in subcomponents lets Dagger create that child's Builder inside
   * whichever component installs this module, here SingletonC.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete ActivityRetainedC.Builder under Hilt's ActivityRetainedComponentBuilder
     * type, which is the type the retained-component entry point on SingletonC asks for.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so an activity component can only be built from a retained
   * component and inherits its bindings.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, making view-model components siblings of activity
   * components rather than their children, so a view model cannot see ActivityC bindings.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain views without a fragment get an activity-level parent.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC: every fragment component is created from its host activity's
   * component.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, giving views that live inside a fragment access to fragment-level
   * bindings as well.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed directly in the root, so services skip the activity chain and see only
   * application-wide bindings plus their own.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          AppModule.class
      }
  )
  public abstract static class SingletonC implements MetaMobileIdApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Sits between the application and its activities; each KeyModule listed here pairs with a
   * BindsModule in ViewModelC, and the two lists name the same nineteen view models, so adding or
   * removing a view model means touching both. SavedStateHandle support lives at this level so a
   * ViewModelC built from it can receive one.
   */
  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          ViewModelCBuilderModule.class,
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          AuthenticateGroupwareViewModel_HiltModules.KeyModule.class,
          BackupViewModel_HiltModules.KeyModule.class,
          CertificationViewModel_HiltModules.KeyModule.class,
          EmployeeBadgeEmailOtpViewModel_HiltModules.KeyModule.class,
          FAQViewModel_HiltModules.KeyModule.class,
          GateUsageHistoryViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          KcbPhoneVerificationViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          NoticeViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          QRCodeDialogViewModel_HiltModules.KeyModule.class,
          RecoveryViewModel_HiltModules.KeyModule.class,
          RequestAuthViewModel_HiltModules.KeyModule.class,
          RequestAuthenticationViewModel_HiltModules.KeyModule.class,
          RequestIssuePassViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          WithdrawViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through the retained-component builder entry point; no seed
    // instances are declared beyond what Hilt's base builder interface requires.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Its supertypes include one injector interface per injectable activity; an activity must appear
   * here or it gets no members-injection method. The view-model factory entry points let an
   * activity pick up Hilt's factory, and the builder entry points let fragments and views request
   * their child builders.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements SplashActivity_GeneratedInjector,
      RequestAuthSignActivity_GeneratedInjector,
      UsageHistoryActivity_GeneratedInjector,
      EmployeeBadgeEmailOtpActivity_GeneratedInjector,
      KcbPhoneVerificationActivity_GeneratedInjector,
      BackupActivity_GeneratedInjector,
      GateUsageHistoryActivity_GeneratedInjector,
      RequestAuthenticationActivity_GeneratedInjector,
      RequestIssuePassActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      RecoveryActivity_GeneratedInjector,
      NoticeActivity_GeneratedInjector,
      NotificationActivity_GeneratedInjector,
      WithdrawActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built from an ActivityRetainedC via its ActivityComponentBuilderEntryPoint, so the
    // activity's retained component must be created first.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the view-model BindsModules; HiltViewModelFactory reaches them through
   * ViewModelFactoriesEntryPoint after a fresh ViewModelC is built for a view-model request.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AuthenticateGroupwareViewModel_HiltModules.BindsModule.class,
          BackupViewModel_HiltModules.BindsModule.class,
          CertificationViewModel_HiltModules.BindsModule.class,
          EmployeeBadgeEmailOtpViewModel_HiltModules.BindsModule.class,
          FAQViewModel_HiltModules.BindsModule.class,
          GateUsageHistoryViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          KcbPhoneVerificationViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          NoticeViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          QRCodeDialogViewModel_HiltModules.BindsModule.class,
          RecoveryViewModel_HiltModules.BindsModule.class,
          RequestAuthViewModel_HiltModules.BindsModule.class,
          RequestAuthenticationViewModel_HiltModules.BindsModule.class,
          RequestIssuePassViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          WithdrawViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Created from ActivityRetainedC by way of ViewModelCBuilderModule, not from an activity or
    // fragment component.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Declares no modules, so it offers views only what its ActivityC parent and the Hilt
   * ViewComponent installs provide.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Requested through ViewComponentManager's entry point on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each fragment and dialog fragment injector listed is tied to this component, and
   * DefaultViewModelFactories.FragmentEntryPoint gives those fragments the same Hilt view-model
   * factory their activity uses.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BackupEmailFragment_GeneratedInjector,
      BackupExistsDialog_GeneratedInjector,
      BackupFragment_GeneratedInjector,
      BackupPasswordFragment_GeneratedInjector,
      CertificationFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      QRCodeDialogFragment_GeneratedInjector,
      RecoveryEmailFragment_GeneratedInjector,
      RecoveryPasswordFragment_GeneratedInjector,
      SettingFragment_GeneratedInjector,
      NoticeDetailFragment_GeneratedInjector,
      NoticeFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Reached via FragmentComponentManager's entry point on ActivityC, so a fragment can be
     * injected only once its host activity has a component.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC with no modules of its own; views created with a fragment context resolve
   * through the fragment, then the activity and retained components.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Requested through the ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Adds a members-injection method for HostCardEmulatorService; because it hangs off SingletonC,
   * that service can receive singleton bindings but none scoped to activities or view models.
   */
  @Subcomponent
  public abstract static class ServiceC implements HostCardEmulatorService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Obtained through ServiceComponentManager's entry point on SingletonC when the service needs
     * injecting.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
