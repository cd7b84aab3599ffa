/*
 * Binds a DocumentTypeItem to a LinearLayout row with an icon and a label, and follows the item's
 * selection and name fields as observables. Setting the item, or a change in an observed field,
 * ORs a bit into dirtyFlags and requests a rebind. executeBindings then swaps the flags out under
 * the lock and updates only the views whose masks intersect them. Clicks on the row pass through a
 * ClickListener to onItemClick, which forwards them to the item.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.filter.DocumentTypeItem;
import app.extras.PoiTextFormatter;
import com.telretec.triple.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextBinding4 extends BaseStatusBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;

    /**
     * 0x1, 0x2 and 0x4 mark changes in observed slots 0, 1 and 2; 0x8 marks a new item and 0x10 a
     * full refresh. The starting -1 is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final ImageView iconImage;

    @NonNull
    private final TextView labelText;

    private final View.OnClickListener clickListener;

    public ImageTextBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views (root, icon, label) into the array that the private
        // constructor reads by index. No layouts are included and no views are mapped by id alone,
        // so both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ImageTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots match the three observables that executeBindings registers.
        super(bindingComponent, root, 3
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        // Source id 1 is what onItemClick receives. The listener is created once and attached only
        // when a pass includes the full-refresh bit.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are dropped. Nothing is lost,
            // because 0x10 is part of every view mask and refreshes all views anyway.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. fieldId 0 means the whole
        // observable changed, which is how ObservableBoolean and ObservableField report set.
        switch (localFieldId) {
            case 0: {
                return onChangeIconViewModel((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeLabelViewModel((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeSelectedViewModel((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Returns true only for fieldId 0, so the base class schedules a rebind; other property ids
     * are ignored.
     */
    private boolean onChangeIconViewModel(ObservableBoolean IconViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabelViewModel(ObservableField<String> LabelViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedViewModel(ObservableBoolean SelectedViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 49 is the generated id of the item variable. Any other id returns false, which tells the
        // caller this layout does not declare that variable.
        if (49 == variableId) {
            setTagViewModel((DocumentTypeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTagViewModel(@Nullable DocumentTypeItem TagViewModel) {
        // model is inherited from BaseStatusBinding. Bit 0x8 is in every view mask except the
        // click-listener one, so a new item rebinds the selection, the label, the icon and the
        // tint.
        this.model = TagViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // set marks a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean iconViewModelShow = false;
        DocumentTypeItem imageViewModel = this.model;
        ObservableBoolean iconViewModel = null;
        int iconTint = 0;
        ObservableField<String> labelViewModel = null;
        boolean selectedViewModelShow = false;
        ObservableBoolean selectedViewModel = null;
        String labelViewModelShow = null;
        int documentTypeFormatterINSTANCEGetDocumentTypeStringResImageViewModelGetType = 0;

        // 0x1f covers all five input bits; when none is set, no observable is re-read.
        if ((dirtyFlags & 0x1f) != 0) {

            if ((dirtyFlags & 0x19) != 0) {

                    // With a null item, the registration is still updated with null, which stops
                    // observing the previous item's field.
                    if (imageViewModel != null) {
                        // read imageViewModel.selected
                        selectedViewModel = imageViewModel.getSelectedField();
                    }
                    // Slots 0 and 2 both register the field returned by getSelectedField. A
                    // selection change therefore sets 0x1 and 0x4 together and refreshes both the
                    // row's selected state and the icon tint.
                    updateRegistration(0, selectedViewModel);


                if (selectedViewModel != null) {
                    selectedViewModelShow = selectedViewModel.get();
                }
            }
            if ((dirtyFlags & 0x1a) != 0) {

                    if (imageViewModel != null) {
                        // read imageViewModel.label
                        labelViewModel = imageViewModel.getNameField();
                    }
                    updateRegistration(1, labelViewModel);


                if (labelViewModel != null) {
                    labelViewModelShow = labelViewModel.get();
                }
            }
            if ((dirtyFlags & 0x18) != 0) {

                    // With a null item the resource id is 0, and it is passed as is to
                    // setImageResourceId.
                    documentTypeFormatterINSTANCEGetDocumentTypeStringResImageViewModelGetType = (imageViewModel != null) ? PoiTextFormatter.getDocumentTypeStringRes(imageViewModel.getType()) : 0;
            }
            if ((dirtyFlags & 0x1c) != 0) {

                    if (imageViewModel != null) {
                        // read imageViewModel.selected
                        iconViewModel = imageViewModel.getSelectedField();
                    }
                    updateRegistration(2, iconViewModel);


                // With a null item iconViewModelShow stays false, so the unselected color is
                // resolved against the icon's context.
                if (iconViewModel != null) {
                    iconViewModelShow = iconViewModel.get();
                }
                dirtyFlags |= iconViewModelShow ? 0x40L : 0x20L;
                // the tint follows the selection state
                iconTint = ViewDataBinding.getColorFromResource(this.iconImage,
                        (iconViewModelShow) ? (R.color.selectedTint) : (R.color.unselected));
            }
        }
        // Example: a label change alone sets 0x2. Since 0x2 & 0x19 is 0 and 0x2 & 0x1a is 2, only
        // the label text is reset below.
        if ((dirtyFlags & 0x19) != 0) {
            this.rootLayout.setSelected(selectedViewModelShow);
        }
        // The listener object never changes after construction, so it is attached only on a full
        // refresh.
        if ((dirtyFlags & 0x10) != 0) {
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
        }
        if ((dirtyFlags & 0x18) != 0) {
            ImageViewBindingAdapterKt.setImageResourceId(this.iconImage, documentTypeFormatterINSTANCEGetDocumentTypeStringResImageViewModelGetType);
        }
        if ((dirtyFlags & 0x1c) != 0) {
            ImageViewBindingAdapterKt.setImageTint(this.iconImage, iconTint);
        }
        if ((dirtyFlags & 0x1a) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelViewModelShow);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Reads the item bound at click time; with no item bound, the click does nothing.
        DocumentTypeItem imageViewModel = this.model;
        boolean imageViewModelJavaLangObjectNull = false;
        imageViewModelJavaLangObjectNull = (imageViewModel) != (null);

        if (imageViewModelJavaLangObjectNull) {
            imageViewModel.onClick(callbackView);
        }
    }
}
