package app.binding2;

import android.view.View;

import androidx.databinding.s_2;

import app.localmedia.LocalMedia;

/**
 * Holds a count, its maximum and the media model. The counts are primitives and cannot be null.
 */
public abstract class CountBinding3 extends s_2 {

    protected int mCount;
    protected int mMaxCount;
    protected LocalMedia mCountModel;

    protected CountBinding3(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
