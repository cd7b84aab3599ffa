/*
 * Binds a tag filter group to a card chip with a label. The selection state sets the card
 * elevation, the label drawable and the label's selected flag; the group's tag type and tag list
 * fill the label. Two of the group's observables are registered, the tags field as local 0 and the
 * hasSelection boolean as local 1. Their changes set 0x1 and 0x2; setTag sets 0x4 and
 * invalidateAll 0x8. executeBindings redoes the selection part for mask 0xe, the tags part for
 * 0xd, and the ripple background only for 0x8.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import com.telretec.triple.api.model.response.TagType;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import resources.ThemeResources;
import app.feature.item.TagFilterGroup;
import app.feature.item.TagItem;
import app.feature.item.TagTextKt;

import java.util.List;

public class TagChipBinding extends ItemDataBinding {

  // state
  private long mDirtyFlags = -1;

    // setters

    public void setTag(TagFilterGroup variable) {
            // 0x4 falls inside both 0xe and 0xd. A new group therefore recomputes selection and
            // text, and re-registers both observables on the new group.
            this.item = variable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
        }

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
    @NonNull
    private final CardView cardView;

    @NonNull
    private final TextView labelView;

  public TagChipBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TagChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 matches the two updateRegistration slots used in executeBindings.
    super(bindingComponent, root, 2
      );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.labelView = (TextView) bindings[1];
    this.labelView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the full-refresh bit. It is the only bit that sets the ripple background.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (49 == variableId) {
        setTag((TagFilterGroup) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the tags field and id 1 is the hasSelection boolean, matching the
    // updateRegistration calls.
    switch (localFieldId) {
        case 0 :
            return onTagsChanged((ObservableField<List<TagItem>>) object, fieldId);
        case 1 :
            return onSelectedChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onTagsChanged(ObservableField<List<TagItem>> Tags, int fieldId) {
    // Field id 0 signals a change of the observable's value. It marks 0x1, which reruns only the
    // tags part.
    switch (fieldId) {
        case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            }
        return false;
    }
            private boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
    // A value change marks 0x2, which reruns only the selection part.
    switch (fieldId) {
        case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            }
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TagType tagGroupTagType = null;
    ObservableField<List<TagItem>> tagGroupTags = null;
    List<TagItem> tagGroupTagsGet = null;
    TagFilterGroup tagGroup = item;
    boolean tagGroupHasSelection = false;
    float cardViewResourcesGetDimensionDimensionDimenSelectedElevationResSelectedElevation1 = 0f;
    Drawable drawable = null;
    ObservableBoolean tagGroupHasSelection1 = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xe means the selection changed, the group was set or a full refresh is pending. A
        // tags-only change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

                if (tagGroup != null) {
                    // read tagGroup.hasSelection
                    tagGroupHasSelection1 = tagGroup.getHasSelection();
                }
                // Registers the current group's hasSelection as local 1. With a null group, the
                // flag stays false and the chip shows the unselected look.
                updateRegistration(1, tagGroupHasSelection1);

                if (tagGroupHasSelection1 != null) {
                    // read tagGroup.hasSelection.get()
                    tagGroupHasSelection = tagGroupHasSelection1.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(tagGroupHasSelection) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // Example: a selected group picks the selected elevation and selected background.
                // An unselected group picks the unselected pair.
                cardViewResourcesGetDimensionDimensionDimenSelectedElevationResSelectedElevation1 = cardView.getResources().getDimension(tagGroupHasSelection ? DimenRes.selectedElevation : DimenRes.unselectedElevation);
            drawable = ThemeResources.getDrawable(labelView.getContext(), tagGroupHasSelection ? DrawableResources.selectedBackground : DrawableResources.unselectedBackground);
        }
    }

    // 0xd means the tags changed, the group was set or a full refresh is pending.
    if ((dirtyFlags & 0xdL) != 0) {

                if (tagGroup != null) {
                    // read tagGroup.tagType
                    tagGroupTagType = tagGroup.getTagType();
                    // read tagGroup.tags
                    tagGroupTags = tagGroup.getTags();
                }
                // Registers the current group's tags field as local 0, so later list changes reach
                // onTagsChanged.
                updateRegistration(0, tagGroupTags);

                if (tagGroupTags != null) {
                    // read tagGroup.tags.get()
                    tagGroupTagsGet = tagGroupTags.get();
                }
    }
    // The elevation, the drawable and the selected flag are all applied from the same boolean, so
    // they always agree.
    if ((dirtyFlags & 0xeL) != 0) {
        this.cardView.setCardElevation(cardViewResourcesGetDimensionDimensionDimenSelectedElevationResSelectedElevation1);
        TextViewDrawableKt.setDrawable(this.labelView, drawable);
        this.labelView.setSelected(tagGroupHasSelection);
    }
    // The ripple uses only a corner-radius dimension and fixed arguments, so it is applied once
    // per full refresh.
    if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.cardView, null, this.cardView.getResources().getDimension(DimenRes.cornerRadius), null, Boolean.TRUE);
    }
    // Example: the tags field fires and dirty becomes 0x1. Since 0x1 & 0xe is 0, the elevation is
    // kept and only bindTags runs.
    if ((dirtyFlags & 0xdL) != 0) {
            TagTextKt.bindTags(this.labelView, tagGroupTagType, tagGroupTagsGet);
    }
  }
}
