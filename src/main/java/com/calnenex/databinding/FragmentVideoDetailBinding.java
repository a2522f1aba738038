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

/**
 * Holds references to every view of the video detail layout that has an ID. Fields are final and
 * set once in the constructor, so a view can't be swapped later.
 */
public abstract class FragmentVideoDetailBinding extends ViewDataBinding {
    public static final int CLASS_INIT;
    public final AppBarLayout appBarLayout;
    public final RelativeLayout relativeLayout;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout linearLayout;
    public final ConstraintLayout constraintLayout2;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout constraintLayout4;
    public final ConstraintLayout constraintLayout5;
    public final ConstraintLayout constraintLayout6;
    public final ConstraintLayout constraintLayout7;
    public final ConstraintLayout constraintLayout8;
    public final ConstraintLayout constraintLayout9;
    public final ConstraintLayout constraintLayout10;
    public final ConstraintLayout constraintLayout11;
    public final ConstraintLayout constraintLayout12;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ConstraintLayout constraintLayout13;
    public final AppCompatImageView appCompatImageView;
    public final ImageView imageView;
    public final ShapeableImageView shapeableImageView;
    public final ImageView imageView2;
    public final AppCompatImageView appCompatImageView2;
    public final AppCompatImageView appCompatImageView3;
    public final AppCompatImageView appCompatImageView4;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final AppCompatImageView appCompatImageView5;
    public final AppCompatImageView appCompatImageView6;
    public final LottieAnimationView lottieAnimationView;
    public final ProgressBar progressBar;
    public final LottieAnimationView lottieAnimationView2;
    public final CustomVideoPlayerStyledPlayerView playerView;
    public final RelativeLayout relativeLayout2;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RelativeLayout relativeLayout5;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final TabLayout tabLayout;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final TextView textView13;
    public final TextView textView14;
    public final TextView textView15;
    public final TextView textView16;
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    /**
     * view, view2 and view3 are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View view;
    public final View view2;
    public final View view3;
    public final RatingBar ratingBar;
    public final ViewPager2 viewPager;

    static {
        CLASS_INIT = 0;
    }

    /**
     * Parameters are positional and many share a type, such as thirteen ConstraintLayouts and
     * twenty-three TextViews. Swapping two of the same type still compiles but binds the wrong
     * view. Any reorder must be matched by the casts in FragmentVideoDetailBindingImpl. A field
     * can be null if mapBindings found no view for its slot.
     */
    public FragmentVideoDetailBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout, RelativeLayout relativeLayout
    , ConstraintLayout constraintLayout, LinearLayout linearLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3
    , ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7
    , ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11
    , ConstraintLayout constraintLayout12, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout
    , ConstraintLayout constraintLayout13, AppCompatImageView appCompatImageView, ImageView imageView, ShapeableImageView shapeableImageView
    , ImageView imageView2, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4
    , ImageView imageView3, ImageView imageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6
    , LottieAnimationView lottieAnimationView, ProgressBar progressBar, LottieAnimationView lottieAnimationView2
    , CustomVideoPlayerStyledPlayerView playerView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3
    , RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout
    , TabLayout tabLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5
    , TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11
    , TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17
    , TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23
    , View view, View view2, View view3, RatingBar ratingBar, ViewPager2 viewPager
    ) {
        // The 0 means no observable fields are tracked. Nothing here reacts to data changes on its
        // own.
        super(_bindingComponent, _root, 0);
        this.appBarLayout = appBarLayout;
        this.relativeLayout = relativeLayout;
        // constraintLayout and its numbered siblings are independent views. The number suffix says
        // nothing about nesting or position.
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout12 = constraintLayout12;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        // constraintLayout13 is a tagged view (slot 1 in the implementation), unlike the ID-keyed
        // ConstraintLayouts before it.
        this.constraintLayout13 = constraintLayout13;
        this.appCompatImageView = appCompatImageView;
        this.imageView = imageView;
        this.shapeableImageView = shapeableImageView;
        this.imageView2 = imageView2;
        this.appCompatImageView2 = appCompatImageView2;
        this.appCompatImageView3 = appCompatImageView3;
        this.appCompatImageView4 = appCompatImageView4;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.appCompatImageView5 = appCompatImageView5;
        this.appCompatImageView6 = appCompatImageView6;
        this.lottieAnimationView = lottieAnimationView;
        this.progressBar = progressBar;
        this.lottieAnimationView2 = lottieAnimationView2;
        this.playerView = playerView;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.recyclerView = recyclerView;
        // shimmerLayout is also a tagged view, in slot 2.
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.view = view;
        this.view2 = view2;
        this.view3 = view3;
        this.ratingBar = ratingBar;
        this.viewPager = viewPager;
    }

    public static FragmentVideoDetailBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.<FragmentVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_video_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_video_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVideoDetailBinding bind(View view) {
        return (FragmentVideoDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video_detail);
    }
}
