package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.feature.title.ScheduleItem;

/**
 * Abstract base with no views. It holds only the label item for subclasses.
 */
public abstract class LabelBinding4 extends ViewDataBinding {

    protected ScheduleItem.Label mLabelItem;

    protected LabelBinding4(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
