/*
 * Abstract binding base with no view fields that keeps two variables for a subclass: mItem typed
 * as MediaPickerCallbacks and mHandler typed as LocalMediaItem. Both are null until set.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.localmedia.LocalMediaItem;
import com.telretec.triple.feature.localmedia.MediaPickerCallbacks;

public abstract class LocalMediaBinding extends ViewDataBinding {
  protected MediaPickerCallbacks mItem;

  protected LocalMediaItem mHandler;

  protected LocalMediaBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
