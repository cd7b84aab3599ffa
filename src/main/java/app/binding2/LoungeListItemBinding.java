/*
 * Binds a lounge list card from an ItineraryPreviewItem: title, description, an image pager with a
 * page indicator, a keyword flow layout, a POI count, and an included bottom section. Two
 * ObservableField<String> values, the page indicator and the POI count, are registered under slots
 * 0 and 1, so they refresh without a new item. Setting the item or listener marks bits 0x4 or 0x8.
 * A full rebind (0x10) attaches the click listeners. The included bottom binding gets the author
 * and listener, and is executed at the end of each pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.flow.FlowLayout;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.FlowLayoutBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.binding.ViewPagerExtKt;
import app.click.ClickListener;
import listener.ContentEventListener;
import app.feature.title.FlowItemAdapter;
import app.adapter.BaseBindingAdapter;
import app.feature.item.ContentFeedItem;
import app.feature.item.ItineraryPreviewItem;
import res.Colors;
import res.Ids;
import res.Layouts;
import res.Strings;

public class LoungeListItemBinding extends AbstractTagsBinding implements ClickListener.ClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Eleven slots in total. The bottom layout is included under root slot 0 and occupies slot
		// 9; the barrier, which has only an id, gets slot 10.
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		sIncludes.setIncludes(0, new String[] {"layout_lounge_list_item_bottom"}, new int[] {9}, new int[] {Layouts.layout_lounge_list_item_bottom});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(Ids.barrier, 10);
	}
	@NonNull
	private final LinearLayout mboundView0;
	private final ListItemBaseBinding loungeItemBottom;
	@NonNull
	private final TextView mboundView1;
	@NonNull
	private final CardView mboundView3;
	@NonNull
	private final ViewPager2 mboundView5;
	@NonNull
	private final TextView mboundView6;
	private final View.OnClickListener mCallback4;
	private final View.OnClickListener mCallback3;

	public LoungeListItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	private LoungeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the number of observable slots: 0 for pageIndicatorText and 1 for poiCountText.
		super(bindingComponent, root, 2
, (EllipsizingTextView) bindings[2]
, (Barrier) bindings[10]
, (FrameLayout) bindings[4]
, (TextView) bindings[8]
, (FlowLayout) bindings[7]
);
		this.descriptionText.setTag(null);
		this.photoContainer.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.loungeItemBottom = (ListItemBaseBinding) bindings[9];
		// Registers the included binding as a child of this binding.
		setContainedBinding(this.loungeItemBottom);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView3 = (CardView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView5 = (ViewPager2) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView6 = (TextView) bindings[6];
		this.mboundView6.setTag(null);
		this.countText.setTag(null);
		this.tagLayout.setTag(null);
		setRootTag(root);
		// listeners
		mCallback4 = new ClickListener(this, 1);
		// mCallback4 (source id 1) goes on the root layout and mCallback3 (source id 2) on the
		// description; both reach onItemClick.
		mCallback3 = new ClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included bottom binding also counts as pending here.
		if (loungeItemBottom.hasPendingBindings()) {
				return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x10L;
		}
		// A full rebind also invalidates the bottom binding, so the included section is redrawn in
		// the same pass.
		loungeItemBottom.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeTitle((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeSubtitle((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSubtitle(ObservableField<String> object, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The included binding gets the same lifecycle owner as this binding.
		loungeItemBottom.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 49 sets the item and 31 sets the listener; any other id returns false.
		if (49 == variableId) {
			setItem((ItineraryPreviewItem) variable);
		}
		else if (31 == variableId) {
			setListener((ContentEventListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable ItineraryPreviewItem Item) {
		this.itineraryPreviewItem = Item;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(49);
		super.requestRebind();
	}
	public void setListener(@Nullable ContentEventListener Listener) {
		this.contentEventListener = Listener;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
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
		ItineraryPreviewItem item = this.itineraryPreviewItem;
		ContentEventListener listener = this.contentEventListener;
		boolean itemBlinded = false;
		String itemPageIndicatorTextGet = null;
		ContentFeedItem itemAuthor2 = null;
		boolean itemHasDescription = false;
		int descriptionTextColor = 0;
		boolean itemNotBlinded = false;
		boolean itemHasImages = false;
		boolean itemHasMultipleImages = false;
		String itemPoiCountTextGet = null;
		String itemTitle = null;
		FlowItemAdapter<String> itemKeywordAdapter = null;
		BaseBindingAdapter itemImageAdapter = null;
		List itemImages = null;
		ViewPager2.OnPageChangeCallback itemOnPageChangeListener = null;

		// 0x17 covers bits 0, 1, 2 and 4, so a change to the listener alone (0x8) skips every item
		// read. The sub-masks are 0x15 for the page indicator, 0x14 for plain item fields, and
		// 0x16 for the POI count; each includes the item bit 0x4 and bit 0x10.
		if ((dirtyFlags & 0x17L) != 0) {
			if ((dirtyFlags & 0x15L) != 0) {
				ObservableField<String> itemPageIndicatorText = null;
				if (item != null) {
					// read item.pageIndicatorText
					itemPageIndicatorText = item.getPageIndicatorText();
				}
				// The new observable replaces the one previously held in slot 0, so a new item's
				// page indicator text is followed instead of the old one.
				updateRegistration(0, itemPageIndicatorText);
				if (itemPageIndicatorText != null) {
					// read item.pageIndicatorText.get()
					itemPageIndicatorTextGet = itemPageIndicatorText.get();
				}
			}
			if ((dirtyFlags & 0x14L) != 0) {
				boolean itemBlinded1 = false;
				if (item != null) {
					itemAuthor2 = item.getAuthor2();
					itemBlinded = item.isBlinded();
					itemTitle = item.getTitle();
					itemKeywordAdapter = item.getKeywordAdapter();
					itemImageAdapter = item.getImageAdapter();
					itemImages = item.getImages();
					itemOnPageChangeListener = item.getPageChangeListener();
					itemHasDescription = item.getHasDescription();
					itemBlinded1 = item.isBlinded();
				}
				if ((dirtyFlags & 0x14L) != 0) {
					// The branch bits are set on the local flags: 0x20 for not blinded, 0x40 for
					// blinded. The description text below reads 0x20.
					if (itemBlinded) {
							dirtyFlags |= 0x40L;
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x20L;
							dirtyFlags |= 0x80L;
					}
				}

				// read item.blinded ? non-clickable description color : default color
				descriptionTextColor = ViewDataBinding.getColorFromResource(descriptionText, itemBlinded ? Colors.list_item_description_non_clickable_text_color : Colors.white_grey_65);
				// itemNotBlinded comes from a second read of isBlinded. With a null item both
				// reads stay false, so the card at slot 3 is shown.
				itemNotBlinded = !itemBlinded1;
				int itemImagesSize = 0;
				if (itemImages != null) {
					// read item.images.size()
					itemImagesSize = itemImages.size();
				}
				// For example, with 3 images both values are true. With 1 image the photo
				// container shows but the page indicator text is hidden. With a null or empty list
				// both values are false.
				itemHasMultipleImages = itemImagesSize > 1;
				itemHasImages = itemImagesSize > 0;
			}
			if ((dirtyFlags & 0x16L) != 0) {
				ObservableField<String> itemPoiCountText = null;
				if (item != null) {
					// read item.poiCountText
					itemPoiCountText = item.getPoiCountText();
				}
				updateRegistration(1, itemPoiCountText);
				if (itemPoiCountText != null) {
					// read item.poiCountText.get()
					itemPoiCountTextGet = itemPoiCountText.get();
				}
			}
		}
		// the description is only read when the item is not blinded
		String descriptionTextString = (dirtyFlags & 0x20L) != 0 && item != null ? item.getDescriptionSummary() : null;
		// For a blinded item the summary was never read, and the text becomes blind_content_text,
		// drawn in the non-clickable colour. When the item bits are clean the string is nulled,
		// and the setText below is skipped under the same mask.
		if ((dirtyFlags & 0x14L) != 0) {
			if (itemBlinded) {
				descriptionTextString = descriptionText.getResources().getString(Strings.blind_content_text);
			}
		}
		else {
			descriptionTextString = null;
		}
		if ((dirtyFlags & 0x14L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionText, descriptionTextString);
			this.descriptionText.setTextColor(descriptionTextColor);
			ViewExtensionsKt.setVisibleOrGone(this.descriptionText, itemHasDescription);
			ViewExtensionsKt.setVisibleOrGone(this.photoContainer, itemHasImages);
			// The bottom binding receives the author here and the listener below; its own views
			// change only when executeBindingsOn runs at the end.
			this.loungeItemBottom.setItemModel(itemAuthor2);
			TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
			ViewExtensionsKt.setVisibleOrGone(this.mboundView3, itemNotBlinded);
			ViewPagerExtKt.addPageChangeCallback(this.mboundView5, itemOnPageChangeListener);
			ViewPagerExtKt.setPagedAdapter(this.mboundView5, itemImageAdapter, itemImages);
			ViewExtensionsKt.setVisibleOrGone(this.mboundView6, itemHasMultipleImages);
			FlowLayoutBindingAdapter.bindAdapter(this.tagLayout, itemKeywordAdapter);
		}
		// These steps run only on a full rebind: both click listeners are attached and the tag
		// layout is capped at 3 lines.
		if ((dirtyFlags & 0x10L) != 0) {
			ViewExtensionsKt.setClickListener(this.descriptionText, mCallback3, null);
			ViewExtensionsKt.setClickListener(this.mboundView0, mCallback4, null);
			this.tagLayout.setMaxLines(3);
		}
		// 0x18 is the listener bit plus the full-rebind bit; the listener is handed to the bottom
		// binding through setPresenter.
		if ((dirtyFlags & 0x18L) != 0) {
			this.loungeItemBottom.setPresenter(listener);
		}
		if ((dirtyFlags & 0x15L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView6, itemPageIndicatorTextGet);
		}
		if ((dirtyFlags & 0x16L) != 0) {
			TextViewBindingAdapter.setText(this.countText, itemPoiCountTextGet);
		}
		// Runs the included binding's pending work in this same pass, so the author and listener
		// set above show at once.
		ViewDataBinding.executeBindingsOn(this.loungeItemBottom);
	}

	@Override
	public final void onItemClick(int sourceId , View callbackArg_0) {
		// localize variables for thread safety
		// listener
		ContentEventListener listener = this.contentEventListener;
		// item
		ItineraryPreviewItem item = this.itineraryPreviewItem;
		// listener != null
		boolean listenerNull = (listener) != (null);

		// Both source ids, the root and the description, call onContentEdited with the item
		// current at click time. Clicks are dropped while the listener is null.
		switch(sourceId) {
			case 2: {
				if (listenerNull) {
					listener.onContentEdited(item);
				}
				break;
			}
			case 1: {
				if (listenerNull) {
					listener.onContentEdited(item);
				}
				break;
			}
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): item.pageIndicatorText
		flag 1 (0x2L): item.poiCountText
		flag 2 (0x4L): item
		flag 3 (0x8L): listener
		flag 4 (0x10L): null
		flags 5-8 (0x20L-0x100L): branches of item.blinded
	flag mapping end*/
}
