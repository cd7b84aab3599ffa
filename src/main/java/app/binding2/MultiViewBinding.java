/*
 * Abstract binding base that only exposes eight plain views as public fields, with no bound
 * variables; a subclass supplies the views and the local field count.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class MultiViewBinding extends androidx.databinding.ViewDataBinding {

      @NonNull
    public final android.view.View firstView;
      @NonNull
    public final android.view.View secondView;
      @NonNull
    public final android.view.View thirdView;
      @NonNull
    public final android.view.View fourthView;
      @NonNull
    public final android.view.View fifthView;
      @NonNull
    public final android.view.View sixthView;
      @NonNull
    public final android.view.View seventhView;
      @NonNull
    public final android.view.View eighthView;
    protected MultiViewBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View firstView
        , android.view.View secondView
        , android.view.View thirdView
        , android.view.View fourthView
        , android.view.View fifthView
        , android.view.View sixthView
        , android.view.View seventhView
        , android.view.View eighthView
    ) {
        // Each argument is stored in the field of the same position, first to eighth, so the
        // caller's argument order decides which view each field names; all eight are marked
        // non-null.
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
    }
}
