/*
 * Binds a date header row: the item's day number is formatted into the title, and its date string
 * goes to a second text. setItem marks bit 0x1, invalidateAll sets 0x2, and executeBindings
 * updates both texts whenever either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import itinerary.ui.ItineraryItem;
import res.Strings;

public class TitleTextBinding5 extends AbstractTitleBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final TextView mboundView1;

	public TitleTextBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
		// Three slots: 0 is the ConstraintLayout container, 1 the title, and 2 the date text.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private TitleTextBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
, (TextView) bindings[1]
, (ConstraintLayout) bindings[0]
);
		this.titleText.setTag(null);
		this.mboundView1 = (TextView) bindings[2];
		this.mboundView1.setTag(null);
		this.container.setTag(null);
		setRootTag(root);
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
			// Mask 0x3 in executeBindings includes 0x2, so a full rebind refreshes both texts just
			// as setItem does.
			mDirtyFlags = 0x2L;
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
		if (49 == variableId) {
			setItem((ItineraryItem.DateItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable ItineraryItem.DateItem Item) {
		this.dateViewModel = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(49);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String itemDateString = null;
		ItineraryItem.DateItem item = this.dateViewModel;
		String dayTextString = null;

		// A null item leaves itemDay at 0 and the date string null, so the title is still
		// formatted, with 0, and the date text is cleared.
		if ((dirtyFlags & 0x3L) != 0) {
			int itemDay = 0;
			if (item != null) {
				// read item.dateString
				itemDateString = item.getDateString();
				// read item.day
				itemDay = item.getDay();
			}
			// getString formats the checklist_item_date resource with itemDay as its one argument;
			// for example, day 2 is placed into the resource's format.
			dayTextString = titleText.getResources().getString(Strings.checklist_item_date, itemDay);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, dayTextString);
			TextViewBindingAdapter.setText(this.mboundView1, itemDateString);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): item
		flag 1 (0x2L): null
	flag mapping end*/
}
