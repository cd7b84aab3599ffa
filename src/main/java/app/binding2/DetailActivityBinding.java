/*
 * Binds a checklist detail screen to a ChecklistViewModel. Three ObservableBoolean states control
 * whether listContainer is shown, whether addButton is enabled, and addButton's label and colour.
 * Each state is registered under local field slot 0, 1 or 2, so a change reaches onFieldChange,
 * sets bit 0x1, 0x2 or 0x4, and the next executeBindings re-reads just that state. Setting detail
 * (bit 0x8) or a full rebind (0x10) re-reads all three states. Slot 3 holds an included app bar
 * that is wrapped in InflatedBinding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import res.Colors;
import res.Ids;
import res.Strings;
import app.checklist.viewmodel.ChecklistViewModel;

public class DetailActivityBinding extends AbstractItineraryAppbarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final CoordinatorLayout mboundView0;
	@Nullable
	private final InflatedBinding appBar;

	static {
		sViewsWithIds = new SparseIntArray();
		// Each entry gives a view that has an id but no expression its own slot. Slots 4–17
		// together with the bound slots 0–3 make up the 18 passed to mapBindings.
		sViewsWithIds.put(Ids.app_bar_layout, 4);
		sViewsWithIds.put(Ids.divider, 5);
		sViewsWithIds.put(Ids.header_layout, 6);
		sViewsWithIds.put(Ids.header_title_text, 7);
		sViewsWithIds.put(Ids.header_subtitle_text, 8);
		sViewsWithIds.put(Ids.header_info_text, 9);
		sViewsWithIds.put(Ids.count_text, 10);
		sViewsWithIds.put(Ids.title_text, 11);
		sViewsWithIds.put(Ids.recycler_view, 12);
		sViewsWithIds.put(Ids.confirm_button, 13);
		sViewsWithIds.put(Ids.toolbar, 14);
		sViewsWithIds.put(Ids.footer_layout, 15);
		sViewsWithIds.put(Ids.footer_text, 16);
		sViewsWithIds.put(Ids.footer_recycler_view, 17);
	}

	public DetailActivityBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
	private DetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the count of observable slots, matching the registration ids 0–2 used in
		// executeBindings.
		super(bindingComponent, root, 3
, (AppBarLayout) bindings[4]
, (TextView) bindings[10]
, (TextView) bindings[16]
, (LinearLayout) bindings[15]
, (Button) bindings[2]
, (TextView) bindings[8]
, (TextView) bindings[9]
, (TextView) bindings[7]
, (ConstraintLayout) bindings[6]
, (View) bindings[5]
, (LinearLayout) bindings[1]
, (RecyclerView) bindings[12]
, (RecyclerView) bindings[17]
, (Button) bindings[13]
, (TextView) bindings[11]
, (Toolbar) bindings[14]
);
		this.addButton.setTag(null);
		this.mboundView0 = (CoordinatorLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Slot 3 is wrapped only when a view was found; otherwise appBar stays null.
		this.appBar = bindings[3] != null ? InflatedBinding.bind((View) bindings[3]) : null;
		this.listContainer.setTag(null);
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
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration: 0 is titleState, 1 is
		// summaryState, 2 is footerState. Each handler dirties its bit only for fieldId 0; any
		// other fieldId returns false and asks for no rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeTitleState((ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeSummaryState((ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeFooterState((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTitleState(ObservableBoolean object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSummaryState(ObservableBoolean object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeFooterState(ObservableBoolean object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (101 == variableId) {
			setDetail((ChecklistViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setDetail(@Nullable ChecklistViewModel Detail) {
		// Bit 0x8 is part of all three sub-masks (0x19, 0x1a, 0x1c), so replacing detail re-reads
		// every state.
		this.checklistViewModel = Detail;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(101);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean summaryStateGet = false;
		ChecklistViewModel detail = this.checklistViewModel;
		boolean titleStateGet = false;
		ObservableBoolean footerState = null;
		boolean footerStateGet = false;
		int footerStateTextColor = 0;
		String footerStateText = null;

		// 0x1f covers bits 0–4. Each sub-mask is one state's bit plus 0x8 and 0x10; for example,
		// 0x19 is 0x1 | 0x8 | 0x10.
		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x19L) != 0) {
				ObservableBoolean titleState = null;
				if (detail != null) {
					// read detail.titleState
					titleState = detail.getRecommendationState();
				}
				// Registering under slot 0 replaces the observable held there before, so only the
				// current detail's state is observed. A null detail leaves titleStateGet false.
				updateRegistration(0, titleState);
				if (titleState != null) {
					// read detail.titleState.get()
					titleStateGet = titleState.get();
				}
			}
			if ((dirtyFlags & 0x1aL) != 0) {
				ObservableBoolean summaryState = null;
				if (detail != null) {
					// read detail.summaryState
					summaryState = detail.getLoadingState();
				}
				updateRegistration(1, summaryState);
				if (summaryState != null) {
					// read detail.summaryState.get()
					summaryStateGet = summaryState.get();
				}
			}
			if ((dirtyFlags & 0x1cL) != 0) {
				if (detail != null) {
					// read detail.footerState
					footerState = detail.getAllCheckedState();
				}
				updateRegistration(2, footerState);
				if (footerState != null) {
					// read detail.footerState.get()
					footerStateGet = footerState.get();
				}
				// Bits 0x20–0x100 record which side of footerStateGet was taken. They are set only
				// on the local copy and are not tested later in this method.
				if((dirtyFlags & 0x1cL) != 0) {
					if(footerStateGet) {
							dirtyFlags |= 0x40L;
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x20L;
							dirtyFlags |= 0x80L;
					}
				}

				// For example, if footerState is true, the button gets the deselect label and the
				// blue colour. If it is false or null, it gets the select label and white_grey_65.
				footerStateText = addButton.getResources().getString(footerStateGet ? Strings.ic_chceklist_all_deselect_button : Strings.ic_checklist_all_select_button);
				footerStateTextColor = ViewDataBinding.getColorFromResource(addButton, footerStateGet ? Colors.blue : Colors.white_grey_65);
			}
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			// With a null detail or summaryState, summaryStateGet stays false and the button is
			// disabled.
			this.addButton.setEnabled(summaryStateGet);
		}
		if ((dirtyFlags & 0x1cL) != 0) {
			TextViewBindingAdapter.setText(this.addButton, footerStateText);
			this.addButton.setTextColor(footerStateTextColor);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			// listContainer is shown when titleState is true; it is hidden (gone) when titleState
			// is false or missing.
			ViewExtensionsKt.setVisibleOrGone(this.listContainer, titleStateGet);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): detail.titleState
		flag 1 (0x2L): detail.summaryState
		flag 2 (0x4L): detail.footerState
		flag 3 (0x8L): detail
		flag 4 (0x10L): null
		flags 5-8 (0x20L-0x100L): branches of detail.footerState.get()
	flag mapping end*/
}
