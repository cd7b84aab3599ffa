/*
 * Base binding that exposes four text views as public final fields and keeps one
 * CommunityLanraVoUiModel, in a field named presenter, for a concrete subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.feature.profile.CommunityLanraVoUiModel;

public abstract class QuadTextBinding extends ViewDataBinding {


    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    protected CommunityLanraVoUiModel presenter;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass may register.
     */
    protected QuadTextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstText, TextView secondText, TextView thirdText, TextView fourthText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
