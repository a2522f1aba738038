/*
 * Declares the Dagger component tree that Hilt uses for this app: one root @Component and seven
 * subcomponents, each tied to its own scope annotation. The classes link through builder entry
 * points. The root hands out builders for the service and activity-retained components. The
 * activity-retained component builds activity components, the activity component builds fragment
 * and view components, and the fragment component builds views that live inside a fragment. Each
 * class also extends the _GeneratedInjector interfaces of the classes it injects, so one component
 * type owns injection for each listed activity or fragment.
 */
package com.calnenex.app;

import com.calnenex.channeldetailpage.view.BulkPurchaseSeeAllFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelBulkPurchaseContentFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelDetailAboutFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelDetailFollowerFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelDetailFollowingFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelDetailFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelDetailLiveFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelDetailSpecialScreeningFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelDetailVideoFragment_GeneratedInjector;
import com.calnenex.channeldetailpage.view.ChannelFollowersDetailBottomSheet_GeneratedInjector;
import com.calnenex.home.view.DashboardActivity_GeneratedInjector;
import com.calnenex.home.view.HomeContinueWatchingSeeAllFragment_GeneratedInjector;
import com.calnenex.home.view.HomeFragment_GeneratedInjector;
import com.calnenex.home.view.HomeLiveVideosSeeAllFragment_GeneratedInjector;
import com.calnenex.home.view.HomePurchasedVideoSeeAllFragment_GeneratedInjector;
import com.calnenex.home.view.HomeRecentChannelSeeAllFragment_GeneratedInjector;
import com.calnenex.login.view.LoginActivity_GeneratedInjector;
import com.calnenex.login.view.OtpVerificationFragment_GeneratedInjector;
import com.calnenex.login.view.SignInFragment_GeneratedInjector;
import com.calnenex.login.view.SignUpFragment_GeneratedInjector;
import com.calnenex.notification.view.NotificationFragment_GeneratedInjector;
import com.calnenex.pagenotfound.view.PageNotFoundFragment_GeneratedInjector;
import com.calnenex.player.MoviePlayerActivity_GeneratedInjector;
import com.calnenex.player.PromoPlayerActivity_GeneratedInjector;
import com.calnenex.profile.view.ProfileBillingAddressFragment_GeneratedInjector;
import com.calnenex.profile.view.ProfileFollowingChannelFragment_GeneratedInjector;
import com.calnenex.profile.view.ProfileFragment_GeneratedInjector;
import com.calnenex.profile.view.ProfileMyAccountFragment_GeneratedInjector;
import com.calnenex.profile.view.ProfileMyHistoryFragment_GeneratedInjector;
import com.calnenex.profile.view.ProfileMyLikesFragment_GeneratedInjector;
import com.calnenex.profile.view.ProfilePaymentHistoryFragment_GeneratedInjector;
import com.calnenex.profile.view.ProfileSubscribedChannelFragment_GeneratedInjector;
import com.calnenex.profile.view.ProfileWatchListFragment_GeneratedInjector;
import com.calnenex.search.view.SearchFragment_GeneratedInjector;
import com.calnenex.seeall.view.ChannelDetailLiveStreamingSeeAllFragment_GeneratedInjector;
import com.calnenex.seeall.view.ChannelDetailRecentLiveSeeAllFragment_GeneratedInjector;
import com.calnenex.seeall.view.ChannelDetailVideosSeeAllFragment_GeneratedInjector;
import com.calnenex.subscription.view.SubscriptionBottomSheet_GeneratedInjector;
import com.calnenex.videodetailpage.view.VideoDetailCommentsFragment_GeneratedInjector;
import com.calnenex.videodetailpage.view.VideoDetailFragment_GeneratedInjector;
import com.calnenex.videodetailpage.view.VideoDetailGiftFragment_GeneratedInjector;
import com.calnenex.videodetailpage.view.VideoDetailPromoFragment_GeneratedInjector;
import com.calnenex.videodetailpage.view.VideoDetailRelatedFragment_GeneratedInjector;
import com.calnenex.videodetailpage.view.VideoDetailRelatedSeeAllFragment_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * The Hilt component hierarchy for {@link AppController}.
 */
