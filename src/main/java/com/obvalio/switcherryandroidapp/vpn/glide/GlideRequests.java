/*
 * Replaces Glide's RequestManager so that every typed request it builds is a GlideRequest and
 * stored default options are GlideOptions. asBitmap, asDrawable and load(Integer) all go through
 * the overridden as method. That method creates the GlideRequest, which is why their casts hold.
 */
package com.obvalio.switcherryandroidapp.vpn.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    // The cast holds because as returns a GlideRequest; the superclass adds bitmap decoding.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    // Uses the overridden as, so the result is a GlideRequest and the cast holds.
    return (GlideRequest<Drawable>) as(Drawable.class);
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> load(Integer o) {
    // An Integer load defaults to a Drawable request built through asDrawable.
    return (GlideRequest<Drawable>) asDrawable().load(o);
  }

  @NonNull
  @Override
  public RequestBuilder as(Class resourceClass) {
    // Each request gets this manager and its context, so the request follows this manager's
    // lifecycle.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public void setRequestOptions(RequestOptions global) {
    // Options that are not already GlideOptions are copied into a fresh GlideOptions, so options
    // stored through this method have that type. A plain RequestOptions with a disk cache
    // strategy, for example, becomes a GlideOptions with the same strategy.
    if(global instanceof GlideOptions) {
      super.setRequestOptions(global);
    } else {
      super.setRequestOptions(new GlideOptions().apply(global));
    }
  }
}
