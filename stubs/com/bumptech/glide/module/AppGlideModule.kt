// Stand-in for Glide's AppGlideModule (com.bumptech.glide.module): the stand-in Glide takes no app module.
package com.bumptech.glide.module

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

abstract class AppGlideModule {
    open fun applyOptions(context: Context, builder: GlideBuilder) {}

    open fun registerComponents(context: Context, glide: Glide, registry: Registry) {}
}
