/*
 * Declares typed, public references to 87 views of the fragment_video_detail layout, among them
 * app bar parts, player controls, icons, text labels, a tab bar and a pager, plus static methods
 * that inflate that layout or bind a view already inflated from it. The constructor only stores
 * what it is given, in parameter order; FragmentVideoDetailBindingImpl finds each view in the
 * inflated tree and passes it at the matching position. Callers then reach the views through these
 * fields. Nothing here sets text, visibility or listeners, and the base class is told of no
 * observable fields, so no view refreshes on data changes.
 */
package com.calnenex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.calnenex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.calnenex.views.playercustomview.CustomVideoPlayerStyledPlayerView;

public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
    public static final int CLASS_INIT;
    /**
     * Every view field is final and assigned once in the constructor, so a caller can keep a
     * reference for the binding's whole life.
     */
    public final AppBarLayout appBarLayout;
    public final RelativeLayout relativeLayout;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout linearLayout;
    public final ConstraintLayout episodesLayout;
    public final ConstraintLayout errorLayout;
    public final ConstraintLayout promoLayout;
    public final ConstraintLayout reviewsLayout;
    public final ConstraintLayout guestUserLayout;
    public final ConstraintLayout ratingLayout;
    public final ConstraintLayout commentsLayout;
    /**
     * constraintLayout9 fills slot 84 and headerLayout slot 22; both are ConstraintLayouts, so
     * only their position in the parameter list tells them apart.
     */
    public final ConstraintLayout constraintLayout9;
    public final ConstraintLayout clSubscription;
    public final ConstraintLayout playerTopControls;
    public final ConstraintLayout headerLayout;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout rootLayout;
    /**
     * The icon fields mix AppCompatImageView, ImageView and ShapeableImageView; each type must
     * match the view class in the layout, because the Impl casts to exactly these types.
     */
    public final AppCompatImageView backImage;
    public final ImageView shareImage;
    /**
     * thumbnailImage (slot 36) and ivThumbnail (slot 5) are different views, and posterImage (slot
     * 47) is a third one.
     */
    public final ShapeableImageView thumbnailImage;
    public final ImageView infoIcon;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView closeImage;
    public final AppCompatImageView ivCast;
    public final ImageView menuIcon;
    public final ImageView favoriteIcon;
    public final AppCompatImageView ivThumbnail;
    public final AppCompatImageView downloadIcon;
    /**
     * loadingAnimation (slot 86) and likeAnimation (slot 17) share a type, so swapping them in the
     * parameter list compiles but binds each to the other's view.
     */
    public final LottieAnimationView loadingAnimation;
    /**
     * Filled from slot 43, whose key is an id from the com.facebook.login R class rather than this
     * app's R.
     */
    public final ProgressBar playerProgressBar;
    public final LottieAnimationView likeAnimation;
    /**
     * Slot 7; the layout must declare this exact class or a subclass of it, or the Impl's cast
     * fails.
     */
    public final CustomVideoPlayerStyledPlayerView videoPlayer;
    public final RelativeLayout playerOverlayLayout;
    public final RelativeLayout playerOverlayControls;
    /**
     * relativeLayout4 (slot 70), playerLayout (slot 68), playerOverlayLayout (slot 8) and
     * playerOverlayControls (slot 10) are four distinct RelativeLayouts.
     */
    public final RelativeLayout relativeLayout4;
    public final RelativeLayout playerLayout;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * tabLayout fills slot 72 and viewPager slot 74; nothing in this class links the two.
     */
    public final TabLayout tabLayout;
    /**
     * Several text fields have near-duplicate names but point to different slots: tvVideoTitle
     * (30) and titleText (44), tvVideoDescription (40) and descriptionText (38), commentText (88)
     * and commentsText (42).
     */
    public final TextView tvVideoChannelName;
    public final TextView subtitleText;
    public final TextView directorText;
    public final TextView releaseText;
    public final TextView genreText;
    public final TextView tvVideoDescription;
    public final TextView timeText;
    public final TextView likesText;
    public final TextView castText;
    public final TextView titleText;
    public final TextView viewsText;
    public final TextView tvSubscriptionInfo;
    public final TextView commentText;
    public final TextView tvToolbarVideoName;
    public final TextView descriptionText;
    public final TextView yearText;
    public final TextView ratingText;
    /**
     * tvEditRating (slot 49) is a TextView apart from ratingText (slot 50) and ratingBar (slot
     * 32).
     */
    public final TextView tvEditRating;
    public final TextView seasonText;
    public final TextView tvVideoTitle;
    public final TextView episodeText;
    public final TextView durationText;
    public final TextView tagText;
    /**
     * playOverlay, dividerView and view3 are typed as plain View, so only View methods are available
     * on them without a cast.
     */
    public final View playOverlay;
    public final View dividerView;
    public final View view3;
    /**
     * The only RatingBar in the binding, from slot 32.
     */
    public final RatingBar ratingBar;
    public final ViewPager2 viewPager;
    /**
     * The views from here on hold the id-mapped slots that no field above takes (3, 4, 13, 19, 20,
     * 37, ...), in slot order; the plain View ones are only shown, hidden or clicked.
     */
    public final View videoPlayerLayout;
    public final View playerContainer;
    public final View controlsContainer;
    public final View castControlsLayout;
    public final View castLayout;
    /**
     * languageText, commentsText and ageText are typed TextView, so text can be set on them
     * without a cast, unlike the View fields around them.
     */
    public final TextView languageText;
    public final TextView commentsText;
    public final TextView ageText;
    /**
     * Typed ImageView, so image methods are reachable without a cast.
     */
    public final ImageView posterImage;
    public final View trailerLayout;
    public final View bottomLayout;
    public final View errorContainer;
    public final View countdownLayout;
    public final View geoRestrictedLayout;
    public final View rentOverlayLayout;
    public final View rentInfoLayout;
    public final View resumeLayout;
    public final View autoPlayLayout;
    public final View autoPlayOverlay;

    static {
        CLASS_INIT = 0;
    }

    /**
     * Parameters are positional and many share a type, such as thirteen ConstraintLayouts and
     * twenty-six TextViews. Swapping two of the same type still compiles but binds the wrong
     * view. Any reorder must be matched by the casts in FragmentVideoDetailBindingImpl. A field
     * can be null if mapBindings found no view for its slot.
     */
    public FragmentVideoDetailBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout, RelativeLayout relativeLayout
    , ConstraintLayout constraintLayout, LinearLayout linearLayout, ConstraintLayout episodesLayout, ConstraintLayout errorLayout
    , ConstraintLayout promoLayout, ConstraintLayout reviewsLayout, ConstraintLayout guestUserLayout, ConstraintLayout ratingLayout
    , ConstraintLayout commentsLayout, ConstraintLayout constraintLayout9, ConstraintLayout clSubscription, ConstraintLayout playerTopControls
    , ConstraintLayout headerLayout, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout
    , ConstraintLayout rootLayout, AppCompatImageView backImage, ImageView shareImage, ShapeableImageView thumbnailImage
    , ImageView infoIcon, AppCompatImageView playIcon, AppCompatImageView closeImage, AppCompatImageView ivCast
    , ImageView menuIcon, ImageView favoriteIcon, AppCompatImageView ivThumbnail, AppCompatImageView downloadIcon
    , LottieAnimationView loadingAnimation, ProgressBar playerProgressBar, LottieAnimationView likeAnimation
    , CustomVideoPlayerStyledPlayerView videoPlayer, RelativeLayout playerOverlayLayout, RelativeLayout playerOverlayControls
    , RelativeLayout relativeLayout4, RelativeLayout playerLayout, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout
    , TabLayout tabLayout, TextView tvVideoChannelName, TextView subtitleText, TextView directorText, TextView releaseText, TextView genreText
    , TextView tvVideoDescription, TextView timeText, TextView likesText, TextView castText, TextView titleText, TextView viewsText
    , TextView tvSubscriptionInfo, TextView commentText, TextView tvToolbarVideoName, TextView descriptionText, TextView yearText, TextView ratingText
    , TextView tvEditRating, TextView seasonText, TextView tvVideoTitle, TextView episodeText, TextView durationText, TextView tagText
    , View playOverlay, View dividerView, View view3, RatingBar ratingBar, ViewPager2 viewPager
    , View videoPlayerLayout, View playerContainer, View controlsContainer, View castControlsLayout, View castLayout, TextView languageText, TextView commentsText, TextView ageText, ImageView posterImage, View trailerLayout, View bottomLayout, View errorContainer, View countdownLayout, View geoRestrictedLayout, View rentOverlayLayout, View rentInfoLayout, View resumeLayout, View autoPlayLayout, View autoPlayOverlay
    ) {
        // The 0 tells ViewDataBinding to track no observable fields.
        super(_bindingComponent, _root, 0);
        // Each field takes the parameter of the same name; adding a view needs a field, a
        // parameter, an assignment here and a cast at the same position in the Impl's super call.
        this.appBarLayout = appBarLayout;
        this.relativeLayout = relativeLayout;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.episodesLayout = episodesLayout;
        this.errorLayout = errorLayout;
        this.promoLayout = promoLayout;
        this.reviewsLayout = reviewsLayout;
        this.guestUserLayout = guestUserLayout;
        this.ratingLayout = ratingLayout;
        this.commentsLayout = commentsLayout;
        this.constraintLayout9 = constraintLayout9;
        this.clSubscription = clSubscription;
        this.playerTopControls = playerTopControls;
        this.headerLayout = headerLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        // rootLayout is a tagged view (slot 1 in the implementation), unlike the ID-keyed
        // ConstraintLayouts before it.
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.thumbnailImage = thumbnailImage;
        this.infoIcon = infoIcon;
        this.playIcon = playIcon;
        this.closeImage = closeImage;
        this.ivCast = ivCast;
        this.menuIcon = menuIcon;
        this.favoriteIcon = favoriteIcon;
        this.ivThumbnail = ivThumbnail;
        this.downloadIcon = downloadIcon;
        this.loadingAnimation = loadingAnimation;
        this.playerProgressBar = playerProgressBar;
        this.likeAnimation = likeAnimation;
        this.videoPlayer = videoPlayer;
        this.playerOverlayLayout = playerOverlayLayout;
        this.playerOverlayControls = playerOverlayControls;
        this.relativeLayout4 = relativeLayout4;
        this.playerLayout = playerLayout;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.tvVideoChannelName = tvVideoChannelName;
        this.subtitleText = subtitleText;
        this.directorText = directorText;
        this.releaseText = releaseText;
        this.genreText = genreText;
        this.tvVideoDescription = tvVideoDescription;
        this.timeText = timeText;
        this.likesText = likesText;
        this.castText = castText;
        this.titleText = titleText;
        this.viewsText = viewsText;
        this.tvSubscriptionInfo = tvSubscriptionInfo;
        this.commentText = commentText;
        this.tvToolbarVideoName = tvToolbarVideoName;
        this.descriptionText = descriptionText;
        this.yearText = yearText;
        this.ratingText = ratingText;
        this.tvEditRating = tvEditRating;
        this.seasonText = seasonText;
        this.tvVideoTitle = tvVideoTitle;
        this.episodeText = episodeText;
        this.durationText = durationText;
        this.tagText = tagText;
        this.playOverlay = playOverlay;
        this.dividerView = dividerView;
        this.view3 = view3;
        this.ratingBar = ratingBar;
        this.viewPager = viewPager;
        // The nineteen parameters from videoPlayerLayout to autoPlayOverlay line up one-to-one
        // with the Impl's last nineteen casts, slots 3 through 67.
        this.videoPlayerLayout = videoPlayerLayout;
        this.playerContainer = playerContainer;
        this.controlsContainer = controlsContainer;
        this.castControlsLayout = castControlsLayout;
        this.castLayout = castLayout;
        this.languageText = languageText;
        this.commentsText = commentsText;
        this.ageText = ageText;
        this.posterImage = posterImage;
        this.trailerLayout = trailerLayout;
        this.bottomLayout = bottomLayout;
        this.errorContainer = errorContainer;
        this.countdownLayout = countdownLayout;
        this.geoRestrictedLayout = geoRestrictedLayout;
        this.rentOverlayLayout = rentOverlayLayout;
        this.rentInfoLayout = rentInfoLayout;
        this.resumeLayout = resumeLayout;
        this.autoPlayLayout = autoPlayLayout;
        this.autoPlayOverlay = autoPlayOverlay;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not applied and the view is not
     * attached; the caller must add it itself.
     */
    public static FragmentVideoDetailBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_video_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static FragmentVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_video_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a fragment_video_detail layout for the result to be a binding
     * of this type.
     */
    public static FragmentVideoDetailBinding bind(View view) {
        return (FragmentVideoDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_detail);
    }
}
