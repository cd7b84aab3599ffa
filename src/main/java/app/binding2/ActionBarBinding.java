/*
 * Abstract data-binding base for a bar layout. It holds two nullable variables, a trip item and
 * its listener, plus six view references that a concrete subclass passes in once through the
 * constructor. Nothing here writes values into views. A subclass sets the protected variables and
 * does that work, and callers reach the views through the public final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.trip.TripItem;
import app.feature.trip.TripItemListener;

public abstract class ActionBarBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected TripItem tripItem;
    @Nullable
    protected TripItemListener listener;
    // views
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ConstraintLayout header;

    // constructor
    protected ActionBarBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , ConstraintLayout root
            , ImageButton backButton
            , View divider
            , FrameLayout contentFrame
            , ImageButton menuButton
            , ConstraintLayout header
    ) {
        // Java requires the super call first. After it, each final view field is assigned exactly
        // once, so the references stay fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.backButton = backButton;
        this.divider = divider;
        this.contentFrame = contentFrame;
        this.menuButton = menuButton;
        this.header = header;
    }
}
