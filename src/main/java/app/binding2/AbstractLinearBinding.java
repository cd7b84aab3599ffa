/*
 * Abstract data-binding base for a single LinearLayout root that carries a CommunityFilterUiModel
 * and a TagFilterListener as variables for subclasses to set and bind. The constructor only stores
 * the layout after the super call.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.date.TagFilterListener;
import app.feature.profile.CommunityFilterUiModel;

public abstract class AbstractLinearBinding extends ViewDataBinding { 
    @NonNull
    public final LinearLayout rootLayout;
    protected CommunityFilterUiModel listViewModel;
    protected TagFilterListener listState;

    protected AbstractLinearBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        
    }
}