public final class AppController_HiltComponents {

  /**
   * The application-wide component; it injects {@link AppController}.
   */
  @Component
  @Singleton
  public abstract static class SingletonC implements AppController_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * The component for services.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  /**
   * The component for activities; it injects the app's activities.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements DashboardActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      MoviePlayerActivity_GeneratedInjector,
      PromoPlayerActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The component for fragments; it injects the app's fragments and bottom sheets.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements BulkPurchaseSeeAllFragment_GeneratedInjector,
      ChannelBulkPurchaseContentFragment_GeneratedInjector,
      ChannelDetailAboutFragment_GeneratedInjector,
      ChannelDetailFollowerFragment_GeneratedInjector,
      ChannelDetailFollowingFragment_GeneratedInjector,
      ChannelDetailFragment_GeneratedInjector,
      ChannelDetailLiveFragment_GeneratedInjector,
      ChannelDetailSpecialScreeningFragment_GeneratedInjector,
      ChannelDetailVideoFragment_GeneratedInjector,
      ChannelFollowersDetailBottomSheet_GeneratedInjector,
      HomeContinueWatchingSeeAllFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      HomeLiveVideosSeeAllFragment_GeneratedInjector,
      HomePurchasedVideoSeeAllFragment_GeneratedInjector,
      HomeRecentChannelSeeAllFragment_GeneratedInjector,
      OtpVerificationFragment_GeneratedInjector,
      SignInFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      NotificationFragment_GeneratedInjector,
      PageNotFoundFragment_GeneratedInjector,
      ProfileBillingAddressFragment_GeneratedInjector,
      ProfileFollowingChannelFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      ProfileMyAccountFragment_GeneratedInjector,
      ProfileMyHistoryFragment_GeneratedInjector,
      ProfileMyLikesFragment_GeneratedInjector,
      ProfilePaymentHistoryFragment_GeneratedInjector,
      ProfileSubscribedChannelFragment_GeneratedInjector,
      ProfileWatchListFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      ChannelDetailLiveStreamingSeeAllFragment_GeneratedInjector,
      ChannelDetailRecentLiveSeeAllFragment_GeneratedInjector,
      ChannelDetailVideosSeeAllFragment_GeneratedInjector,
      SubscriptionBottomSheet_GeneratedInjector,
      VideoDetailCommentsFragment_GeneratedInjector,
      VideoDetailFragment_GeneratedInjector,
      VideoDetailGiftFragment_GeneratedInjector,
      VideoDetailPromoFragment_GeneratedInjector,
      VideoDetailRelatedFragment_GeneratedInjector,
      VideoDetailRelatedSeeAllFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends FragmentComponentBuilder, obtained from ActivityC's
    // FragmentComponentBuilderEntryPoint. A fragment's component is therefore a child of its host
    // activity's component and can use @ActivityScoped objects, while @FragmentScoped objects are
    // kept once per FragmentC.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  /**
   * The component for views.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Extends ViewComponentBuilder, reached through ActivityC's ViewComponentBuilderEntryPoint, so
     * views injected here see activity-level bindings but no fragment bindings. ViewWithFragmentC
     * is the variant for views that also need their fragment's objects.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  /**
   * The component for views that belong to a fragment.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }

  /**
   * The component that is retained across activity configuration changes.
   */
  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements
      ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Extends ActivityRetainedComponentBuilder, which SingletonC exposes through its
     * ActivityRetainedComponentBuilderEntryPoint. The ActivityRetainedLifecycleEntryPoint on the
     * outer class lets Hilt reach this component's lifecycle, so clearing callbacks can run when
     * the retained component is discarded.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }


  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  /**
   * The component for view models.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements
      ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }
}
