package com.calnenex.views;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.calnenex.videodetailpage.view.VideoDetailFragment$loadVideoBanner$1;

/**
 * Every override casts the parent's result back to GlideRequest so chained calls keep the typed
 * builder. The casts are unchecked on TranscodeType: only the raw class is checked at runtime, and
 * any other builder class makes them throw.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> F(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.F(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> clone() {
        // clone(), d_4() and I_2() all end in the parent's I_2(), so the three behave the same.
        // Keep them in step.
        return (GlideRequest<TranscodeType>) super.I_2();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> I_2() {
        return (GlideRequest<TranscodeType>) super.I_2();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> T() {
        return (GlideRequest<TranscodeType>) super.T();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> N(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.N(bitmap);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> O(GifDecoder gifDecoder) {
        // Routes through R, not the parent's O, and Q does the same for strings. Both loads share
        // one path.
        return (GlideRequest<TranscodeType>) R(gifDecoder);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> Q(String str) {
        return (GlideRequest<TranscodeType>) R(str);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> M(VideoDetailFragment$loadVideoBanner$1 listener) {
        // Accepts only the listener type from VideoDetailFragment's banner loading, so only that
        // caller can use it.
        return (GlideRequest<TranscodeType>) super.M(listener);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> P(@Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.P(resourceId);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> G_2(BaseRequestOptions<?> baseRequestOptions) {
        return (GlideRequest<TranscodeType>) super.G_2(baseRequestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        // a() is sent to the parent's G_2() rather than a(), so a() and G_2() give identical
        // results.
        return (GlideRequest<TranscodeType>) super.G_2(baseRequestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> z(@NonNull Transformation<Bitmap> transformation) {
        // The same A(transformation, true) call as GlideOptions.z, so options and requests apply a
        // transformation the same way.
        return (GlideRequest<TranscodeType>) A(transformation, true);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> E() {
        return (GlideRequest<TranscodeType>) super.E();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> b() {
        return (GlideRequest<TranscodeType>) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> v(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.v(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> w(@NonNull Key key) {
        return (GlideRequest<TranscodeType>) super.w(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> x(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.x(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> g() {
        return (GlideRequest<TranscodeType>) super.g();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> d_4() {
        return (GlideRequest<TranscodeType>) super.I_2();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> e(@NonNull Class<?> cls) {
        return (GlideRequest<TranscodeType>) super.e(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> f(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.f(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> h(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.h(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> i(int value) {
        return (GlideRequest<TranscodeType>) super.i(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> t() {
        return (GlideRequest<TranscodeType>) super.t();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> y() {
        return (GlideRequest<TranscodeType>) super.y();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> o() {
        return (GlideRequest<TranscodeType>) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> q(int width, int height) {
        return (GlideRequest<TranscodeType>) super.q(width, height);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> s(int value) {
        return (GlideRequest<TranscodeType>) super.s(value);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> n() {
        return (GlideRequest<TranscodeType>) super.n();
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> m() {
        return (GlideRequest<TranscodeType>) super.m();
    }

    /**
     * Never calls the parent's k(). Only u is set, on this builder.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType> k() {
        // set the flag directly instead of going through the parent's k()
        u = true;
        // Returns this builder itself rather than a copy, so earlier references see the change.
        return this;
    }
}
