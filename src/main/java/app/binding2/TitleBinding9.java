package app.binding2;

import android.view.View;

import androidx.databinding.s_2;

import app.config.tokens.EditItem;

/**
 * Holds a mileage label item for subclasses and declares no view fields.
 */
public abstract class TitleBinding9 extends s_2 {

    protected EditItem.MileageLabelItem mItem;

    protected TitleBinding9(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
