/*
 * Abstract data-binding class for the contact_search layout. It holds typed references to the
 * layout's views, which are handed in once through the constructor, and offers static inflate
 * methods that build the concrete binding. A subclass implements setPresenter and keeps the
 * viewModel and isEditing fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.view.widget.UserProfileImageView;

import resources.LayoutResources;
import community.filter.CommunityPostFormViewModel;

/**
 * Every view field is final and set only in the constructor, so each one keeps pointing at the
 * view inflated with this binding for its whole life.
 */
public abstract class ContactSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final UserProfileImageView profileImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText clearInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final TextView countText;

  protected CommunityPostFormViewModel viewModel;

  protected boolean isEditing;

  protected ContactSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RecyclerView resultList, EditText searchInput, View divider,
      LinearLayout emptyContainer, RecyclerView recentList, TextView titleText,
      ConstraintLayout rootLayout, TextView subtitleText, UserProfileImageView profileImage,
      Button actionButton, EditText clearInput, Toolbar toolbar, LinearLayout bottomContainer,
      RecyclerView suggestionList, TextView countText) {
    // The local field count from the subclass tells the base class how many observable slots it
    // may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.resultList = resultList;
    this.searchInput = searchInput;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.recentList = recentList;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.profileImage = profileImage;
    this.actionButton = actionButton;
    this.clearInput = clearInput;
    this.toolbar = toolbar;
    this.bottomContainer = bottomContainer;
    this.suggestionList = suggestionList;
    this.countText = countText;
  }

  /**
   * Accepts null. What the subclass does with the value, and which views it updates, is left to
   * the implementation.
   */
  public abstract void setPresenter(@Nullable CommunityPostFormViewModel viewModel);

  @NonNull
  public static ContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default binding component held by
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a container itself. The cast relies on the contact_search layout resolving to this
    // binding type.
    return (ContactSearchBinding)ViewDataBinding.<ContactSearchBinding>inflateInternal(inflater, LayoutResources.contact_search, null, false, component);
  }
}
