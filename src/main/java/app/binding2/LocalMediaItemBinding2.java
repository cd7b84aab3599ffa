/*
 * Abstract data-binding base with no view references. It has only a protected
 * LocalMediaItem.HeaderItem variable and a constructor that forwards its arguments to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.localmedia.LocalMediaItem;

public abstract class LocalMediaItemBinding2 extends ViewDataBinding {

  protected LocalMediaItem.HeaderItem mediaItem;

  protected LocalMediaItemBinding2(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
