/*
 * Abstract binding base that holds twenty-six views, placeholder1 through placeholder26, as public
 * final fields, with no variables and no binding logic. A subclass passes the views it captures to
 * the constructor, which stores each one, and callers then reach the views through the fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GridPlaceholderBinding extends ViewDataBinding {

    @NonNull
    public final View placeholder1;

    @NonNull
    public final View placeholder2;

    @NonNull
    public final View placeholder3;

    @NonNull
    public final View placeholder4;

    @NonNull
    public final View placeholder5;

    @NonNull
    public final View placeholder6;

    @NonNull
    public final View placeholder7;

    @NonNull
    public final View placeholder8;

    @NonNull
    public final View placeholder9;

    @NonNull
    public final View placeholder10;

    @NonNull
    public final View placeholder11;

    @NonNull
    public final View placeholder12;

    @NonNull
    public final View placeholder13;

    @NonNull
    public final View placeholder14;

    @NonNull
    public final View placeholder15;

    @NonNull
    public final View placeholder16;

    @NonNull
    public final View placeholder17;

    @NonNull
    public final View placeholder18;

    @NonNull
    public final View placeholder19;

    @NonNull
    public final View placeholder20;

    @NonNull
    public final View placeholder21;

    @NonNull
    public final View placeholder22;

    @NonNull
    public final View placeholder23;

    @NonNull
    public final View placeholder24;

    @NonNull
    public final View placeholder25;

    @NonNull
    public final View placeholder26;

    /**
     * Arguments are positional: the nth View becomes placeholderN, so a subclass that passes its
     * captured views in another order compiles and silently swaps fields. _localFieldCount goes
     * straight to ViewDataBinding and sizes its observable registration slots.
     */
    protected GridPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount, View placeholder1, View placeholder2, View placeholder3, View placeholder4, View placeholder5, View placeholder6, View placeholder7, View placeholder8, View placeholder9, View placeholder10, View placeholder11, View placeholder12, View placeholder13, View placeholder14, View placeholder15, View placeholder16, View placeholder17, View placeholder18, View placeholder19, View placeholder20, View placeholder21, View placeholder22, View placeholder23, View placeholder24, View placeholder25, View placeholder26) {
        // The superclass runs first, so the root and binding component are set before any field is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.placeholder1 = placeholder1;
        this.placeholder2 = placeholder2;
        this.placeholder3 = placeholder3;
        this.placeholder4 = placeholder4;
        this.placeholder5 = placeholder5;
        this.placeholder6 = placeholder6;
        this.placeholder7 = placeholder7;
        this.placeholder8 = placeholder8;
        this.placeholder9 = placeholder9;
        this.placeholder10 = placeholder10;
        this.placeholder11 = placeholder11;
        this.placeholder12 = placeholder12;
        this.placeholder13 = placeholder13;
        this.placeholder14 = placeholder14;
        this.placeholder15 = placeholder15;
        this.placeholder16 = placeholder16;
        this.placeholder17 = placeholder17;
        this.placeholder18 = placeholder18;
        this.placeholder19 = placeholder19;
        this.placeholder20 = placeholder20;
        this.placeholder21 = placeholder21;
        this.placeholder22 = placeholder22;
        this.placeholder23 = placeholder23;
        this.placeholder24 = placeholder24;
        this.placeholder25 = placeholder25;
        this.placeholder26 = placeholder26;
    }
}
