/*
 * Abstract base that holds a LocalMediaItem.TextItem and the MediaPickerCallbacks for subclasses
 * to bind. It exposes no views of its own.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.localmedia.LocalMediaItem;
import com.telretec.triple.feature.localmedia.MediaPickerCallbacks;

public abstract class MediaPickerBinding extends ViewDataBinding {
    protected LocalMediaItem.TextItem itemViewModel;

    protected MediaPickerCallbacks mediaViewModel;

  protected MediaPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
