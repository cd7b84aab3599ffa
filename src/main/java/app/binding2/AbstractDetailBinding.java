/*
 * Abstract data-binding base with no view fields that carries a CalendarDay and a DayListener
 * variable for subclasses; the constructor only forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.spot.CalendarDay;
import app.listener.DayListener;

public abstract class AbstractDetailBinding extends ViewDataBinding { 
    protected DayListener footer;
    protected CalendarDay header;

    protected AbstractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        
    }
}
