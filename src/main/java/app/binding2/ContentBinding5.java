/*
 * Abstract binding base with no view fields that holds a menu item and a menu click listener for a
 * subclass to bind and invoke.
 */
package app.binding2;

import android.view.View;

public abstract class ContentBinding5 extends androidx.databinding.ViewDataBinding {

    protected app.feature.title.MenuItem2 mFirstModel;
    protected app.feature.title.MenuClickListener mSecondModel;
    protected ContentBinding5(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
