/*
 * Abstract binding base with one nullable FenvoRiaScrapJalteno variable and two text views, title
 * and subtitle, that a subclass passes in once. No values are bound here.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.syvonia.FenvoRiaScrapJalteno;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected FenvoRiaScrapJalteno titleModel;
    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    // constructor
    protected TitleSubtitleBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
