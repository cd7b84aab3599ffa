/*
 * Data binding for a plan summary card that maps seven views. On a full bind it underlines the
 * price text and gives the suffix price view a price icon. A TripItemSelector can be passed in
 * through setVariable or setItem and is kept in the viewModel field. No observed fields are
 * registered, so the only dirty bit used is the one invalidateAll sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.SuffixTextView;

import app.R;
import app.binding.TextViewUtilsKt;
import app.dialog.TripItemSelector;
import app.feature.image.SuffixTextViewKt;
import resources.ThemeResources;

public class PlanSummaryBinding extends ProductInfoBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids fill array slots 3 to 6. Slots 0 to 2 (root, suffix price view and price
     * view) are found by layout tag, and that tag is cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.option_btn, 4);
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.time_text, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public PlanSummaryBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private PlanSummaryBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (TextView)bindings[5], (TextView)bindings[4],
                (Button)bindings[6], (TextView)bindings[2], (TextView)bindings[3],
                (SuffixTextView)bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.priceView.setTag((Object)null);
        this.suffixPriceView.setTag((Object)null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only bit executeBindings tests, so the styling reruns only after
            // invalidateAll.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 58 is the only variable this layout accepts; every other id returns false.
        if (58 == variableId) {
            setItem((TripItemSelector) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TripItemSelector viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            TextViewUtilsKt.setUnderline(this.priceView, true);
            // The icon is resolved through ThemeResources with the suffix view's own context;
            // every other argument passed is null.
            SuffixTextViewKt.setSuffixTextWithDrawable(this.suffixPriceView, null, null, null, null, ThemeResources.getDrawable(this.suffixPriceView.getContext(), R.drawable.price_suffix_icon), null);
        }
    }
}
