/*
 * RequestManager subclass that hands out GlideRequest builders in place of plain RequestBuilders.
 * as() is the one place builders are made: the parent's asBitmap, asDrawable and load go through
 * it, which is why their results can be cast to GlideRequest. Default options are turned into
 * GlideOptions before the parent stores them.
 */
package com.calnenex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected final void setRequestOptions(@NonNull RequestOptions defaultOptions) {
        // A plain RequestOptions is copied into a new GlideOptions through apply, so the stored
        // defaults are always GlideOptions.
        if (!(defaultOptions instanceof GlideOptions)) {
            defaultOptions = new GlideOptions().apply(defaultOptions);
        }
        // The parent stores clone() followed by autoClone() under this object's lock, not the
        // object passed in.
        super.setRequestOptions(defaultOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // glide and context fill the constructor parameters, so every builder made here uses this
        // manager's Glide and Context.
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // The parent calls as(Bitmap.class) and then adds bitmap decoding, so the object it
        // returns is a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        // The parent routes this load through asDrawable, so the result is a GlideRequest of
        // Drawable.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }
}
