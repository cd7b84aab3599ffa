/*
 * Data-binding implementation for an article tag row. It shows the tag name in titleText and shows
 * or hides the divider from the model's newIndicator flag. setViewModel, and changes to the
 * registered newIndicator observable, set bits in dirtyFlags and request a rebind. executeBindings
 * clears those bits under the lock and updates only the views they cover.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.spot.ArticleTagUiModel;

public class  ViewModelBinding2 extends OverlayBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * There are no untagged views, so mapBindings collects only the tagged ones.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bit 1 marks a newIndicator change, bit 2 a new model and bit 4 a full refresh. All bits
     * start set until invalidateAll sets the value to 4.
     */
    private long dirtyFlags = -1;

    public ViewModelBinding2(DataBindingComponent component, @NonNull View view) {

        // Three slots: 0 is the root RelativeLayout, 1 is titleText and 2 is the divider.
        this(component, view, mapBindings(component, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private ViewModelBinding2(DataBindingComponent component, View view, Object[] objects) {
        // One local field, the newIndicator observable, registered as id 0.
        super(component, view, 1, (View) objects[2], (TextView) objects[1], (RelativeLayout) objects[0]);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int n, Object object) {
        // Only id 86 is accepted; any other id returns false.
        if (86 == n) {
            setViewModel((ArticleTagUiModel)object);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Every local id except 0 returns false. Id 0 falls out of the switch into
        // onEnabledChanged.
        switch (n) {
            default:
                return false;
            case 0:
        }
        return onEnabledChanged((ObservableBoolean) object, n2);
    }

    private boolean onEnabledChanged(ObservableBoolean observableBoolean, int n) {
        // Only the whole-object change id, 0, marks the bit and requests a rebind.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(ArticleTagUiModel articleTagUiModel) {
        this.viewModel = articleTagUiModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String string = null;
        boolean bl = false;
        ArticleTagUiModel model = this.viewModel;
        // Mask 7 matches any bit. For example, a newIndicator change sets bit 1: the flag is
        // re-read and the divider updated, while 6 & 1 is zero, so the title is left as it is.
        long l8 = l & 7L;

        if (l8 != 0L) {
            ObservableBoolean newIndicator;
            if (model != null) {
                newIndicator = model.getNewIndicator();
            } else {
                newIndicator = null;
            }
            // Registering the new observable, or null when there is no model, replaces the earlier
            // registration, so only the current model's flag triggers rebinds.
            updateRegistration(0, newIndicator);

            if (newIndicator != null)
                bl = newIndicator.get();
            if ((l & 6L) != 0L) {
                if (model != null) {
                    string = model.getName();
                }
            }
        }
        if (l8 != 0L) {

            // With no model or no flag, false is passed.
            ViewExtensionsKt.setVisibleOrGone(this.divider, bl);
        }
        if ((l & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, string);
        }
    }
}
