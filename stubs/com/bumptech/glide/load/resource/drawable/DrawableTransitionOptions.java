// Stand-in for Glide's DrawableTransitionOptions (com.bumptech.glide.load.resource.drawable).
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions extends TransitionOptions<DrawableTransitionOptions, Drawable> {
    /**
     * Sets no cross-fade here, unlike Glide.
     */
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
