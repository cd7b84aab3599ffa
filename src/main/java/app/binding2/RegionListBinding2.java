/*
 * Binds a card made of an included header, a recycler view, a loading icon and up to two link
 * buttons to one state object. That object's adapter, item decoration, loading flag and two link
 * fields drive the views. Slots 1 to 3 observe the second link, the loading flag and the first
 * link, and onFieldChange treats slot 0 as the included header; each change sets its own bit, so
 * only the matching views are rewritten. The setter sets 0x10 and invalidateAll sets 0x20. Button
 * clicks return through onItemClick with source id 1 or 2 and pass the current link back to the
 * state object.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.api.model.response.Link;

public class RegionListBinding2 extends StateBinding implements app.click.ClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Eight bindings in total. The header layout is included under the root (index 0) and lands at
    // binding index 6, and the view with the root_layout id lands at index 7, which is passed to
    // the base with the header.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"item_region_card_default_header"}, new int[] {6}, new int[] {com.telretec.triple.R.layout.item_region_card_default_header});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.telretec.triple.R.id.root_layout, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout layout;
  @NonNull
  private final com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView regionRecyclerView;
  @NonNull
  private final com.telretec.triple.view.widget.LoadingIconView loadingIcon;
  @NonNull
  private final android.widget.LinearLayout buttonContainer;
  @NonNull
  private final android.widget.TextView firstButton;
  @NonNull
  private final android.widget.TextView secondButton;
  private final android.view.View.OnClickListener mCallback1;
  private final android.view.View.OnClickListener mCallback2;

  public RegionListBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private RegionListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 reserves the header slot and the three observable slots.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (DefaultHeaderBinding) bindings[6]
        );
    // Links the included header binding to this one as its container.
    setContainedBinding(this.includedView);
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    this.regionRecyclerView = (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[1];
    this.regionRecyclerView.setTag(null);
    this.loadingIcon = (com.telretec.triple.view.widget.LoadingIconView) bindings[2];
    this.loadingIcon.setTag(null);
    this.buttonContainer = (android.widget.LinearLayout) bindings[3];
    this.buttonContainer.setTag(null);
    this.firstButton = (android.widget.TextView) bindings[4];
    this.firstButton.setTag(null);
    this.secondButton = (android.widget.TextView) bindings[5];
    this.secondButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new app.click.ClickListener(this, 1);
    mCallback2 = new app.click.ClickListener(this, 2);
    // Set initial dirtyFlags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // item
    fenvoria.FenvoRiaItem item = this.mState;
    // itemAdapter
    RecyclerView.Adapter itemAdapter = null;
    // itemItemDecoration
    RecyclerView.ItemDecoration itemItemDecoration = null;
    // item.secondLink.get() != null
    boolean itemGetSecondLinkKJavaLangObjectNull = false;
    // item.secondLink.get().label
    java.lang.String itemGetSecondLinkKLabel = null;
    // item.isLoading.get()
    boolean itemIsLoadingK = false;
    // item.firstLink.get() != null
    boolean itemGetFirstLinkKJavaLangObjectNull = false;
    // item.firstLink.get().label
    java.lang.String itemGetFirstLinkKLabel = null;

    // 0x30 is a new state object (0x10) or a full refresh (0x20), so the adapter and decoration
    // are reread only when the whole object is replaced.
    if ((dirtyFlags & 0x30L) != 0) {
      if ((item) != (null)) {
        // read item.itemDecoration
        itemItemDecoration = item.getItemDecoration();
        // read item.adapter
        itemAdapter = item.getAdapter();
      }
    }
    // 0x32 adds the second-link observable's own bit 0x2. Registering each time moves slot 1 to
    // the current object's field; a null object unregisters it.
    if ((dirtyFlags & 0x32L) != 0) {
      // read item.secondLink
      ObservableField<Link> itemGetSecondLink = item != null ? item.getSecondLink() : null;
      updateRegistration(1, itemGetSecondLink);
      // read item.secondLink.get()
      Link itemGetSecondLinkK = itemGetSecondLink != null ? itemGetSecondLink.get() : null;
      // For example, a null link gives false and a null label, so the second button is set gone
      // with empty text.
      itemGetSecondLinkKJavaLangObjectNull = (itemGetSecondLinkK) != (null);
      if (itemGetSecondLinkKJavaLangObjectNull) {
        // read item.secondLink.get().label
        itemGetSecondLinkKLabel = itemGetSecondLinkK.getLabel();
      }
    }
    // 0x34 adds the loading observable's bit 0x4; a null object or flag leaves itemIsLoadingK
    // false, which hides the loading icon.
    if ((dirtyFlags & 0x34L) != 0) {
      // read item.isLoading
      ObservableBoolean itemIsLoading = item != null ? item.getLoading() : null;
      updateRegistration(2, itemIsLoading);
      if (itemIsLoading != null) {
        // read item.isLoading.get()
        itemIsLoadingK = itemIsLoading.get();
      }
    }
    // 0x38 adds the first-link observable's bit 0x8; this slot 3 registration is what lets a later
    // set on the field mark the first button for rebinding.
    if ((dirtyFlags & 0x38L) != 0) {
      // read item.firstLink
      ObservableField<Link> itemGetFirstLink = item != null ? item.getFirstLink() : null;
      updateRegistration(3, itemGetFirstLink);
      // read item.firstLink.get()
      Link itemGetFirstLinkK = itemGetFirstLink != null ? itemGetFirstLink.get() : null;
      itemGetFirstLinkKJavaLangObjectNull = (itemGetFirstLinkK) != (null);
      if (itemGetFirstLinkKJavaLangObjectNull) {
        // read item.firstLink.get().label
        itemGetFirstLinkKLabel = itemGetFirstLinkK.getLabel();
      }
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // The header receives the whole state object rather than one field.
      this.includedView.setItem(item);
      this.regionRecyclerView.setAdapter(itemAdapter);
      app.binding.RecyclerViewUtils.setItemDecoration(this.regionRecyclerView, itemItemDecoration);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      app.binding.ViewExtensionsKt.setVisibleOrGone(this.loadingIcon, itemIsLoadingK);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      // The container's visibility follows only whether the first link is present.
      app.binding.ViewExtensionsKt.setVisibleOrGone(this.buttonContainer, itemGetFirstLinkKJavaLangObjectNull);
      TextViewBindingAdapter.setText(this.firstButton, itemGetFirstLinkKLabel);
      app.binding.ViewExtensionsKt.setVisibleOrGone(this.firstButton, itemGetFirstLinkKJavaLangObjectNull);
    }
    // 0x20 is set only by invalidateAll. The underline and the click listeners never change, so
    // they are applied once per full refresh.
    if ((dirtyFlags & 0x20L) != 0) {
      app.binding.TextViewUtilsKt.setUnderline(this.firstButton, true);
      app.binding.ViewExtensionsKt.setClickListener(this.firstButton, this.mCallback1, null);
      app.binding.TextViewUtilsKt.setUnderline(this.secondButton, true);
      app.binding.ViewExtensionsKt.setClickListener(this.secondButton, this.mCallback2, null);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.secondButton, itemGetSecondLinkKLabel);
      app.binding.ViewExtensionsKt.setVisibleOrGone(this.secondButton, itemGetSecondLinkKJavaLangObjectNull);
    }
    // The header runs its own pending bindings in the same pass, after this binding's views are
    // updated.
    executeBindingsOn(this.includedView);
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // item
        fenvoria.FenvoRiaItem item = this.mState;

        if ((item) != (null)) {
          // read item.firstLink
          ObservableField<Link> itemGetFirstLink = item.getFirstLink();
          if ((itemGetFirstLink) != (null)) {
            // The observable's current value is passed on even when it is null; only a null object
            // or a null observable skips the call.
            item.onLinkClicked(itemGetFirstLink.get());
          }
        }

        break;
      }
      case 2: {
        // localize variables for thread safety
        // item
        fenvoria.FenvoRiaItem item = this.mState;

        if ((item) != (null)) {
          // read item.secondLink
          ObservableField<Link> itemGetSecondLink = item.getSecondLink();
          if ((itemGetSecondLink) != (null)) {
            item.onLinkClicked(itemGetSecondLink.get());
          }
        }

        break;
      }
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // 49 is the only accepted id; any other returns false.
      if (49 == variableId) {
        setViewModel((fenvoria.FenvoRiaItinerariesCard) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable fenvoria.FenvoRiaItinerariesCard ViewModel) {
    this.mState = ViewModel;
    synchronized(this) {
      // 0x10 falls inside every field mask, so a new object re-registers all three observables and
      // rewrites every bound view except the listener and underline set at 0x20.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The slot number picks the handler: 0 header, 1 second link, 2 loading flag, 3 first
        // link.
        return onChangeHeader((DefaultHeaderBinding) object, fieldId);
      case 1 :
        return onChangeSecondLinkObservable((ObservableField<Link>) object, fieldId);
      case 2 :
        return onChangeFlagObservable((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeLinkObservable((ObservableField<Link>) object, fieldId);
    }
    return false;
  }

  /**
   * Sets bit 0x1, which no mask in executeBindings tests; the header refreshes through its own
   * executeBindingsOn call instead.
   */
  private boolean onChangeHeader(DefaultHeaderBinding Header, int fieldId) {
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
  private boolean onChangeLinkObservable(ObservableField<Link> LinkObservable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSecondLinkObservable(ObservableField<Link> SecondLinkObservable, int fieldId) {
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
  private boolean onChangeFlagObservable(ObservableBoolean FlagObservable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The included header's pending work also counts, so a caller waiting for this binding also
    // waits for the header.
    if (includedView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
    }
    // The header is invalidated too, so a full refresh reaches its views as well.
    includedView.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on keeps the header under the same lifecycle owner as this binding.
    includedView.setLifecycleOwner(lifecycleOwner);
  }

  // dirtyFlags
  private long mDirtyFlags = 0xffffffffffffffffL;
}
