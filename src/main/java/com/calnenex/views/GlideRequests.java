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

    /**
     * Plain RequestOptions are wrapped in GlideOptions first, so the stored defaults always come
     * from a GlideOptions.
     */
    @Override
    public final void i(@NonNull RequestOptions defaultOptions) {
        if (!(defaultOptions instanceof GlideOptions)) {
            defaultOptions = new GlideOptions().a(defaultOptions);
        }
        // k is written under this object's lock. Readers need the same lock to see a consistent
        // value.
        synchronized (this) {
            // Stores the result of d_4() followed by b(), not the object passed in.
            k = defaultOptions.d_4().b();
        }
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> a(
            @NonNull Class<ResourceType> resourceClass) {
        // this.a and this.c fill the glide and context parameters, so every builder made here uses
        // this manager's Glide and Context.
        return new GlideRequest<>(this.a, this, resourceClass, this.c);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> e(@Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.e(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> f(@Nullable String string) {
        return (GlideRequest<Drawable>) super.f(string);
    }
}
