/*
 * Annotated AppGlideModule, so Glide's annotation processor generates the app's Glide API.
 */
package com.obvalio.switcherryandroidapp.vpn.glide

import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule()
