/*
 * Extends Glide's RequestOptions so that the overridden builder calls return GlideOptions instead
 * of the base type, letting a chain of calls stay typed as the subclass. Each override delegates
 * to RequestOptions and casts the result back. The cast relies on the superclass handing back an
 * object of this runtime class, either this instance or a copy of it. GlideRequests relies on this
 * type: default options it is given are stored as GlideOptions.
 */
package com.obvalio.switcherryandroidapp.vpn.glide;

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

/**
 * Cloneable is implemented so clone can copy the options as a GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  public GlideOptions() {
  }

  /**
   * Merges the settings of the given options into this one. GlideRequests calls it on a fresh
   * instance to turn plain RequestOptions into GlideOptions.
   */
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
    return (GlideOptions) super.apply(o);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
    return (GlideOptions) super.downsample(downsampleStrategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions signature(@NonNull Key signature) {
    return (GlideOptions) super.signature(signature);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions decode(@NonNull Class<?> className) {
    return (GlideOptions) super.decode(className);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideOptions override(int width, int height) {
    // Sets the target width and height that the superclass uses when it decodes and sizes the
    // resource.
    return (GlideOptions) super.override(width, height);
  }

  @NonNull
  @CheckResult
  @Override
  public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
    return (GlideOptions) super.set(option, y);
  }

  /**
   * The copy has the same runtime class, which is why the cast holds. Later changes to the copy
   * are kept apart from this instance.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  /**
   * Locks the options. Later builder calls then work on a copy instead of changing this instance.
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }

  /**
   * Freezes the options held by the superclass so they can be shared. autoClone covers the case
   * where a locked instance still needs to be changed.
   */
  @Override
  @NonNull
  public GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  @Override
  public GlideOptions transform(@NonNull Transformation transformation) {
    // The superclass marks the transformation required and the cast keeps chaining on the
    // GlideOptions type.
    return (GlideOptions) super.transform(transformation);
  }
}
