/*
 * Binds a user review row to a reply item and a reply listener. The reply and its writer supply
 * five observables watched in local slots 0 to 4, with dirty bits 0x1 to 0x10; 0x20 marks a new
 * item, 0x40 a new listener and 0x80 a full rebind. executeBindings follows item to reply to
 * writer, reads only the fields whose bits are set, and writes the matching images and texts. Two
 * click listeners are created once and pass the current reply to the listener.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.helper.RelativeDateFormatter;
import app.reply2.ReplyItem;
import app.reply2.ReplyItem2;
import app.reply2.ReplyItemListener;
import app.reply2.ReplyViewKt;
import app.reply2.ReplyWriterInfo;

import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.UserProfileImageView;

import java.util.Date;

public class ItemUserReviewBinding
  extends FeedItemBinding
  implements ClickListener.ClickCallback
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Callback id 2 is for the date text and 1 for the profile image; onItemClick dispatches on
   * these ids.
   */
  private final View.OnClickListener dateTextClickListener;
  private final View.OnClickListener profileImageClickListener;
  // Each bit marks a variable or observable that still has to be rebound.
  private long dirtyFlags;
  
  public ItemUserReviewBinding(DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
  }
  
  private ItemUserReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Six of the seven mapped views are taken from fixed indices and stored by the superclass in
    // the fields used below; five local observable slots are reserved.
    super(bindingComponent, root, 5, (ImageView)bindings[2], (ImageView)bindings[5], (EllipsizingTextView)bindings[6], (TextView)bindings[3], (UserProfileImageView)bindings[1], (TextView)bindings[4]);
    long l = -1L;
    this.dirtyFlags = l;
    this.avatarImage.setTag(null);
    this.thumbnailImage.setTag(null);
    this.nameText.setTag(null);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    this.profileImage.setTag(null);
    this.dateText.setTag(null);
    setRootTag(root);
    this.dateTextClickListener = new ClickListener(this, 2);
    this.profileImageClickListener = new ClickListener(this, 1);
    invalidateAll();
  }
  
  /**
   * Slot 1, the reply's updated-at date, sets 0x2, which refreshes the relative date text.
   */
  private boolean onDateChanged(ObservableField<Date> date, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 3 holds the writer's profile image URL, so this handler sets 0x8 and the profile image is
   * reloaded.
   */
  private boolean onNameChanged(ObservableField<String> value, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onSubtitleChanged(ObservableField<String> value, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 2 holds the writer's name and sets 0x4.
   */
  private boolean onWriterNameChanged(ObservableField<String> value, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 0 holds the name badge URL; bit 0x1 reloads the badge image and updates its visibility.
   */
  private boolean onNameBadgeChanged(ObservableField<String> value, int fieldId)
  {
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 128 is bit 0x80. Every mask in executeBindings includes it, so all views, images and click
      // listeners are refreshed.
      this.dirtyFlags = 128L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Slots match the updateRegistration calls: 0 badge, 1 date, 2 name, 3 profile image, 4
    // profile badge; any other slot is ignored.
    if (localFieldId != 0)
    {
      if (localFieldId != 1)
      {
        if (localFieldId != 2)
        {
          if (localFieldId != 3)
          {
            if (localFieldId != 4) {
              return false;
            }
            return onSubtitleChanged((ObservableField)object, fieldId);
          }
          return onNameChanged((ObservableField)object, fieldId);
        }
        return onWriterNameChanged((ObservableField)object, fieldId);
      }
      return onDateChanged((ObservableField)object, fieldId);
    }
    return onNameBadgeChanged((ObservableField)object, fieldId);
  }
  
  @Override
  public final void onItemClick(int callbackId, View view)
  {
    // Both callbacks need a listener and an item; if either is missing, the click is dropped.
    if (callbackId != 1)
    {
      if (callbackId != 2) {
        return;
      }
      ReplyItemListener replyListener = this.mFeedback;
      ReplyItem.SimpleReplyItem replyItem = this.mMetaInfo;
      if ((replyListener != null) && (replyItem != null)) {
        // A click on the date text reports the reply as selected.
        replyListener.onReplySelected(replyItem.getReply());
      }
    }
    else
    {
      ReplyItemListener replyListener = this.mFeedback;
      ReplyItem.SimpleReplyItem replyItem = this.mMetaInfo;
      if ((replyListener != null) && (replyItem != null)) {
        // A click on the profile image reports a like change for the reply.
        replyListener.onReplyLikeChanged(replyItem.getReply());
      }
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (49 == variableId)
    {
      setItem((ReplyItem.SimpleReplyItem)variable);
      return true;
    }
    // Variable id 31 is the listener. It is read only at click time, so no view depends on it.
    if (31 == variableId)
    {
      setListener((ReplyItemListener)variable);
      return true;
    }
    return false;
  }
  
  public void setListener(ReplyItemListener listener)
  {
    this.mFeedback = listener;
    synchronized (this)
    {
      // Bit 0x40 is in no mask in executeBindings. Example: after setListener alone, flags is 0x40
      // and 0xBF & 0x40 is 0, so the pass changes no view.
      this.dirtyFlags |= 64L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  
  public void setItem(ReplyItem.SimpleReplyItem item)
  {
    this.mMetaInfo = item;
    synchronized (this)
    {
      // Bit 0x20 is in every data mask, so a new item rereads every field and moves each
      // registration to the new reply and writer.
      this.dirtyFlags |= 32L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ReplyItem.SimpleReplyItem replyItem = this.mMetaInfo;
    ReplyItem2 reply;
    String nameBadgeUrl;
    boolean hasNameBadge;
    String name;
    String profileImageUrl;
    Date updatedAt;
    String profileImageBadgeUrl;
    // 191 is 0xBF: every bit except the listener bit 0x40.
    if ((191L & flags) != 0L)
    {
      if (replyItem != null) {
        reply = replyItem.getReply();
      } else {
        reply = null;
      }
      // 189 is 0xBD: the four writer fields (0x1, 0x4, 0x8, 0x10) plus the item and full-rebind
      // bits. The date bit 0x2 is missing because the date comes from the reply.
      if ((189L & flags) != 0L)
      {
        ReplyWriterInfo writer;
        if (reply != null) {
          writer = reply.getWriter();
        } else {
          writer = null;
        }
        if ((flags & 161L) != 0L)
        {
          ObservableField<String> nameBadgeField;
          if (writer != null) {
            nameBadgeField = writer.getNameBadgeUrl();
          } else {
            nameBadgeField = null;
          }
          // Registering null when the writer or field is missing drops the previous listener in
          // slot 0.
          updateRegistration(0, nameBadgeField);
          if (nameBadgeField != null) {
            nameBadgeUrl = nameBadgeField.get();
          } else {
            nameBadgeUrl = null;
          }
          // Example: a null badge URL makes hasNameBadge false, and that value goes to
          // setVisibleOrGone for the badge image.
          hasNameBadge = nameBadgeUrl != null;
        }
        else
        {
          hasNameBadge = false;
          nameBadgeUrl = null;
        }
        if ((flags & 164L) != 0L)
        {
          ObservableField<String> nameField;
          if (writer != null) {
            nameField = writer.getName();
          } else {
            nameField = null;
          }
          updateRegistration(2, nameField);
          if (nameField != null) {
            name = nameField.get();
          } else {
            name = null;
          }
        }
        else
        {
          name = null;
        }
        // 168 is 0xA8, the profile image bit plus item and full rebind; 176 (0xB0) below does the
        // same for the profile badge.
        if ((flags & 168L) != 0L)
        {
          ObservableField<String> profileImageField;
          if (writer != null) {
            profileImageField = writer.getProfileImage();
          } else {
            profileImageField = null;
          }
          updateRegistration(3, profileImageField);
          if (profileImageField != null) {
            profileImageUrl = profileImageField.get();
          } else {
            profileImageUrl = null;
          }
        }
        else
        {
          profileImageUrl = null;
        }
        if ((flags & 176L) != 0L)
        {
          ObservableField<String> profileBadgeField;
          if (writer != null) {
            profileBadgeField = writer.getProfileImageBadgeUrl();
          } else {
            profileBadgeField = null;
          }
          updateRegistration(4, profileBadgeField);
          if (profileBadgeField != null) {
            profileImageBadgeUrl = profileBadgeField.get();
          } else {
            profileImageBadgeUrl = null;
          }
        }
        else
        {
          profileImageBadgeUrl = null;
        }
      }
      else
      {
        hasNameBadge = false;
        profileImageBadgeUrl = null;
        nameBadgeUrl = null;
        name = null;
        profileImageUrl = null;
      }
      if ((flags & 162L) != 0L)
      {
        ObservableField<Date> updatedAtField;
        if (reply != null) {
          updatedAtField = reply.getUpdatedAt();
        } else {
          updatedAtField = null;
        }
        updateRegistration(1, updatedAtField);
        if (updatedAtField != null) {
          updatedAt = updatedAtField.get();
        } else {
          updatedAt = null;
        }
      }
      else
      {
        updatedAt = null;
      }
    }
    else
    {
      hasNameBadge = false;
      reply = null;
      updatedAt = null;
      nameBadgeUrl = null;
      name = null;
      profileImageUrl = null;
      profileImageBadgeUrl = null;
    }
    long dateFlags = flags & 162L;
    // The relative date is computed only when the date bits are set, using the root view's
    // resources and a date that may be null.
    CharSequence relativeDate = dateFlags != 0L ? RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), updatedAt) : null;
    if ((flags & 176L) != 0L) {
      // The avatar view loads the writer's profile image badge URL.
      ImageViewBindingAdapterKt.loadImage(avatarImage, profileImageBadgeUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
    }
    if ((flags & 161L) != 0L)
    {
      ViewExtensionsKt.setVisibleOrGone(thumbnailImage, hasNameBadge);
      ImageViewBindingAdapterKt.loadImage(thumbnailImage, nameBadgeUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
    }
    // 160 is 0xA0, item and full rebind only; the name text is built from the whole reply, so a
    // change to a single writer field does not refresh it.
    if ((flags & 160L) != 0L) {
      ReplyViewKt.bindReplyPlaceholder(nameText, reply, false);
    }
    if (dateFlags != 0L) {
      TextViewBindingAdapter.setText(subtitleText, relativeDate);
    }
    if ((flags & 168L) != 0L) {
      ImageViewBindingAdapterKt.loadImage(profileImage, profileImageUrl, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
    }
    // The listeners are fixed, so they are attached only on a full rebind.
    if ((flags & 128L) != 0L)
    {
      ViewExtensionsKt.setClickListener(profileImage, profileImageClickListener, null);
      ViewExtensionsKt.setClickListener(dateText, dateTextClickListener, null);
    }
    if ((flags & 164L) != 0L) {
      // The date text view shows the writer's name.
      TextViewBindingAdapter.setText(dateText, name);
    }
  }
}
