/*
 * Binds a trip-expense form layout to a TripExpenseFormViewModel. Thirteen LiveData values from
 * the view model are observed through numbered slots 0 to 12, and each change sets a matching bit
 * in dirtyFlags. setViewModel, invalidateAll and those change callbacks set bits and ask for a
 * rebind. executeBindings then snapshots the bits and reapplies only the groups of views whose
 * bits are set. Three inverse listeners carry user edits in numericInput, dateText and
 * selectAllCheck back into MutableLiveData on the view model. Five included requirement-label
 * bindings are kept in step, with invalidation, lifecycle owner, pending checks and execution
 * forwarded to each.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.di2.ColorResources;
import app.di2.DrawableResources;
import app.di2.LayoutIds;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.api.model.response.Currency;
import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.NumericEditText;
import expenses.viewmodel.TripExpenseFormViewModel;
import resources.ThemeResources;

import java.util.List;

public class TripExpenseBinding extends ItineraryScreenBinding {
  /**
   * Links five parent layouts in the bindings array (slots 5, 8, 10, 12, 14) to the included
   * requirement-label bindings stored at slots 25 to 29. It is filled in the static block.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Views found by id rather than by binding tag, each mapped to a slot from 30 to 50. They take
   * no expressions here and are only handed to the superclass.
   */
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Bit n (n from 0 to 12) marks LiveData slot n as changed, 8192 marks a new view model and 16384
   * a full invalidation. Mask 32767 covers bits 0 to 14. The field starts with every bit set, but
   * the constructor's invalidateAll replaces that with 16384.
   */
  private long dirtyFlags = -1L;
  
  @NonNull
  private final ConstraintLayout rootLayout;
  
  /**
   * Included bindings by slot and parent: One is slot 27 inside slot 10, Two is 28 inside 12,
   * Three is 29 inside bottomContainer (14), Four is 25 inside thirdSection (5), and Five is 26
   * inside fourthSection (8).
   */
  private final SingleStringBinding requirementRowOne;
  private final SingleStringBinding requirementRowTwo;
  private final SingleStringBinding requirementRowThree;
  private final SingleStringBinding requirementRowFour;
  private final SingleStringBinding requirementRowFive;
  
  @NonNull
  private final LinearLayout bottomContainer;
  
  @NonNull
  private final TextView subtitleText;
  @NonNull
  private final LinearLayout firstSection;
  @NonNull
  private final LinearLayout secondSection;
  @NonNull
  private final LinearLayout thirdSection;
  @NonNull
  private final LinearLayout fourthSection;
  
  @NonNull
  private final TextView amountLabel;
  
  /**
   * Two-way path from numericInput back into the view model's amount. The edit is dropped while no
   * view model or amount LiveData is set.
   */
  private InverseBindingListener titleTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(numericInput);
      TripExpenseFormViewModel vm = viewModel;
      if (vm != null) {
        androidx.lifecycle.MutableLiveData<String> data = vm.getAmountText();
        if (data != null) {
          data.setValue(value);
        }
      }
    }
  };
  
  /**
   * Writes the dateText text into getSearchQuery. The edit is dropped while no view model or
   * query LiveData is set.
   */
  private InverseBindingListener memoTextListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(dateText);
      TripExpenseFormViewModel vm = viewModel;
      if (vm != null) {
        androidx.lifecycle.MutableLiveData<String> data = vm.getLabel();
        if (data != null) {
          data.setValue(value);
        }
      }
    }
  };
  
  /**
   * Two-way path from selectAllCheck's checked state into the view model's isPersonal LiveData,
   * the same value executeBindings writes back with setChecked. The change is dropped while no
   * view model or LiveData is set.
   */
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean value = selectAllCheck.isChecked();
      TripExpenseFormViewModel vm = viewModel;
      if (vm != null) {
        androidx.lifecycle.MutableLiveData<Boolean> data = vm.isPersonal();
        if (data != null) {
          data.setValue(value);
        }
      }
    }
  };
  
  static {
    // Sized for all 51 binding slots. Each setIncludes call names the slot of a parent layout, the
    // slot that receives the included binding and the layout it inflates.
    sIncludes = new ViewDataBinding.IncludedLayouts(51);
    String[] includeLayoutRequirementNames = {"layout_trip_expense_requirement_label"};
    int[] includeLayoutRequirementIndices = {25};
    int[] includeLayoutRequirementLayouts = {LayoutIds.layout_trip_expense_requirement_label};
    sIncludes.setIncludes(5, includeLayoutRequirementNames, includeLayoutRequirementIndices, includeLayoutRequirementLayouts);
    
    String[] includeLayoutRequirementNames2 = {"layout_trip_expense_requirement_label"};
    int[] includeLayoutRequirementIndices2 = {26};
    int[] includeLayoutRequirementLayouts2 = {LayoutIds.layout_trip_expense_requirement_label};
    sIncludes.setIncludes(8, includeLayoutRequirementNames2, includeLayoutRequirementIndices2, includeLayoutRequirementLayouts2);
    
    String[] includeLayoutRequirementNames3 = {"layout_trip_expense_requirement_label"};
    int[] includeLayoutRequirementIndices3 = {27};
    int[] includeLayoutRequirementLayouts3 = {LayoutIds.layout_trip_expense_requirement_label};
    sIncludes.setIncludes(10, includeLayoutRequirementNames3, includeLayoutRequirementIndices3, includeLayoutRequirementLayouts3);
    
    String[] includeLayoutRequirementNames4 = {"layout_trip_expense_requirement_label"};
    int[] includeLayoutRequirementIndices4 = {28};
    int[] includeLayoutRequirementLayouts4 = {LayoutIds.layout_trip_expense_requirement_label};
    sIncludes.setIncludes(12, includeLayoutRequirementNames4, includeLayoutRequirementIndices4, includeLayoutRequirementLayouts4);
    
    String[] includeLayoutRequirementNames5 = {"layout_trip_expense_requirement_label"};
    int[] includeLayoutRequirementIndices5 = {29};
    int[] includeLayoutRequirementLayouts5 = {LayoutIds.layout_trip_expense_requirement_label};
    sIncludes.setIncludes(14, includeLayoutRequirementNames5, includeLayoutRequirementIndices5, includeLayoutRequirementLayouts5);
    
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.appBarLayout, 30);
    sViewsWithIds.put(ViewIds.toolbar, 31);
    sViewsWithIds.put(ViewIds.toolbarButton, 32);
    sViewsWithIds.put(ViewIds.scrollView, 33);
    sViewsWithIds.put(ViewIds.bottomDivider, 34);
    sViewsWithIds.put(ViewIds.headerContent, 35);
    sViewsWithIds.put(ViewIds.topDivider, 36);
    sViewsWithIds.put(ViewIds.headerText, 37);
    sViewsWithIds.put(ViewIds.leadingRow, 38);
    sViewsWithIds.put(ViewIds.trailingRow, 39);
    sViewsWithIds.put(ViewIds.secondaryList, 40);
    sViewsWithIds.put(ViewIds.toolbarTitle, 41);
    sViewsWithIds.put(ViewIds.toolbarSubtitle, 42);
    sViewsWithIds.put(ViewIds.titleLabel, 43);
    sViewsWithIds.put(ViewIds.optionsRow, 44);
    sViewsWithIds.put(ViewIds.settingsRow, 45);
    sViewsWithIds.put(ViewIds.membersRow, 46);
    sViewsWithIds.put(ViewIds.primaryList, 47);
    sViewsWithIds.put(ViewIds.footerMessage, 48);
    sViewsWithIds.put(ViewIds.footerTitle, 49);
    sViewsWithIds.put(ViewIds.footerLayout, 50);
  }
  
  public TripExpenseBinding(DataBindingComponent component, @NonNull View root) {
    // mapBindings walks the view tree once and returns 51 entries: tagged views, views listed in
    // sViewsWithIds, and the bindings of included layouts at slots 25 to 29.
    this(component, root, ViewDataBinding.mapBindings(component, root, 51, sIncludes, sViewsWithIds));
  }
  
  private TripExpenseBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Passes 13 as the local field count, one observer slot for each LiveData slot 0 to 12 used by
    // onFieldChange and executeBindings. Views are passed in the superclass constructor's
    // parameter order, not slot order.
    super(component, root, 13,
        (TextView) bindings[43],
        (NumericEditText) bindings[3],
        (View) bindings[36],
        (ConstraintLayout) bindings[2],
        (TextView) bindings[37],
        (ConstraintLayout) bindings[35],
        (AppBarLayout) bindings[30],
        (RecyclerView) bindings[47],
        (LinearLayout) bindings[12],
        (RecyclerView) bindings[40],
        (ImageButton) bindings[20],
        (RecyclerView) bindings[18],
        (TextView) bindings[1],
        (LinearLayout) bindings[38],
        (TextView) bindings[7],
        (LinearLayout) bindings[39],
        (TextView) bindings[6],
        (LinearLayout) bindings[13],
        (View) bindings[34],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[44],
        (TextView) bindings[19],
        (LinearLayout) bindings[46],
        (EllipsizingTextView) bindings[21],
        (ImageButton) bindings[32],
        (EditText) bindings[11],
        (TextView) bindings[9],
        (CheckBox) bindings[23],
        (TextView) bindings[49],
        (TextView) bindings[48],
        (RelativeLayout) bindings[22],
        (NestedScrollView) bindings[33],
        (LinearLayout) bindings[45],
        (Button) bindings[24],
        (ConstraintLayout) bindings[50],
        (Toolbar) bindings[31],
        (TextView) bindings[42],
        (TextView) bindings[41]);
    // Clears the binding tags that mapBindings used to locate these bound views.
    this.numericInput.setTag(null);
    this.header.setTag(null);
    this.actionRow.setTag(null);
    this.closeButton.setTag(null);
    this.thirdList.setTag(null);
    this.sectionThreeText.setTag(null);
    this.sectionTwoText.setTag(null);
    this.sectionOne.setTag(null);
    this.sectionThreeLayout.setTag(null);
    this.sectionFour.setTag(null);
    this.sectionFiveText.setTag(null);
    
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    
    this.requirementRowOne = (SingleStringBinding) bindings[27];
    // Registers each included row with this binding as its parent, which the forwarding methods
    // below rely on.
    setContainedBinding(this.requirementRowOne);
    this.requirementRowTwo = (SingleStringBinding) bindings[28];
    setContainedBinding(this.requirementRowTwo);
    
    this.bottomContainer = (LinearLayout) bindings[14];
    this.bottomContainer.setTag(null);
    
    this.requirementRowThree = (SingleStringBinding) bindings[29];
    setContainedBinding(this.requirementRowThree);
    
    this.subtitleText = (TextView) bindings[15];
    this.subtitleText.setTag(null);
    this.firstSection = (LinearLayout) bindings[16];
    this.firstSection.setTag(null);
    this.secondSection = (LinearLayout) bindings[17];
    this.secondSection.setTag(null);
    
    this.amountLabel = (TextView) bindings[4];
    this.amountLabel.setTag(null);
    
    this.thirdSection = (LinearLayout) bindings[5];
    this.thirdSection.setTag(null);
    
    this.requirementRowFour = (SingleStringBinding) bindings[25];
    setContainedBinding(this.requirementRowFour);
    this.fourthSection = (LinearLayout) bindings[8];
    this.fourthSection.setTag(null);
    
    this.requirementRowFive = (SingleStringBinding) bindings[26];
    setContainedBinding(this.requirementRowFive);
    this.descriptionText.setTag(null);
    this.dateText.setTag(null);
    this.priceText.setTag(null);
    this.selectAllCheck.setTag(null);
    this.bottomBar.setTag(null);
    this.confirmButton.setTag(null);
    
    setRootTag(root);
    // Must stay after all five requirement rows are assigned. invalidateAll calls invalidateAll on
    // each row and would hit a null field if run earlier.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Returns true if any of this binding's own bits is set or any included row still has work.
    // The lock covers only this binding's flags, so the child checks run outside it.
    synchronized (this) {
      if ((dirtyFlags != 0)) {
        return true;
      }
    }
    if ((requirementRowFour.hasPendingBindings())) {
      return true;
    }
    if ((requirementRowFive.hasPendingBindings())) {
      return true;
    }
    if ((requirementRowOne.hasPendingBindings())) {
      return true;
    }
    if ((requirementRowTwo.hasPendingBindings())) {
      return true;
    }
    if ((requirementRowThree.hasPendingBindings())) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than OR-ing them. Bit 16384 is part of every group mask in
      // executeBindings, so the next pass recomputes all thirteen values. It also reinstalls the
      // text watchers, the checkbox listener and the row labels, which only this bit triggers.
      dirtyFlags = 16384L;
    }
    requirementRowFour.invalidateAll();
    requirementRowFive.invalidateAll();
    requirementRowOne.invalidateAll();
    requirementRowTwo.invalidateAll();
    requirementRowThree.invalidateAll();
    requestRebind();
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Each included row gets the same lifecycle owner as this binding, so parent and rows are
    // bound under one owner.
    super.setLifecycleOwner(lifecycleOwner);
    requirementRowFour.setLifecycleOwner(lifecycleOwner);
    requirementRowFive.setLifecycleOwner(lifecycleOwner);
    requirementRowOne.setLifecycleOwner(lifecycleOwner);
    requirementRowTwo.setLifecycleOwner(lifecycleOwner);
    requirementRowThree.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number picks the handler and the cast type. A handler's true return makes the base
    // class request a rebind. Slots outside 0 to 12 are ignored and return false.
    switch (localFieldId) {
      case 0:
        return onChangeMultiplePayers((LiveData<Boolean>) object, fieldId);
      case 1:
        return onChangeAmount((MutableLiveData<String>) object, fieldId);
      case 2:
        return onChangeDate((LiveData<String>) object, fieldId);
      case 3:
        return onChangeCurrencyCode((LiveData<String>) object, fieldId);
      case 4:
        return onChangeCanSubmit((LiveData<Boolean>) object, fieldId);
      case 5:
        return onChangePaymentLabel((LiveData<Integer>) object, fieldId);
      case 6:
        return onChangePersonal((MutableLiveData<Boolean>) object, fieldId);
      case 7:
        return onChangeExchangeRate((LiveData<String>) object, fieldId);
      case 8:
        return onChangeCurrencies((LiveData<List<Currency>>) object, fieldId);
      case 9:
        return onChangeAmountWithCurrency((LiveData<String>) object, fieldId);
      case 10:
        return onChangeMemo((LiveData<String>) object, fieldId);
      case 11:
        return onChangeLocation((LiveData<String>) object, fieldId);
      case 12:
        return onChangeSearchQuery((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 101, taken as the view model, is accepted. Any other id changes nothing and
    // returns false.
    if (101 == variableId) {
      setViewModel((TripExpenseFormViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  protected void executeBindings() {
    long dirty;
    // Takes and clears the flags under the lock, so changes that arrive while views are being
    // updated set fresh bits and cause another pass instead of being lost.
    synchronized (this) {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }
    // The view model is read once, so the whole pass reads from one model even if setViewModel
    // runs meanwhile.
    TripExpenseFormViewModel vm = viewModel;
    
    // Check dirty flags
    Boolean payerMulti = null;
    boolean payerSingle = false;
    String amount = null;
    boolean amountEmpty = false;
    String dayText = null;
    String currencyLabel = null;
    Drawable confirmBg = null;
    int confirmTextColor = 0;
    Integer paymentLabel = null;
    boolean personal = false;
    float splitAlpha = 0f;
    String rate = null;
    int currencyVisibility = 0;
    String amountWithCurrency = null;
    String location = null;
    boolean showLocation = false;
    String memoRaw = null;
    boolean hasMemo = false;
    String searchQuery = null;
    
    // Each value group below tests 24576 (new view model or full invalidation) plus its own slot
    // bit. For example, 24578 = 16384 + 8192 + 2 reruns the amount group when slot 1 changes, a
    // view model is set, or everything is invalidated.
    if ((dirty & 32767L) != 0) {
      // Payer multi
      if ((dirty & 24577L) != 0) {
        androidx.lifecycle.LiveData<Boolean> liveData = null;
        if (vm != null) {
          liveData = vm.getMultiplePayers();
        }
        // Moves the slot 0 observer to the new LiveData, or removes it when liveData is null, so a
        // replaced or cleared view model stops feeding this binding.
        updateLiveDataRegistration(0, liveData);
        if (liveData != null) {
          payerMulti = liveData.getValue();
        }
        // safeUnbox turns a null Boolean into false. With no view model or no value, payerMulti
        // stays null and payerSingle becomes true.
        payerSingle = !ViewDataBinding.safeUnbox(payerMulti);
      }
      
      // Amount
      if ((dirty & 24578L) != 0) {
        androidx.lifecycle.LiveData<String> liveData = null;
        if (vm != null) {
          liveData = vm.getAmountText();
        }
        updateLiveDataRegistration(1, liveData);
        if (liveData != null) {
          amount = liveData.getValue();
        }
        // TextUtils.isEmpty is true for both null and "", so amountEmpty is true before any amount
        // is set and after the field is cleared.
        amountEmpty = TextUtils.isEmpty(amount);
      }
      
      // Date
      if ((dirty & 24580L) != 0) {
        androidx.lifecycle.LiveData<String> liveData = null;
        if (vm != null) {
          liveData = vm.getDayLabel();
        }
        updateLiveDataRegistration(2, liveData);
        if (liveData != null) {
          dayText = liveData.getValue();
        }
      }
      
      // Currency
      if ((dirty & 24584L) != 0) {
        androidx.lifecycle.LiveData<String> liveData = null;
        if (vm != null) {
          liveData = vm.getSelectedCurrencyLabel();
        }
        updateLiveDataRegistration(3, liveData);
        if (liveData != null) {
          currencyLabel = liveData.getValue();
        }
      }
      
      // Can submit
      if ((dirty & 24592L) != 0) {
        androidx.lifecycle.LiveData<Boolean> liveData = null;
        if (vm != null) {
          liveData = vm.getCanSubmit();
        }
        updateLiveDataRegistration(4, liveData);
        boolean canSubmit = false;
        if (liveData != null) {
          Boolean val = liveData.getValue();
          canSubmit = ViewDataBinding.safeUnbox(val);
        } else {
          // With no LiveData, safeUnbox of a null Boolean gives false, so the confirm button takes
          // the confirmDisabled background and text color.
          canSubmit = ViewDataBinding.safeUnbox((Boolean) null);
        }
        if ((dirty & 24592L) != 0) {
          dirty |= (canSubmit ? 1310720L : 655360L);
        }
        // The drawable is resolved through ThemeResources with the button's context, and the color
        // through getColorFromResource on the button. Both are applied together in the
        // confirm-button block near the end.
        confirmBg = ThemeResources.getDrawable(this.confirmButton.getContext(),
            canSubmit ? DrawableResources.confirmEnabledBackground : DrawableResources.confirmDisabledBackground);
        confirmTextColor = ViewDataBinding.getColorFromResource(this.confirmButton,
            canSubmit ? ColorResources.confirmEnabledText : ColorResources.confirmDisabledText);
      }
      
      // Payment label
      if ((dirty & 24608L) != 0) {
        androidx.lifecycle.LiveData<Integer> liveData = null;
        if (vm != null) {
          liveData = vm.getPaymentMethodLabel();
        }
        updateLiveDataRegistration(5, liveData);
        if (liveData != null) {
          paymentLabel = liveData.getValue();
        }
      }
      
      // Personal/entire
      if ((dirty & 24640L) != 0) {
        androidx.lifecycle.MutableLiveData<Boolean> liveData = null;
        if (vm != null) {
          liveData = vm.isPersonal();
        }
        updateLiveDataRegistration(6, liveData);
        // A missing view model, LiveData or value gives personal = false and so full alpha 1.0.
        // True gives 0.3.
        personal = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
        if ((dirty & 24640L) != 0) {
          dirty |= personal ? 16777216L : 8388608L;
        }
        splitAlpha = personal ? 0.3f : 1.0f;
      }
      
      // Rate
      if ((dirty & 24704L) != 0) {
        androidx.lifecycle.LiveData<String> liveData = null;
        if (vm != null) {
          liveData = vm.getRateLabel();
        }
        updateLiveDataRegistration(7, liveData);
        if (liveData != null) {
          rate = liveData.getValue();
        }
      }
      
      // Currency list
      if ((dirty & 24832L) != 0) {
        androidx.lifecycle.LiveData<List<Currency>> liveData = null;
        if (vm != null) {
          liveData = vm.getCurrencies();
        }
        updateLiveDataRegistration(8, liveData);
        Object val = null;
        if (liveData != null) {
          val = liveData.getValue();
        }
        // Only whether the list is null matters. An empty list still counts as loaded and makes
        // the currency text visible.
        boolean hasList = val != null;
        if ((dirty & 24832L) != 0) {
          dirty |= hasList ? 4194304L : 2097152L;
        }
        // Keeps the currency text's space while the list is not loaded yet
        currencyVisibility = hasList ? View.VISIBLE : View.INVISIBLE;
      }
      
      // Amount text
      if ((dirty & 25088L) != 0) {
        androidx.lifecycle.LiveData<String> liveData = null;
        if (vm != null) {
          liveData = vm.getExchangeRateText();
        }
        updateLiveDataRegistration(9, liveData);
        if (liveData != null) {
          amountWithCurrency = liveData.getValue();
        }
      }
      
      // Memo
      if ((dirty & 25600L) != 0) {
        androidx.lifecycle.LiveData<String> liveData = null;
        if (vm != null) {
          liveData = vm.getMemo();
        }
        updateLiveDataRegistration(10, liveData);
        if (liveData != null) {
          memoRaw = liveData.getValue();
        }
        // Memo presence is decided on null only. An empty or blank string still counts as present
        // and is trimmed below.
        hasMemo = memoRaw != null;
        if ((dirty & 25600L) != 0) {
          // Bit 65536 records that the memo is non-null in this pass and gates the trim step after
          // the groups.
          if (hasMemo) {
            dirty |= 65536L;
          } else {
            dirty |= 32768L;
          }
        }
      }
      
      // Location
      if ((dirty & 26624L) != 0) {
        androidx.lifecycle.LiveData<String> liveData = null;
        if (vm != null) {
          liveData = vm.getLocation();
        }
        updateLiveDataRegistration(11, liveData);
        if (liveData != null) {
          location = liveData.getValue();
        }
        // An empty location string still counts as present. location drives both closeButton's
        // visibility and sectionFiveText.
        showLocation = location != null;
      }
      
      // Query
      if ((dirty & 28672L) != 0) {
        androidx.lifecycle.MutableLiveData<String> liveData = null;
        if (vm != null) {
          // dateText is bound to the view model's label LiveData here and written back through
          // memoTextListener, so slot 12 holds both sides of that two-way binding.
          liveData = vm.getLabel();
        }
        updateLiveDataRegistration(12, liveData);
        if (liveData != null) {
          searchQuery = liveData.getValue();
        }
      }
    }
    
    // Compute memo value
    String memoValue = null;
    // Trims the memo, e.g. "  Lunch " becomes "Lunch". Runs only when the memo group set bit 65536
    // in this pass.
    if ((dirty & 65536L) != 0 && memoRaw != null) {
      memoValue = memoRaw.trim();
    }
    
    // Select memo value from the two options
    String memoFinal = null;
    if ((dirty & 25600L) != 0) {
      // descriptionText gets the trimmed memo when one exists, and null otherwise.
      memoFinal = hasMemo ? memoValue : null;
    }
    
    // Set amount
    if ((dirty & 24578L) != 0) {
      // numericInput shows the amount LiveData, which titleTextListener also writes. header's
      // visibility follows whether that amount is null or empty.
      TextViewBindingAdapter.setText(this.numericInput, amount);
      ViewExtensionsKt.setVisibleOrGone(this.header, amountEmpty);
    }
    
    // Setup text changed listeners and labels
    if ((dirty & 16384L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.numericInput, null, null, null, this.titleTextListener);
      // Row labels are read from the root view's Resources and pushed into the row bindings. They
      // take effect when executeBindingsOn runs the rows at the end of this pass.
      this.requirementRowOne.setText(this.getRoot().getResources().getString(ResourceIds2.requirementRowOneLabel));
      this.requirementRowTwo.setText(this.getRoot().getResources().getString(ResourceIds2.requirementRowTwoLabel));
      this.requirementRowThree.setText(this.getRoot().getResources().getString(ResourceIds2.requirementRowThreeLabel));
      this.requirementRowFour.setText(this.getRoot().getResources().getString(ResourceIds2.requirementRowFourLabel));
      this.requirementRowFive.setText(this.getRoot().getResources().getString(ResourceIds2.requirementRowFiveLabel));
      TextViewBindingAdapter.setTextWatcher(this.dateText, null, null, null, this.memoTextListener);
      CompoundButtonBindingAdapter.setListeners(this.selectAllCheck, null, this.checkedListener);
    }
    
    // Location
    if ((dirty & 26624L) != 0) {
      ViewExtensionsKt.setVisibleOrGone(this.closeButton, showLocation);
      TextViewBindingAdapter.setText(this.sectionFiveText, location);
    }
    
    // Payer multi visibility
    if ((dirty & 24577L) != 0) {
      // payerMulti is passed as a possibly null Boolean, while subtitleText gets its negation with
      // null read as false. With no view model, subtitleText gets true and the other five views
      // get null.
      ViewExtensionsKt.setVisibleOrGone(this.thirdList, payerMulti);
      ViewExtensionsKt.setVisibleOrGone(this.requirementRowThree.getRoot(), payerMulti);
      ViewExtensionsKt.setVisibleOrGone(this.subtitleText, payerSingle);
      ViewExtensionsKt.setVisibleOrGone(this.firstSection, payerMulti);
      ViewExtensionsKt.setVisibleOrGone(this.secondSection, payerMulti);
      ViewExtensionsKt.setVisibleOrGone(this.bottomBar, payerMulti);
    }
    
    // Currency label
    if ((dirty & 24584L) != 0) {
      TextViewBindingAdapter.setText(this.sectionThreeText, currencyLabel);
    }
    
    // Currency list
    if ((dirty & 24832L) != 0) {
      // The text and visibility of sectionThreeText come from different slots (3 and 8) and update
      // independently.
      this.sectionThreeText.setVisibility(currencyVisibility);
    }
    
    // Rate
    if ((dirty & 24704L) != 0) {
      TextViewBindingAdapter.setText(this.sectionTwoText, rate);
    }
    
    // Date
    if ((dirty & 24580L) != 0) {
      TextViewBindingAdapter.setText(this.sectionOne, dayText);
    }
    
    // Personal/entire
    if ((dirty & 24640L) != 0) {
      // View.setAlpha exists only from API 11, hence the build-SDK guard. splitAlpha dims
      // sectionThreeLayout to 0.3 while personal is true.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.sectionThreeLayout.setAlpha(splitAlpha);
      }
      // Writing personal into selectAllCheck pairs with checkedListener, which stores the user's
      // toggle into the same LiveData.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectAllCheck, personal);
    }
    
    // Amount with currency
    if ((dirty & 25088L) != 0) {
      TextViewBindingAdapter.setText(this.amountLabel, amountWithCurrency);
    }
    
    // Memo
    if ((dirty & 25600L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, memoFinal);
    }
    
    // Search query
    if ((dirty & 28672L) != 0) {
      // dateText shows slot 12's label LiveData. User edits go back to it through
      // memoTextListener.
      TextViewBindingAdapter.setText(this.dateText, searchQuery);
    }
    
    // Payment label text
    if ((dirty & 24608L) != 0) {
      // paymentLabel is an Integer that may be null and is passed to setTextFromResource
      // unchanged.
      TextViewUtilsKt.setTextFromResource(this.priceText, paymentLabel);
    }
    
    // Confirm button
    if ((dirty & 24592L) != 0) {
      // Background and text color were both chosen from canSubmit in this pass, so the button
      // never mixes the enabled and disabled styles.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, confirmBg);
      this.confirmButton.setTextColor(confirmTextColor);
    }
    
    // Included rows are executed last, after their labels may have been set above, so new label
    // text appears in this same pass.
    executeBindingsOn(this.requirementRowFour);
    executeBindingsOn(this.requirementRowFive);
    executeBindingsOn(this.requirementRowOne);
    executeBindingsOn(this.requirementRowTwo);
    executeBindingsOn(this.requirementRowThree);
  }
  
  // LiveData flag methods
  
  private boolean onChangeMultiplePayers(LiveData<Boolean> liveData, int fieldId) {
    // fieldId 0 means the LiveData value itself changed. Each handler below ORs in bit 1 << slot
    // (slot 0 → 1, slot 1 → 2, up to slot 12 → 4096), and any other fieldId returns false with no
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeAmount(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeDate(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeCurrencyCode(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeCanSubmit(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 16L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangePaymentLabel(LiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 32L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangePersonal(MutableLiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 64L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeExchangeRate(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 128L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeCurrencies(LiveData<List<Currency>> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Slot 8 maps to bit 256, which the currency-list group tests through mask 24832 = 24576 +
        // 256.
        dirtyFlags |= 256L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeAmountWithCurrency(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 512L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeMemo(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1024L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeLocation(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 2048L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeSearchQuery(MutableLiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Slot 12 maps to bit 4096, tested through mask 28672 = 24576 + 4096 before dateText is
        // updated.
        dirtyFlags |= 4096L;
        return true;
      }
    }
    return false;
  }
  
  // Setter
  
  public void setViewModel(TripExpenseFormViewModel vm) {
    // Bit 8192 is in every group's mask, so the next pass refetches all thirteen LiveData from the
    // new model and re-registers their observers. A null model unregisters them and resets each
    // bound view to its null or false state. Listener and label setup does not rerun, since that
    // needs bit 16384.
    this.viewModel = vm;
    synchronized (this) {
      dirtyFlags |= 8192L;
    }
    // Notifies property 101, the same id setVariable accepts, before asking for a rebind.
    notifyPropertyChanged(101);
    super.requestRebind();
  }
}
