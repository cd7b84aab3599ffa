/*
 * Abstract binding base with no view fields that stores a LocalMediaItem and a
 * MediaPickerCallbacks, leaving it to subclasses to assign and bind both.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.localmedia.LocalMediaItem;
import com.telretec.triple.feature.localmedia.MediaPickerCallbacks;

public abstract class BaseLocalMediaBinding extends ViewDataBinding {

    protected LocalMediaItem localMediaItem;
    protected MediaPickerCallbacks localMediaModel;

    protected BaseLocalMediaBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
