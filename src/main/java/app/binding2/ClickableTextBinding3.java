/*
 * Binds a GeotagItem presenter to a clickable container and a title text. Two of the presenter's
 * observables are registered: its name field in slot 0 drives the title, and its selected field in
 * slot 1 drives the container's selected state. Dirty bits are 0x1 for a name change, 0x2 for a
 * selection change, 0x4 for a new presenter and 0x8 for invalidateAll. A ClickListener built in
 * the constructor calls back into onItemClick, which passes the view to whichever presenter is set
 * at the moment of the click.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.filter.FilterItem;
import app.filter.GeotagItem;

public class ClickableTextBinding3 extends ClickableTextBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The constructor's invalidateAll call replaces this -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout container;

    @NonNull
    private final TextView titleText;

    private final View.OnClickListener clickListener;

    public ClickableTextBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClickableTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the name field and the selected field.
        super(bindingComponent, root, 2);

        container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        setRootTag(root);

        // Forwards clicks with source id 1 to onItemClick
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelected(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle(( ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSelected(( ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in every mask: 0x8 & 0xd and 0x8 & 0xe are both nonzero. This is also the
            // only bit that attaches the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The presenter is read at click time, so a click with no presenter set does nothing.
        GeotagItem viewModel = mPresenter;
        if (viewModel != null) {
            viewModel.onClick(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 49 is accepted; any other id returns false.
        if (   49 == variableId) {
            setPresenter((GeotagItem) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(GeotagItem presenter) {
        super.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The same mPresenter field is read here through FilterItem's name and selected accessors.
        FilterItem presenter = mPresenter;
        String presenterName = null;
        boolean presenterSelected = false;

        if ((0xfL & dirtyFlags) != 0) {
            // 0xd is 0x8, 0x4 and 0x1 together, so the name is read again on an invalidate, a new
            // presenter or a name change. A selection change alone gives 0x2 & 0xd = 0 and skips
            // it.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> presenterNameField = null;
                if (presenter != null) {
                    presenterNameField = presenter.getNameField();
                }
                // Slot 0 is registered again for the current presenter's name field, so
                // onChangeTitle hears its later changes. Registering null when there is no
                // presenter leaves presenterName null.
                updateRegistration(0, presenterNameField);
                if (presenterNameField != null) {
                    presenterName = presenterNameField.get();
                }
            }
            // 0xe is 0x8, 0x4 and 0x2 together, so a name change alone (0x1) leaves the selected
            // state alone.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean presenterSelectedField = null;
                if (presenter != null) {
                    presenterSelectedField = presenter.getSelectedField();
                }
                updateRegistration(1, presenterSelectedField);
                if (presenterSelectedField != null) {
                    presenterSelected = presenterSelectedField.get();
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            this.container.setSelected(presenterSelected);
        }
        // The listener does not depend on the presenter, so it is attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setClickListener(container, this.clickListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(
                this.titleText, presenterName
            );
        }
    }
}
