/*
 * Wires the app's dependency-injection component tree. SingletonCImpl owns one CalneNexServices
 * and one NetWorkHelper, each created on first use. Components are built top-down, and each
 * builder passes its parent components along: the singleton makes the retained component, the
 * retained component makes the activity component, and the activity component makes fragment and
 * view-model components. ViewModelCImpl maps eleven view-model class names to providers. Each
 * provider builds a fresh repository from the two singleton services, then builds the view model
 * around it and attaches a new ErrorManager. Every activity, fragment and application inject
 * method here has an empty body.
 */
package com.calnenex.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.calnenex.channeldetailpage.repository.ChannelDetailRepository;
import com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel;
import com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel;
import com.calnenex.helper.AppHelper;
import com.calnenex.helper.BaseViewModel;
import com.calnenex.helper.NetWorkHelper;
import com.calnenex.home.repository.HomeRepository;
import com.calnenex.home.viewmodel.HomeViewModel;
import com.calnenex.login.repository.LoginRepository;
import com.calnenex.login.viewmodel.LoginViewModel;
import com.calnenex.notification.repository.NotificationRepository;
import com.calnenex.notification.viewmodel.NotificationViewModel;
import com.calnenex.pagenotfound.repository.PageNotFoundRepository;
import com.calnenex.pagenotfound.viewmodel.PageNotFoundViewModel;
import com.calnenex.player.playermodel.PlayerModel;
import com.calnenex.player.repository.VideoRepository;
import com.calnenex.profile.repository.ProfileRepository;
import com.calnenex.profile.viewmodel.ProfileViewModel;
import com.calnenex.search.repository.SearchRepository;
import com.calnenex.search.viewmodel.SearchViewModel;
import com.calnenex.seeall.repository.SeeAllRepository;
import com.calnenex.seeall.videomodel.SeeAllViewModel;
import com.calnenex.server.CalneNexServices;
import com.calnenex.utils.Error.ErrorManager;
import com.calnenex.utils.Error.ErrorMapper;
import com.calnenex.videodetailpage.repository.VideoDetailRepository;
import com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the component builders and implementations as static nested classes and keeps no state of
 * its own.
 */
@DaggerGenerated
public final class DaggerAppController_HiltComponents_SingletonC {
  /**
   * Carries the optional injection Module into SingletonCImpl; Hilt_AppController puts a default
   * Module here when the field is still null.
   */
  public static final class Builder {
    public com.calnenex.injection.Module module;
  }

