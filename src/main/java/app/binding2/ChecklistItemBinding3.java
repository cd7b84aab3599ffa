/*
 * Binds a checklist row card: the presenter row supplies the title, the description and the
 * template image. The position variable sets the card width, and a click on the inner layout hands
 * the current row to the item handler. Setters mark bits 0x1, 0x2 and 0x4. executeBindings
 * consumes them together with the full-rebind bit 0x8 to decide which views to touch. The item bit
 * 0x1 is tested by no mask; the handler is read only at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.ChecklistItemProperty;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import checklist.ChecklistRow;
import checklist.ItemEventHandler;
import res.Dimens;

public class ChecklistItemBinding3 extends AbstractImageTextBinding implements ClickListener.ClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	@NonNull
	private final CardView mboundView0;
	@NonNull
	private final RelativeLayout mboundView1;
	@NonNull
	private final TextView mboundView3;
	private final View.OnClickListener mCallback1;

	public ChecklistItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots are collected: 0 is the card root, 1 the inner RelativeLayout, 2 the title, 3
		// the description, and 4 the image.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private ChecklistItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
, (ImageView) bindings[4]
, (TextView) bindings[2]
);
		this.imageView.setTag(null);
		this.mboundView0 = (CardView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (RelativeLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView3 = (TextView) bindings[3];
		this.mboundView3.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		// listeners
		mCallback1 = new ClickListener(this, 1);
		// The click listener for source id 1 is built just above so it exists before s() attaches
		// it. invalidateAll() then replaces the all-ones initial flags with only 0x8, the full-rebind bit that
		// every mask in s() includes.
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
			mDirtyFlags = 8L;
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
		if (31 == variableId) {
			setItem((ItemEventHandler) variable);
		}
		else if (52 == variableId) {
			// The cast to Integer is unboxed into the int parameter, so a null passed for id 52
			// throws a NullPointerException.
			setPosition((Integer) variable);
		}
		else if (101 == variableId) {
			setPresenter((ChecklistRow.ChecklistItemRow) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable ItemEventHandler Item) {
		this.priceViewModel = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}
	public void setPosition(int Position) {
		// The position is stored in selectedTab and later given to setWidthPx as the card width in
		// pixels.
		this.selectedTab = Position;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(52);
		super.requestRebind();
	}
	public void setPresenter(@Nullable ChecklistRow.ChecklistItemRow Presenter) {
		this.imageViewModel = Presenter;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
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
		int position = selectedTab;
		ChecklistRow.ChecklistItemRow presenter = imageViewModel;
		String presenterName = null;
		String presenterTemplatePropsImage = null;
		String presenterDescription = null;

		// Mask 0xc is the presenter bit 0x4 plus the full-rebind bit 0x8. A null presenter, or a
		// null templateProps, leaves the matching strings null: the image then loads with a null
		// URL, and both texts are set to null.
		if ((dirtyFlags & 0xcL) != 0) {
			ChecklistItemProperty presenterTemplateProps = null;
			if (presenter != null) {
				// read presenter.templateProps
				presenterTemplateProps = presenter.getTemplateProps();
				// read presenter.description
				presenterDescription = presenter.getDescription();
				// read presenter.name
				presenterName = presenter.getName();
			}
			if (presenterTemplateProps != null) {
				// read presenter.templateProps.image
				presenterTemplatePropsImage = presenterTemplateProps.getImage();
			}
		}
		if ((dirtyFlags & 0xcL) != 0) {
			ImageView target = this.imageView;
			// The arguments are positional. Only the image URL, a Boolean.TRUE flag, and the
			// corner radius resolved to pixels from Dimens.image_corner_radius are supplied; every
			// other argument is null.
			ImageViewBindingAdapterKt.loadImage(target, presenterTemplatePropsImage, null, null, null, null, null, null, null, null, Boolean.TRUE, null, target.getResources().getDimension(Dimens.image_corner_radius), null, null, null, null, null);
			TextViewBindingAdapter.setText(this.mboundView3, presenterDescription);
			TextViewBindingAdapter.setText(this.titleText, presenterName);
		}
		// Mask 0xa is the position bit 0x2 plus bit 0x8. For example, setPosition(320) leaves
		// flags at 0x2, so only the width is set, to 320 px, and the texts and image are left
		// alone.
		if ((dirtyFlags & 0xaL) != 0) {
			ViewExtensionsKt.setWidthPx(this.mboundView0, position);
		}
		if ((dirtyFlags & 0x8L) != 0) {
			ViewExtensionsKt.setClickListener(this.mboundView1, mCallback1, null);
		}
	}

	/**
	 * Both fields are read when the click happens, so the handler receives the presenter that is
	 * current at click time, which may be null. Nothing happens while the item handler is null.
	 */
	@Override
	public final void onItemClick(int sourceId , View callbackArg_0) {
		// localize variables for thread safety
		// item
		ItemEventHandler item = priceViewModel;
		// presenter
		ChecklistRow.ChecklistItemRow presenter = imageViewModel;
		// item != null
		boolean itemNull = false;

		itemNull = (item) != (null);
		if (itemNull) {
			item.onItemClicked(presenter);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): item
		flag 1 (0x2L): position
		flag 2 (0x4L): presenter
		flag 3 (0x8L): null
	flag mapping end*/
}
