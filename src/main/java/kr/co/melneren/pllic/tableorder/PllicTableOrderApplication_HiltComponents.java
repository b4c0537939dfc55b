/*
 * Declares the Hilt component tree that Dagger turns into the app's dependency graph. SingletonC
 * is the root, and each builder module at the bottom names one child subcomponent and aliases its
 * Builder to Hilt's generic builder type. Those modules link SingletonC to ActivityRetainedC and
 * ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and
 * FragmentC to ViewWithFragmentC. A child sees its ancestors' bindings but never the reverse, and
 * the injector interfaces each component extends decide which Android classes it injects.
 */
package kr.co.melneren.pllic.tableorder;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import kr.co.melneren.pllic.tableorder.application.PllicTableOrderService_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.modules.AppModule;
import kr.co.melneren.pllic.tableorder.modules.DataModule;
import kr.co.melneren.pllic.tableorder.modules.NetworkModule;
import kr.co.melneren.pllic.tableorder.modules.RepositoryModule;
import kr.co.melneren.pllic.tableorder.ui.MainActivity_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.MainViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.home.HomeViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.MenuDetailFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.MenuDetailViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.ServiceCallFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.menu.serviceCall.ServiceCallViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.orderHistory.OrderHistoryFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.orderHistory.OrderHistoryViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.payment.PaymentFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.payment.PaymentViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.setting.AppSettingFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.setting.ConnectionSettingFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.setting.SettingViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.setting.log.LogPaymentResultFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.setting.log.LogViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.tableSelect.TableSelectFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.tableSelect.TableSelectViewModel_HiltModules;
import kr.co.melneren.pllic.tableorder.ui.talk.TalkFragment_GeneratedInjector;
import kr.co.melneren.pllic.tableorder.ui.talk.TalkViewModel_HiltModules;

public final class PllicTableOrderApplication_HiltComponents {
  /**
   * Private, so the holder is never instantiated from outside; only its nested types matter.
   */
  private PllicTableOrderApplication_HiltComponents() {
  }

  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LogViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MenuDetailViewModel_HiltModules.BindsModule.class,
          MenuListViewModel_HiltModules.BindsModule.class,
          OrderHistoryViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          RepositoryModule.class,
          ServiceCallViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          TableSelectViewModel_HiltModules.BindsModule.class,
          TalkViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound as ViewModelComponentBuilder by ViewModelCBuilderModule, so Hilt's ViewModel factory
    // can start a ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Outlives configuration changes of its activity and parents ActivityC and ViewModelC. Each
   * KeyModule adds the key for one ViewModel; these eleven must match the eleven BindsModule
   * entries in ViewModelC, or a ViewModel is either unknown to the factory or has no provider.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LogViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MenuDetailViewModel_HiltModules.KeyModule.class,
          MenuListViewModel_HiltModules.KeyModule.class,
          OrderHistoryViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ServiceCallViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          TableSelectViewModel_HiltModules.KeyModule.class,
          TalkViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityRetainedComponent,
      GeneratedComponent {
    // Aliased to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, installed in
    // SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements PllicTableOrderService_GeneratedInjector, ServiceComponent,
      GeneratedComponent {
    /**
     * Reached through ServiceCBuilderModule and SingletonC's service builder entry point.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Per-activity component under ActivityRetainedC that injects MainActivity. Its builder modules
   * make FragmentC and ViewC its children, and the default ViewModel factory entry points route
   * the activity's ViewModel lookups through Hilt.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
      ActivityComponent, GeneratedComponent {
    // Aliased to ActivityComponentBuilder by ActivityCBuilderModule, so ActivityComponentManager
    // can build it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements MenuDetailFragment_GeneratedInjector,
      MenuListFragment_GeneratedInjector, OrderHistoryFragment_GeneratedInjector,
      PaymentFragment_GeneratedInjector, ServiceCallFragment_GeneratedInjector,
      TableSelectFragment_GeneratedInjector, TalkFragment_GeneratedInjector, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, AppSettingFragment_GeneratedInjector,
      ConnectionSettingFragment_GeneratedInjector, LogPaymentResultFragment_GeneratedInjector, GeneratedComponent {
    /**
     * Linked as FragmentComponentBuilder through FragmentCBuilderModule in ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * For views attached straight to an activity; with no modules, such views see only
   * activity-level and higher bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * For views inside a fragment; as a child of FragmentC, unlike ViewC, it also sees fragment
   * bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements PllicTableOrderApplication_GeneratedInjector, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }

  /**
   * Installed in FragmentC, making ViewWithFragmentC its child.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC its child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC next to FragmentCBuilderModule, so ViewC and FragmentC are siblings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ViewModelC sits under the retained component and sees no
   * ActivityC bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC is built under a retained component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so the retained component is a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ServiceC a direct child of the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Serves SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
