/*
 * Declares the abstract base for a local navigation bar binding: it keeps the frame container and
 * the LocalNavigationBar passed in by a subclass constructor, plus a protected LnbViewModel slot
 * that subclasses fill.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LocalNavigationBarBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final com.telretec.triple.view.widget.LocalNavigationBar navigationBar;
    // variables
    protected app.lnb2.LnbViewModel viewModel;

    protected LocalNavigationBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameContainer
        , com.telretec.triple.view.widget.LocalNavigationBar navigationBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.navigationBar = navigationBar;
    }
}