  /**
   * Needs no inputs: every build returns a new ActivityRetainedCImpl that shares this builder's
   * singleton component.
   */
  public static final class ActivityRetainedCBuilder implements AppController_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  public static final class ActivityCBuilder implements AppController_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Held only so build can check that it was set; ActivityCImpl is not given the activity.
     */
    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // A null activity fails here at once instead of later at build.
      Objects.requireNonNull(activity);
      this.activity = activity;
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Fails when activity() was never called, so an activity component cannot be built without
      // one.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * Carries all three ancestor components so that FragmentCImpl can reach the activity's
   * view-model factory.
   */
  public static final class FragmentCBuilder implements AppController_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      Objects.requireNonNull(fragment);
      this.fragment = fragment;
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // The fragment is checked but not passed on; FragmentCImpl keeps only the activity
      // component.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * Requires a non-null view, then returns a component with no bindings; the view itself is not
   * passed on.
   */
  public static final class ViewWithFragmentCBuilder implements AppController_HiltComponents.ViewWithFragmentC.Builder {
    public View view;

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }
  }

  /**
   * Same shape as ViewWithFragmentCBuilder: the view is only null-checked, and the result is an
   * empty ViewCImpl.
   */
  public static final class ViewCBuilder implements AppController_HiltComponents.ViewC.Builder {
    public View view;

    @Override
    public ViewComponentBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }
  }

  /**
   * Both setters must be called before build. They accept null, so a missing or null handle or
   * lifecycle is caught only at build time.
   */
  public static final class ViewModelCBuilder implements AppController_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The handle and lifecycle are checked but not stored, so no view model built through this
      // component receives the SavedStateHandle.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl);
    }
  }

  /**
   * Checks that a non-null service was given, then returns an empty ServiceCImpl that does not
   * hold it.
   */
  public static final class ServiceCBuilder implements AppController_HiltComponents.ServiceC.Builder {
    public Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
      Objects.requireNonNull(service);
      this.service = service;
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }
  }

  /**
   * Has no bindings or members; it only satisfies the component type that FragmentCImpl's view
   * builder returns.
   */
  public static final class ViewWithFragmentCImpl extends AppController_HiltComponents.ViewWithFragmentC {
  }

  /**
   * Keeps only the activity component; the singleton and retained arguments are accepted and
   * dropped.
   */
  public static final class FragmentCImpl extends AppController_HiltComponents.FragmentC {
    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    /**
     * This and the other fragment inject methods have empty bodies, so fragments get no field
     * injection from this component.
     */
    @Override
    public void injectBulkPurchaseSeeAllFragment() {
    }

    @Override
    public void injectChannelBulkPurchaseContentFragment() {
    }

    @Override
    public void injectChannelDetailAboutFragment() {
    }

    @Override
    public void injectChannelDetailFollowerFragment() {
    }

    @Override
    public void injectChannelDetailFollowingFragment() {
    }

    @Override
    public void injectChannelDetailFragment() {
    }

    @Override
    public void injectChannelDetailLiveFragment() {
    }

    @Override
    public void injectChannelDetailSpecialScreeningFragment() {
    }

    @Override
    public void injectChannelDetailVideoFragment() {
    }

    @Override
    public void injectChannelFollowersDetailBottomSheet() {
    }

    @Override
    public void injectHomeContinueWatchingSeeAllFragment() {
    }

    @Override
    public void injectHomeFragment() {
    }

    @Override
    public void injectHomeLiveVideosSeeAllFragment() {
    }

    @Override
    public void inject() {
    }

    @Override
    public void injectBillingAddress() {
    }

    @Override
    public void injectFollowingChannel() {
    }

    @Override
    public void injectProfile() {
    }

    @Override
    public void injectMyAccount() {
    }

    @Override
    public void injectMyHistory() {
    }

    @Override
    public void injectMyLikes() {
    }

    @Override
    public void injectPaymentHistory() {
    }

    @Override
    public void injectSubscribedChannel() {
    }

    @Override
    public void injectWatchList() {
    }

    /**
     * Delegates to the activity, so a view model requested from a fragment uses the activity's key
     * set and retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a new builder on each call; the builders share no state.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder();
    }
  }

  public static final class ViewCImpl extends AppController_HiltComponents.ViewC {
  }

  /**
   * Bridges one activity to its retained component and hands out builders for fragments, views and
   * view models.
   */
  public static final class ActivityCImpl extends AppController_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference used as the parent argument when fragmentComponentBuilder creates fragment
     * builders.
     */
    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Pairs the view-model key set with a builder that is bound to this activity's singleton and
     * retained components.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
      // Each call builds a new ViewModelCBuilder bound to this activity's retained component. The
      // key set has to list exactly the names that ViewModelCImpl.getHiltViewModelMap maps to providers.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), viewModelCBuilder);
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Keys of all view models this component can create
      String[] laterKeys = {"com.calnenex.player.playermodel.PlayerModel", "com.calnenex.profile.viewmodel.ProfileViewModel",
          "com.calnenex.search.viewmodel.SearchViewModel", "com.calnenex.seeall.videomodel.SeeAllViewModel",
          "com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel"};
      // Filled in two steps: six names are written at indices 0 to 5, then the five names in
      // laterKeys go to indices 6 to 10. For example, keys[6] becomes PlayerModel and keys[10]
      // becomes VideoDetailViewModel.
      String[] keys = new String[11];
      keys[0] = "com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel";
      keys[1] = "com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel";
      keys[2] = "com.calnenex.home.viewmodel.HomeViewModel";
      keys[3] = "com.calnenex.login.viewmodel.LoginViewModel";
      keys[4] = "com.calnenex.notification.viewmodel.NotificationViewModel";
      keys[5] = "com.calnenex.pagenotfound.viewmodel.PageNotFoundViewModel";
      // The length 5 must match laterKeys; 6 + 5 = 11 fits the array exactly. An unfilled slot
      // would stay null, and ImmutableSet.copyOf throws NullPointerException on a null element.
      System.arraycopy(laterKeys, 0, keys, 6, 5);
      // All 11 slots must be filled; the set keeps this order.
      return ImmutableSet.copyOf(keys);
    }

    /**
     * A new builder on each call; it holds only this activity's singleton and retained components.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * This and the other activity inject methods have empty bodies, so activities receive no field
     * injection here.
     */
    @Override
    public void injectDashboardActivity() {
    }

    @Override
    public void inject() {
    }

    @Override
    public void injectMoviePlayerActivity() {
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component as the fragment's parent, along with its own ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * One instance per view-model component. Its providers are not wrapped in DoubleCheck, so each
   * get() builds a new view model, a new repository and a new ErrorManager.
   */
  public static final class ViewModelCImpl extends AppController_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public Provider<ChannelDetailVideoModel> channelDetailVideoModelProvider;

    public Provider<ChannelPagerVideoModel> channelPagerVideoModelProvider;

    public Provider<HomeViewModel> homeViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<NotificationViewModel> notificationViewModelProvider;

    public Provider<PageNotFoundViewModel> pageNotFoundViewModelProvider;

    public Provider<PlayerModel> playerModelProvider;

    public Provider<ProfileViewModel> profileViewModelProvider;

    public Provider<SearchViewModel> searchViewModelProvider;

    public Provider<SeeAllViewModel> seeAllViewModelProvider;

    public Provider<VideoDetailViewModel> videoDetailViewModelProvider;

    /**
     * The retained component is accepted but not stored; only the singleton component is kept.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    /**
     * Each id from 0 to 10 must match a case in SwitchingProvider.get. For example, id 6 yields a
     * PlayerModel backed by a VideoRepository, which is the type the playerModelProvider field
     * declares.
     */
    private void initialize() {
      this.channelDetailVideoModelProvider = new SwitchingProvider<>(this, 0);
      this.channelPagerVideoModelProvider = new SwitchingProvider<>(this, 1);
      this.homeViewModelProvider = new SwitchingProvider<>(this, 2);
      this.loginViewModelProvider = new SwitchingProvider<>(this, 3);
      this.notificationViewModelProvider = new SwitchingProvider<>(this, 4);
      this.pageNotFoundViewModelProvider = new SwitchingProvider<>(this, 5);
      this.playerModelProvider = new SwitchingProvider<>(this, 6);
      this.profileViewModelProvider = new SwitchingProvider<>(this, 7);
      this.searchViewModelProvider = new SwitchingProvider<>(this, 8);
      this.seeAllViewModelProvider = new SwitchingProvider<>(this, 9);
      this.videoDetailViewModelProvider = new SwitchingProvider<>(this, 10);
    }

    /**
     * The map keys must be exactly the names from ActivityCImpl.getViewModelKeys.
     * ImmutableMap.Builder.build throws IllegalArgumentException on a duplicate key.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      ImmutableMap.Builder builder = ImmutableMap.builder();
      builder.put("com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel", channelDetailVideoModelProvider);
      builder.put("com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel", channelPagerVideoModelProvider);
      builder.put("com.calnenex.home.viewmodel.HomeViewModel", homeViewModelProvider);
      builder.put("com.calnenex.login.viewmodel.LoginViewModel", loginViewModelProvider);
      builder.put("com.calnenex.notification.viewmodel.NotificationViewModel", notificationViewModelProvider);
      builder.put("com.calnenex.pagenotfound.viewmodel.PageNotFoundViewModel", pageNotFoundViewModelProvider);
      builder.put("com.calnenex.player.playermodel.PlayerModel", playerModelProvider);
      builder.put("com.calnenex.profile.viewmodel.ProfileViewModel", profileViewModelProvider);
      builder.put("com.calnenex.search.viewmodel.SearchViewModel", searchViewModelProvider);
      builder.put("com.calnenex.seeall.videomodel.SeeAllViewModel", seeAllViewModelProvider);
      builder.put("com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel", videoDetailViewModelProvider);
      return builder.build();
    }

    /**
     * Builds a new ErrorMapper and ErrorManager on each call from the application context in the
     * singleton's ApplicationContextModule, so no two view models share an ErrorManager.
     */
    public ErrorManager errorManager() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
      // A null context fails here with a NullPointerException before an ErrorMapper is built
      // around it.
      if (context == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      ErrorMapper errorMapper = new ErrorMapper(context);
      return new ErrorManager(errorMapper);
    }

    /**
     * Lets one class serve all eleven view models by switching on id. The unchecked cast in get
     * holds only while each field gets the id whose case returns its type.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(ViewModelCImpl viewModelCImpl, int id) {
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The two singleton services sit behind DoubleCheck, so every repository built here shares
        // one CalneNexServices and one NetWorkHelper per SingletonCImpl.
        SingletonCImpl singletonCImpl = viewModelCImpl.singletonCImpl;
        switch (id) {
          case 0: { // com.calnenex.channeldetailpage.videomodel.ChannelDetailVideoModel
            // Every case follows this shape: the repository gets both shared services, the view
            // model wraps the repository, and setErrorManager runs before the model is returned.
            BaseViewModel model = new ChannelDetailVideoModel(new ChannelDetailRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 1: { // com.calnenex.channeldetailpage.videomodel.ChannelPagerVideoModel
            BaseViewModel model = new ChannelPagerVideoModel(new ChannelDetailRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 2: { // com.calnenex.home.viewmodel.HomeViewModel
            BaseViewModel model = new HomeViewModel(new HomeRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 3: { // com.calnenex.login.viewmodel.LoginViewModel
            BaseViewModel model = new LoginViewModel(new LoginRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 4: { // com.calnenex.notification.viewmodel.NotificationViewModel
            BaseViewModel model = new NotificationViewModel(new NotificationRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 5: { // com.calnenex.pagenotfound.viewmodel.PageNotFoundViewModel
            BaseViewModel model = new PageNotFoundViewModel(new PageNotFoundRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 6: { // com.calnenex.player.playermodel.PlayerModel
            BaseViewModel model = new PlayerModel(new VideoRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 7: { // com.calnenex.profile.viewmodel.ProfileViewModel
            BaseViewModel model = new ProfileViewModel(new ProfileRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 8: { // com.calnenex.search.viewmodel.SearchViewModel
            BaseViewModel model = new SearchViewModel(new SearchRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 9: { // com.calnenex.seeall.videomodel.SeeAllViewModel
            BaseViewModel model = new SeeAllViewModel(new SeeAllRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          case 10: { // com.calnenex.videodetailpage.viewmodel.VideoDetailViewModel
            BaseViewModel model = new VideoDetailViewModel(new VideoDetailRepository(singletonCImpl.calneNexServicesProvider.get(), singletonCImpl.netWorkHelperProvider.get()));
            model.setErrorManager(viewModelCImpl.errorManager());
            return (T) model;
          }

          // Reached only for an id outside 0 to 10, which initialize never assigns.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Lives for an activity's retained scope; it holds the singleton component and one lifecycle
   * object.
   */
  public static final class ActivityRetainedCImpl extends AppController_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed as the parent when activityComponentBuilder creates activity builders.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    private void initialize() {
      // DoubleCheck creates the RetainedLifecycleImpl on the first get and returns that same
      // object on later calls from this component.
      this.retainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Repeated calls return the same lifecycle object, because the provider is cached by
      // DoubleCheck.
      return retainedLifecycleProvider.get();
    }

    /**
     * The id is always 0, since the only constructor sets it, so the default branch in get cannot
     * be reached.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final int id;

      public SwitchingProvider() {
        this.id = 0;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root of the component tree; each retained component and service builder gets this instance as
   * its parent.
   */
  public static final class SingletonCImpl extends AppController_HiltComponents.SingletonC {
    public final ApplicationContextModule applicationContextModule;

    public final com.calnenex.injection.Module module;

    /**
     * Self-reference handed to the singleton providers and to each retained-component builder.
     */
    public final SingletonCImpl singletonCImpl = this;

    public Provider<CalneNexServices> calneNexServicesProvider;

    public Provider<NetWorkHelper> netWorkHelperProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        com.calnenex.injection.Module moduleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.module = moduleParam;
      initialize();

    }

    private void initialize() {
      // Both providers are wrapped in DoubleCheck, so the first get creates the object and every
      // later get, from any thread, returns that same one.
      this.calneNexServicesProvider = DoubleCheck.provider(new SwitchingProvider<CalneNexServices>(singletonCImpl, 0));
      this.netWorkHelperProvider = DoubleCheck.provider(new SwitchingProvider<NetWorkHelper>(singletonCImpl, 1));
    }

    @Override
    public void injectAppController() {
    }

    /**
     * Returns an empty set, so this component contributes no value for this option.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder on each call, and each one yields a separate retained component that shares
      // this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder();
    }

    /**
     * Dispatches on id: 0 yields CalneNexServices and 1 yields NetWorkHelper. Callers reach it
     * only through the DoubleCheck wrappers in initialize.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.calnenex.server.CalneNexServices
          new AppController();
          return (T) AppController.getInstance().getCalneNexServices();

          case 1: // com.calnenex.helper.NetWorkHelper
          // Builds the helper from AppHelper.getContext() rather than from
          // applicationContextModule.
          return (T) new NetWorkHelper(AppHelper.getContext());

          // Reached only for an id other than 0 or 1, which initialize never assigns.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Has no bindings or members; ServiceCBuilder returns it after its null check.
   */
  public static final class ServiceCImpl extends AppController_HiltComponents.ServiceC {
  }
}
