// Stand-in for Glide's Transition (com.bumptech.glide.request.transition): the stand-in shows images without one.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
