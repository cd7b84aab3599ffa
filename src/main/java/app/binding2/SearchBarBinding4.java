/*
 * Abstract binding base for a search bar that exposes an icon, an ActionEditText input, a hint and
 * a count text view. The constructor forwards to ViewDataBinding and stores the four views passed
 * in.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.toolbox.EditModeState;
import app.toolbox.ToolActionListener;
import app.toolbox.ToolTranslationUiModel;
import com.telretec.triple.view.widget.ActionEditText;

public abstract class SearchBarBinding4 extends ViewDataBinding {

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ActionEditText searchInput;

    @NonNull
    public final TextView searchHint;

    @NonNull
    public final TextView searchCount;

    /**
     * Variable holders typed EditModeState, ToolActionListener and ToolTranslationUiModel, which
     * subclasses set and read during binding.
     */
    protected EditModeState mFilterState;
    protected ToolActionListener mSearchState;
    protected ToolTranslationUiModel mSuggestionState;

    protected SearchBarBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView searchIcon
        , ActionEditText searchInput
        , TextView searchHint
        , TextView searchCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.searchHint = searchHint;
        this.searchCount = searchCount;
    }

}
