/*
 * Base binding that exposes a range seek bar view, fixed at construction, and holds the range item
 * in a protected field for a subclass to bind onto it.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dialog.SelectableItem2;

import com.telretec.triple.view.widget.RangeSeekBar;

public abstract class RangeSeekBarBinding extends ViewDataBinding {

    protected SelectableItem2.RangeItem mItem;

    @NonNull
    public final RangeSeekBar seekBar;

    protected RangeSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RangeSeekBar seekBar
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.seekBar = seekBar;
    }
}
