/*
 * Keeps a card body's views in step with a FenvoRiaItem's observable fields. setItem or a field
 * change sets bits in dirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the lock, re-reads only the fields whose masks match, re-registers listeners on
 * them, and then pushes text, alignment, images and visibility to the views. The icon and arrow
 * views share one image URL, and which of them shows depends on both that URL and the title
 * alignment, so both inputs are settled before any visibility is applied.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.card.body.AlignmentStyle;

import app.binding.ViewExtensionsKt;
import app.binding.ImageViewBindingAdapterKt;
import app.di2.AppResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import card.TextViewAlignmentKt;
import fenvoria.FenvoRiaItem;

/**
 * Binds a FenvoRiaItem to a card body. executeBindings registers slot 0 with titleAlignment, 1
 * with titleText, 2 with labelText, 3 with subtitleText, 4 with titleHeadline and 5 with
 * descriptionAlignment. Their change bits run from 0x1 to 0x20 in the same order. 0x40 is a new
 * item and 0x80 a full invalidation. 0x100 to 0x800 are only ever set inside executeBindings.
 */
public class CardBodyBinding extends DefaultHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider view id to index 6 of the bindings array, so mapBindings stores that view
     * there although no expression binds it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.divider, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView subtitleText;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * the first pass.
     */
    private long dirtyFlags = -1L;
    public CardBodyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a seven-entry array: index 0 is the root
        // layout, 1 to 5 are the bound views and 6 is the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardBodyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding may register, matching slots 0 to 5
        // used in executeBindings.
        super(bindingComponent, root, 6
            , (ImageView) bindings[1]
            , (View) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
        );
        // Each bound view's tag is cleared once mapBindings has used it to locate the view.
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.arrowView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Requests the first full pass, so every view is set up even before an item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x80 is in every mask executeBindings tests, so
                // any pending field bits are already covered.
                dirtyFlags = 0x80L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration; returning true tells the
        // library that this change dirtied the binding.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleAlignment((ObservableField<AlignmentStyle.Alignment>) object, fieldId);
            case 1 :
                return onChangeValueText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeLabelText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeValueAlignment((ObservableField<AlignmentStyle.Alignment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeValueAlignment(ObservableField<AlignmentStyle.Alignment> ValueAlignment, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends when set; any other
        // id is ignored here and in the handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueText(ObservableField<String> ValueText, int fieldId) {
        // Slot 1 holds titleText; 0x2 re-runs only the 0xc2 block and the subtitleView text.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        // Slot 2 is registered with getDescriptionText; 0x4 re-runs the label text and its
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(ObservableField<String> LabelText, int fieldId) {
        // Slot 3 holds the image URL from getIconUrl; 0x8 reloads both images and, because 0xc9
        // also matches, recomputes whether the icon or the arrow shows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(ObservableField<String> SubtitleText, int fieldId) {
        // Slot 4 is the headline; 0x10 resets titleView's text and visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleAlignment(ObservableField<AlignmentStyle.Alignment> TitleAlignment, int fieldId) {
        // Slot 0 is the title alignment; 0x1 is in both 0xc1 and 0xc9, so it realigns two text
        // views and re-decides icon versus arrow, but reloads no image because 0xc8 excludes it.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 49 is the only variable id handled; any other id returns false so the caller knows
            // the value was not taken.
            if (49 == variableId) {
                setItem((FenvoRiaItem) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(FenvoRiaItem Item) {
        // The item field is inherited; a null item is allowed and leaves every value read in
        // executeBindings at its default.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // Observers of this binding are notified before the rebind that will apply the new item is
        // scheduled.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change arriving while
            // binding runs sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FenvoRiaItem item = this.item;
        ObservableField<AlignmentStyle.Alignment> itemTitleAlignment = null;
        AlignmentStyle.Alignment itemTitleAlignmentGet = null;
        String itemTitleTextGet = null;
        String itemLabelTextGet = null;
        boolean itemLabelTextJavaLangObjectNull = false;
        String itemSubtitleTextGet = null;
        boolean itemSubtitleTextJavaLangObjectNull = false;
        String itemTitleHeadlineGet = null;
        boolean itemTitleHeadlineJavaLangObjectNull = false;
        AlignmentStyle.Alignment itemDescriptionAlignmentGet = null;
        boolean itemTitleAlignmentCenter = false;
        boolean iconViewVisible = false;
        boolean arrowViewVisible = false;

        // 0xff covers every bit set from outside; the derived bits 0x100 to 0x800 cannot be set
        // yet, so when this test fails there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (item != null) {
                        // read item.titleAlignment
                        itemTitleAlignment = item.getTitleAlignment();
                    }
                // Re-registering on each pass points slot 0 at the current item's field, so a
                // field from a replaced item no longer marks this binding; a null item registers
                // null.
                updateRegistration(0, itemTitleAlignment);


                if (itemTitleAlignment != null) {
                    // read item.titleAlignment.get()
                    itemTitleAlignmentGet = itemTitleAlignment.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> itemTitleText = null;

                    if (item != null) {
                        // read item.titleText
                        itemTitleText = item.getTitleText();
                    }
                updateRegistration(1, itemTitleText);


                if (itemTitleText != null) {
                    // read item.titleText.get()
                    itemTitleTextGet = itemTitleText.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> itemLabelText = null;

                    if (item != null) {
                        // read item.labelText
                        itemLabelText = item.getDescriptionText();
                    }
                updateRegistration(2, itemLabelText);


                if (itemLabelText != null) {
                    // read item.labelText.get()
                    itemLabelTextGet = itemLabelText.get();
                }


                // read (item.labelText.get()) != (null)
                itemLabelTextJavaLangObjectNull = (itemLabelTextGet) != (null);
            }
            // 0xc9 includes the title-alignment bit 0x1, so an alignment change re-reads the URL
            // here as well, because the visibility decision below needs both values.
            if ((dirtyFlags & 0xc9L) != 0) {
                ObservableField<String> itemSubtitleText = null;

                    if (item != null) {
                        // read item.subtitleText
                        itemSubtitleText = item.getIconUrl();
                    }
                updateRegistration(3, itemSubtitleText);


                if (itemSubtitleText != null) {
                    // read item.subtitleText.get()
                    itemSubtitleTextGet = itemSubtitleText.get();
                }


                // read (item.subtitleText.get()) != (null)
                itemSubtitleTextJavaLangObjectNull = (itemSubtitleTextGet) != (null);
                if((dirtyFlags & 0xc9L) != 0) {
                    // A present URL sets 0x200 and 0x800, which enable the alignment tests below;
                    // a null URL sets 0x500 instead, so the 0xa00 block is skipped and both views
                    // stay hidden.
                    if(itemSubtitleTextJavaLangObjectNull) {
                            dirtyFlags |= 0xa00L;
                    }
                    else {
                            dirtyFlags |= 0x500L;
                    }
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> itemTitleHeadline = null;

                    if (item != null) {
                        // read item.titleHeadline
                        itemTitleHeadline = item.getTitleHeadline();
                    }
                updateRegistration(4, itemTitleHeadline);


                if (itemTitleHeadline != null) {
                    // read item.titleHeadline.get()
                    itemTitleHeadlineGet = itemTitleHeadline.get();
                }


                // read (item.titleHeadline.get()) != (null)
                itemTitleHeadlineJavaLangObjectNull = (itemTitleHeadlineGet) != (null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<AlignmentStyle.Alignment> itemDescriptionAlignment = null;

                    if (item != null) {
                        // read item.descriptionAlignment
                        itemDescriptionAlignment = item.getDescriptionAlignment();
                    }
                updateRegistration(5, itemDescriptionAlignment);


                if (itemDescriptionAlignment != null) {
                    // read item.descriptionAlignment.get()
                    itemDescriptionAlignmentGet = itemDescriptionAlignment.get();
                }
            }
        }

        // Runs only when a URL is present. The alignment is read again because a URL-only change
        // (0x8) skips the 0xc1 block. Example: CENTER gives itemTitleAlignmentCenter true and
        // arrowViewVisible false, LEFT gives the reverse, and any other or null alignment leaves
        // both false.
        if ((dirtyFlags & 0xa00L) != 0) {

                if (item != null) {
                    // read item.titleAlignment
                    itemTitleAlignment = item.getTitleAlignment();
                }
            updateRegistration(0, itemTitleAlignment);


            if (itemTitleAlignment != null) {
                // read item.titleAlignment.get()
                itemTitleAlignmentGet = itemTitleAlignment.get();
            }


            // read (item.titleAlignment.get()) == (AlignmentStyle.Alignment.LEFT)
            arrowViewVisible = (dirtyFlags & 0x200L) != 0 && (itemTitleAlignmentGet) == (AlignmentStyle.Alignment.LEFT);
            // read (item.titleAlignment.get()) == (AlignmentStyle.Alignment.CENTER)
            itemTitleAlignmentCenter = (dirtyFlags & 0x800L) != 0 && (itemTitleAlignmentGet) == (AlignmentStyle.Alignment.CENTER);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            // the icon shows for centered titles, the arrow for left-aligned ones, both only with an image
            if (!itemSubtitleTextJavaLangObjectNull) {
                arrowViewVisible = false;
            }
            if (itemSubtitleTextJavaLangObjectNull) {
                // With a URL present, the icon follows the CENTER result, while arrowViewVisible
                // keeps the LEFT result computed above.
                iconViewVisible = itemTitleAlignmentCenter;
            }
        }
        else {
            arrowViewVisible = false;
        }
        if ((dirtyFlags & 0xc9L) != 0) {

            // Both visibilities are written in the same block, so the view not chosen is hidden in
            // the same pass that shows the other.
            ViewExtensionsKt.setVisibleOrGone(this.iconView, iconViewVisible);
            ViewExtensionsKt.setVisibleOrGone(this.arrowView, arrowViewVisible);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Both views get the same URL, and only visibility decides which one the user sees; a
            // null URL is passed through as is.
            ImageViewBindingAdapterKt.loadImage(this.iconView, itemSubtitleTextGet, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
            ImageViewBindingAdapterKt.loadImage(this.arrowView, itemSubtitleTextGet, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The headline fills titleView, and whether it is non-null is passed as titleView's
            // visibility flag.
            TextViewBindingAdapter.setText(this.titleView, itemTitleHeadlineGet);
            ViewExtensionsKt.setVisibleOrGone(this.titleView, itemTitleHeadlineJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The title alignment is applied to both titleView and subtitleView; a null alignment
            // is passed on unchanged.
            TextViewAlignmentKt.setAlignment(this.titleView, itemTitleAlignmentGet);
            TextViewAlignmentKt.setAlignment(this.subtitleView, itemTitleAlignmentGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The value from getDescriptionText fills subtitleText, and whether it is non-null is
            // passed as that view's visibility flag.
            TextViewBindingAdapter.setText(this.subtitleText, itemLabelTextGet);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, itemLabelTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // subtitleText takes the description alignment, independent of the title's.
            TextViewAlignmentKt.setAlignment(this.subtitleText, itemDescriptionAlignmentGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // titleText fills subtitleView, with no change to its visibility.
            TextViewBindingAdapter.setText(this.subtitleView, itemTitleTextGet);
        }
    }
}
