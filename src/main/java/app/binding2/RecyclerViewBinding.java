/*
 * Defines a base binding around one RecyclerView, with an EditItem.ExtraInfoItem variable held as
 * mAdapter and an ItemListener held as mListViewModel; subclasses supply the binding steps.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.tokens.EditItem;
import app.config.tokens.ItemListener;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;
    // variables
    protected EditItem.ExtraInfoItem mAdapter;
    protected ItemListener mListViewModel;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
}
