package com.calnenex.views;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override narrows the return type to GlideOptions so chained calls keep this type. The casts
 * require the parent to return a GlideOptions, or they throw ClassCastException.
 */
public final class GlideOptions extends RequestOptions {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions z(@NonNull Transformation<Bitmap> transformation) {
        // Calls A(transformation, true) rather than the parent's z, matching what GlideRequest.z
        // does.
        return (GlideOptions) A(transformation, true);
    }

    @Override
    @NonNull
    public GlideOptions E() {
        return (GlideOptions) super.E();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions a(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions clone() {
        // clone() goes through d_4(), so both return the same kind of result. Changing one without
        // the other would split them.
        return (GlideOptions) super.d_4();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> GlideOptions v(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.v(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions w(@NonNull Key signature) {
        return (GlideOptions) super.w(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions x(float sizeMultiplier) {
        return (GlideOptions) super.x(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions g() {
        return (GlideOptions) super.g();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions d_4() {
        return (GlideOptions) super.d_4();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions e(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.e(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions f(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.f(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions h(
            @NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.h(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions i(int value) {
        return (GlideOptions) super.i(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions t() {
        return (GlideOptions) super.t();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions y() {
        return (GlideOptions) super.y();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions q(int width, int height) {
        return (GlideOptions) super.q(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions s(int resourceId) {
        return (GlideOptions) super.s(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions n() {
        return (GlideOptions) super.n();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions m() {
        return (GlideOptions) super.m();
    }

    /**
     * Unlike the other overrides, this never calls the parent. It only sets u, so nothing else in
     * the parent's k() runs.
     */
    @Override
    @NonNull
    public GlideOptions k() {
        // set the flag directly instead of going through the parent's k()
        u = true;
        // Returns this same instance, so the caller's options object itself is changed.
        return this;
    }
}
