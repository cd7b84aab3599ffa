/*
 * Abstract binding base for a form with a title, two numeric inputs with their labels, and a unit
 * text. It holds a tool action listener, a currency UI model and an edit-mode state for a subclass
 * to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class NumericInputBinding extends androidx.databinding.ViewDataBinding {

    protected app.toolbox.ToolActionListener mAmountModel;
    protected app.toolbox.ToolCurrencyUiModel mRateModel;
    protected app.toolbox.EditModeState mCurrencyModel;
      @NonNull
    public final android.widget.TextView titleText;
      @NonNull
    public final com.telretec.triple.view.widget.NumericEditText minInput;
      @NonNull
    public final android.widget.TextView minLabel;
      @NonNull
    public final android.widget.TextView maxLabel;
      @NonNull
    public final com.telretec.triple.view.widget.NumericEditText maxInput;
      @NonNull
    public final android.widget.TextView unitText;
    protected NumericInputBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , com.telretec.triple.view.widget.NumericEditText minInput
        , android.widget.TextView minLabel
        , android.widget.TextView maxLabel
        , com.telretec.triple.view.widget.NumericEditText maxInput
        , android.widget.TextView unitText
    ) {
        // The six views are stored in the constructor's order, and each is marked non-null, so
        // callers must pass real views in matching positions.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.minInput = minInput;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.maxInput = maxInput;
        this.unitText = unitText;
    }
}
