/*
 * Abstract binding base that carries a checklist item menu and an airline listener for subclasses
 * to bind; it declares no views and no inflate method.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listener.AirlineListener;
import com.telretec.triple.api.model.response.ChecklistItemMenu;

public abstract class ChecklistItemMenuBinding extends ViewDataBinding {
    protected ChecklistItemMenu menu;
    protected AirlineListener actions;

protected ChecklistItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount    ) {
    super(_bindingComponent, _root, _localFieldCount );
        }

}
