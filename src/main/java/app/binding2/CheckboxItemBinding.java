/*
 * Binds one checkbox row: the presenter's checked value drives the checkbox, and user toggles are
 * passed to the view model. Each setter stores its variable in an inherited field, sets a dirty
 * bit under the lock, and requests a rebind. executeBindings later takes and clears the bits, then
 * updates only the views whose masks match. Bit 0x4 marks a full rebind and is the only bit that
 * attaches the checked-change listener. Bit 0x1 for the view model appears in no mask, so the view
 * model is read only when the box is toggled.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.CheckedChangeListener;
import app.feature.profile.CommunityFilterUiModel;
import app.feature.date.TagFilterListener;

public class CheckboxItemBinding extends AbstractLinearBinding implements CheckedChangeListener.CheckedChangeCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final CheckBox mboundView1;
	private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;

	public CheckboxItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects 2 views from the root: slot 0 is the LinearLayout root and slot 1
		// is the checkbox.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}
	private CheckboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
, (LinearLayout) bindings[0]
);
		this.mboundView1 = (CheckBox) bindings[1];
		this.mboundView1.setTag(null);
		this.rootLayout.setTag(null);
		setRootTag(root);
		// listeners
		mCallback2 = new CheckedChangeListener(this, 1);
		// The all-ones initial flags are replaced by 0x4 alone. The first pass therefore both
		// syncs the checked state (mask 0x6 includes 0x4) and installs mCallback2, which is built
		// just above.
		invalidateAll();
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
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Ids 31 and 12 select the two variables; any other id changes nothing and returns false.
		if (31 == variableId) {
			setViewModel((TagFilterListener) variable);
		}
		else if (12 == variableId) {
			setPresenter((CommunityFilterUiModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setPresenter(@Nullable CommunityFilterUiModel Presenter) {
		// Bit 0x2 is the presenter bit; notifyPropertyChanged(12) reports the change under the
		// same id that setVariable accepts.
		this.listViewModel = Presenter;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(12);
		super.requestRebind();
	}
	public void setViewModel(@Nullable TagFilterListener ViewModel) {
		this.listState = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// presenter
		CommunityFilterUiModel presenter = listViewModel;
		// presenter.checked
		boolean presenterChecked = false;

		// Mask 0x6 is the presenter bit 0x2 combined with the full-rebind bit 0x4. For example,
		// setPresenter alone leaves flags at 0x2, so the checked state is refreshed but the
		// listener is not set again. A null presenter leaves presenterChecked false, so the box is
		// cleared.
		if ((dirtyFlags & 0x6L) != 0) {
			if (presenter != null) {
				presenterChecked = presenter.isChecked();
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, presenterChecked);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, mCallback2, null);
		}
	}

	/**
	 * listState is read when the event arrives, so a view model set after binding is used without
	 * any rebind. sourceId is ignored, and the event is dropped while the view model is null.
	 */
	@Override
	public final void onItemChecked(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
		// localize variables for thread safety
		// viewModel
		TagFilterListener viewModel = listState;
		// viewModel != null
		boolean viewModelNull = (viewModel) != (null);

		if (viewModelNull) {
			viewModel.onCheckedChanged(callbackArg_1);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): presenter
		flag 2 (0x4L): null
	flag mapping end*/
}
