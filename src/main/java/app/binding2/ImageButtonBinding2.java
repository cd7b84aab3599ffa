/*
 * Abstract binding base for a layout whose one view is an image button. It holds a tool action
 * listener, a tool UI model, a boxed ratio and an edit-mode state, which subclasses set through
 * the four abstract setters.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ImageButtonBinding2 extends androidx.databinding.ViewDataBinding {

    protected app.toolbox.ToolActionListener mAmountModel;
    protected app.toolbox.ToolUiModel mTypeModel;
    protected Float mRatio;
    protected app.toolbox.EditModeState mCurrencyModel;
      @NonNull
    public final android.widget.ImageButton button;
    protected ImageButtonBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
    public abstract void setAmountModel(app.toolbox.ToolActionListener AmountModel);
    public abstract void setTypeModel(app.toolbox.ToolUiModel TypeModel);
    public abstract void setRatio(Float Ratio);
    public abstract void setCurrencyModel(app.toolbox.EditModeState CurrencyModel);
}
