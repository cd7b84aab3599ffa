/*
 * Binds one day row of an itinerary: a day label, a date with a top divider, an optional
 * description, and edit and add buttons, driven by a DayCommentItem and an ItineraryItemListener.
 * The description is an observable registered in slot 0, so editing it re-runs executeBindings
 * through onFieldChange; setting the item or a full invalidate recomputes everything.
 * executeBindings derives helper bits for a null or non-null description and date, then uses them
 * to decide the visibility of the description, edit button and add button. Either button click
 * reports the item's day and the item to the listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import res.Ids;
import res.Strings;

import com.telretec.triple.feature.itinerary.DayCommentItem;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

public class ItineraryItemBinding9 extends DividerItemBinding2 implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The bottom divider has no expression and is mapped by id into slot 7 of the eight-entry
    // array.
    sViewsWithIds.put(Ids.bottom_divider, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView dateText;
  @NonNull
  private final TextView descriptionText;
  @NonNull
  private final TextView editDescriptionButton;
  @NonNull
  private final ImageButton addDescriptionButton;
  private final View.OnClickListener editClickListener;
  private final View.OnClickListener addClickListener;

  public ItineraryItemBinding9(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItineraryItemBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0, the item's description observable.
    super(bindingComponent, root, 1
      , (TextView) bindings[1]
      , (View) bindings[2]
      , (View) bindings[7]
      );
    this.label.setTag(null);
    this.topDivider.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateText = (TextView) bindings[3];
    this.dateText.setTag(null);
    this.descriptionText = (TextView) bindings[4];
    this.descriptionText.setTag(null);
    this.editDescriptionButton = (TextView) bindings[5];
    this.editDescriptionButton.setTag(null);
    this.addDescriptionButton = (ImageButton) bindings[6];
    this.addDescriptionButton.setTag(null);
    setRootTag(root);
    // listeners
    this.editClickListener = new ClickListener(this, 1);
    this.addClickListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 lies in both masks 0xb and 0xa, so a full invalidate rewrites every view and
        // reattaches both click listeners.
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
    // Ids 49 and 31 select the item and the listener; any other id returns false.
    if (49 == variableId) {
      setItem((DayCommentItem) variable);
    }
    else if (31 == variableId) {
      setPresenter((ItineraryItemListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(ItineraryItemListener presenter) {
    // Bit 0x4 is tested by no mask in executeBindings, since the listener is read only at click
    // time.
    this.itemModel = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setItem(DayCommentItem item) {
    this.dialogModel = item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    // Bit 0x1 is in mask 0xb but not 0xa, so a description edit rewrites only the description text
    // and button visibility, leaving label, date and divider untouched.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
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
    DayCommentItem item = dialogModel;
    long descriptionFlags = dirtyFlags & 0xbL;
    boolean addButtonVisible = true;
    String itemDescriptionGet;
    boolean descriptionNotNull;
    boolean descriptionNull;
    boolean dateNotNull;
    String dayLabel;
    String itemDate;
    if (descriptionFlags != 0) {
      ObservableField<String> itemDescription;
      if (item != null) {
        itemDescription = item.getDescription();
      } else {
        itemDescription = null;
      }
      // Moves the slot-0 listener to the current item's description, or drops it for a null item.
      updateRegistration(0, itemDescription);
      if (itemDescription != null) {
        itemDescriptionGet = itemDescription.get();
      } else {
        itemDescriptionGet = null;
      }
      // A non-null description sets bits 0x20 and 0x40, which let the emptiness check below run; a
      // null one sets 0x10 and 0x80 instead.
      descriptionNotNull = itemDescriptionGet != null;
      descriptionNull = itemDescriptionGet == null;
      if (descriptionFlags != 0) {
        if (descriptionNotNull) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0xbL) != 0) {
        dirtyFlags |= descriptionNull ? 0x80L : 0x40L;
      }
      long itemFlags = dirtyFlags & 0xaL;
      // Day and date are re-read only when the item changed or everything was invalidated (0xa).
      if (itemFlags != 0) {
        int itemDay;
        if (item != null) {
          itemDate = item.getDate();
          itemDay = item.getDay();
        } else {
          itemDate = null;
          itemDay = 0;
        }
        dateNotNull = itemDate != null;
        // Example: day 3 is passed as the format argument of the day label string; a null item
        // passes 0.
        dayLabel = label.getResources().getString(Strings.day_label, Integer.valueOf(itemDay));
        if (itemFlags != 0) {
          if (dateNotNull) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
      } else {
        dayLabel = null;
        itemDate = null;
        dateNotNull = false;
      }
    } else {
      dayLabel = null;
      itemDate = null;
      itemDescriptionGet = null;
      descriptionNotNull = false;
      descriptionNull = false;
      dateNotNull = false;
    }
    boolean descriptionEmpty;
    boolean descriptionVisible;
    if ((0x60L & dirtyFlags) != 0) {
      if (itemDescriptionGet != null) {
        descriptionEmpty = itemDescriptionGet.isEmpty();
      } else {
        descriptionEmpty = false;
      }
      if ((dirtyFlags & 0x20L) != 0) {
        descriptionVisible = !descriptionEmpty;
      } else {
        descriptionVisible = false;
      }
    } else {
      descriptionEmpty = false;
      descriptionVisible = false;
    }
    boolean dateNotEmpty = (dirtyFlags & 0x200L) != 0 ? !(itemDate != null ? itemDate.isEmpty() : false) : false;
    long bindFlags = dirtyFlags & 0xbL;
    // Traced: a null description gives false for the text and edit button and true for add; an
    // empty string gives the same; a non-empty string gives true for text and edit and false for
    // add.
    if (bindFlags != 0) {
      if (!descriptionNotNull) {
        descriptionVisible = false;
      }
      if (!descriptionNull) {
        addButtonVisible = descriptionEmpty;
      }
    } else {
      // With none of 0xb set, these values go unused because the same mask guards the writes
      // below.
      descriptionVisible = false;
      addButtonVisible = false;
    }
    long itemBindFlags = dirtyFlags & 0xaL;
    // Example: a non-empty date gives true for the top divider; an empty or null date gives false.
    boolean topDividerVisible = itemBindFlags != 0 && dateNotNull ? dateNotEmpty : false;
    if (itemBindFlags != 0) {
      TextViewBindingAdapter.setText(this.label, dayLabel);
      ViewExtensionsKt.setVisibleOrGone(this.topDivider, topDividerVisible);
      TextViewBindingAdapter.setText(this.dateText, itemDate);
    }
    if (bindFlags != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, itemDescriptionGet);
      ViewExtensionsKt.setVisibleOrGone(this.descriptionText, descriptionVisible);
      ViewExtensionsKt.setVisibleOrGone(this.editDescriptionButton, descriptionVisible);
      ViewExtensionsKt.setVisibleOrGone(this.addDescriptionButton, addButtonVisible);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Listeners do not depend on any variable, so they are attached only on a full invalidate.
      ViewExtensionsKt.setClickListener(this.editDescriptionButton, this.editClickListener, null);
      ViewExtensionsKt.setClickListener(this.addDescriptionButton, this.addClickListener, null);
    }
  }

  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // Both callback ids make the same call, onDayCommentClick with the item's day and the item,
    // and nothing happens unless both the listener and the item are set.
    switch(callbackArg_0) {
      case 1: {
        ItineraryItemListener callback = itemModel;
        DayCommentItem presenter = dialogModel;
        if ((callback != null) && (presenter != null)) {
          callback.onDayCommentClick(presenter.getDay(), presenter);
        }
        break;
      }
      case 2: {
        ItineraryItemListener callback = itemModel;
        DayCommentItem presenter = dialogModel;
        if ((callback != null) && (presenter != null)) {
          callback.onDayCommentClick(presenter.getDay(), presenter);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): dialogModel.getDescription()
        flag 1 (0x2L): dialogModel
        flag 2 (0x4L): itemModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): description == null
        flag 5 (0x20L): description != null
        flag 6 (0x40L): description != null
        flag 7 (0x80L): description == null
        flag 8 (0x100L): date == null
        flag 9 (0x200L): date != null
    flag mapping end*/
}
