// Stand-in for Glide's TransitionOptions (com.bumptech.glide): the stand-in shows images without a transition.
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
}
