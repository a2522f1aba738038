/*
 * Subclass of Glide's RequestOptions in which every override calls the parent method and casts the
 * result back to GlideOptions, so chained option calls keep this type. GlideRequests wraps any
 * plain RequestOptions in this class before storing them as defaults. Each cast depends on the
 * parent returning an object of this class; any other return would make the cast throw
 * ClassCastException.
 */
package com.calnenex.views;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // The parent applies it as a required transformation, the same way GlideRequest does.
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the values set on options onto this object, and values the argument sets replace
        // those already here.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions autoClone() {
        // After this call, a change made to the locked object goes to a clone instead of throwing.
        return (GlideOptions) super.autoClone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions clone() {
        // The copy is unlocked, and later changes to it leave this object untouched.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions signature(@NonNull Key signature) {
        // The key is mixed into the cache key, so changing it makes Glide skip results cached
        // under the old key.
        return (GlideOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions sizeMultiplier(float sizeMultiplier) {
        // The parent rejects values outside 0 to 1 with IllegalArgumentException; 0.5 loads at
        // half the target size.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions downsample(
            @NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions error(int value) {
        // Drawable resource id shown when the load fails.
        return (GlideOptions) super.error(value);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalFitCenter() {
        // An optional transform is skipped for a resource type that has no matching
        // transformation, rather than failing the load.
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions override(int width, int height) {
        // Fixes the load size in pixels instead of taking it from the target view.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions placeholder(int resourceId) {
        // Drawable resource id shown while the load is in progress.
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // Freezes the options; a later change made without autoClone throws IllegalStateException.
        return (GlideOptions) super.lock();
    }
}
