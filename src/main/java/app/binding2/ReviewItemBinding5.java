/*
 * Binds a child reply to a row of views and routes taps on six of them to a ReplyItemListener.
 * Each flag and field of the reply and its writer is an observable registered in one of 14 slots;
 * a change arrives in onFieldChange, which sets that slot's bit in mDirtyFlags. Setting the view
 * model or the listener, or calling invalidateAll, sets bit 0x4000, 0x8000 or 0x10000 instead.
 * executeBindings takes and clears the bits, re-reads and re-registers only the values whose bits
 * are set, and adds local bits for yes/no outcomes such as whether the reply can be edited. Only
 * views whose masks meet the final bits are updated, and the six click listeners are attached only
 * on a full refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.helper.RelativeDateFormatter;
import app.reply2.ReplyItem;
import app.reply2.ReplyItem2;
import app.reply2.ReplyItemListener;
import app.reply2.ReplyViewKt;
import app.reply2.ReplyWriterInfo;
import app.di2.ColorResources;
import app.di2.ResourceIds2;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.UserProfileImageView;

import java.util.Date;

public class ReviewItemBinding5 extends ItemFeedBinding
        implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null; // includes
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 canReact, 0x2 canDelete, 0x4 writer name, 0x8 profile badge URL, 0x10 like count,
     * 0x20 canReply, 0x40 deleted, 0x80 name badge URL, 0x100 canEdit, 0x200 haveMine, 0x400
     * updatedAt, 0x800 highlighted, 0x1000 profile image, 0x2000 canReport, 0x4000 view model,
     * 0x8000 listener, 0x10000 full refresh. Higher bits are only ever set on the local copy
     * inside executeBindings. Starts as -1 and is replaced by 0x10000 in the constructor.
     */
    private long mDirtyFlags = -1;


    /**
     * Each listener carries the source id it was built with (1 to 6), which onItemClick switches
     * on; the view each one is attached to is fixed in executeBindings.
     */
    private final View.OnClickListener profileClick;
    private final View.OnClickListener nameClick;
    private final View.OnClickListener bookmarkClick;
    private final View.OnClickListener moreClick;
    private final View.OnClickListener likeCountClick;
    private final View.OnClickListener likeClick;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ReviewItemBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 11 views from root; index 0 becomes the root ConstraintLayout and
        // the others fill the inherited view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ReviewItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots (0 to 13); a slot number passed to
        // updateRegistration must match the same case in onFieldChange.
        super(bindingComponent, root, 14
                , (ImageView) bindings[6]
                , (EllipsizingTextView) bindings[7]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[10]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (UserProfileImageView) bindings[1]
                , (TextView) bindings[5]);
        // Each tag is cleared once the view reference has been taken from the bindings array.
        badgeImage.setTag(null);
        contentText.setTag(null);
        deleteImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        editImage.setTag(null);
        likeCountText.setTag(null);
        likeImage.setTag(null);
        nameText.setTag(null);
        replyText.setTag(null);
        userProfileImage.setTag(null);
        writtenAtText.setTag(null);
        setRootTag(root);
        // listeners
        this.nameClick = new ClickListener(this, 3);
        this.profileClick = new ClickListener(this, 4);
        this.bookmarkClick = new ClickListener(this, 1);
        this.likeCountClick = new ClickListener(this, 5);
        this.moreClick = new ClickListener(this, 2);
        this.likeClick = new ClickListener(this, 6);
        // A full refresh makes the first bind read every value, register every observable and
        // attach all six click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is still waiting for executeBindings.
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
            // Assigns rather than ORs, so earlier bits are dropped; nothing is lost because
            // 0x10000 is part of every read mask.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Field id 0 means the whole observable changed; only then is the slot's bit (0x40 here) set
     * and true returned so the base class schedules a rebind, while any other id is ignored. The
     * other onChange methods follow the same pattern with the bits listed at mDirtyFlags.
     */
    private boolean onChangeReplyDeleted(ObservableBoolean ReplyDeleted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReplyHighlighted(ObservableBoolean ReplyHighlighted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReplyCanDelete(ObservableBoolean ReplyCanDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReplyCanReport(ObservableBoolean ReplyCanReport, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReplyCanReact(ObservableBoolean ReplyCanReact, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReplyCanReply(ObservableBoolean ReplyCanReply, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReplyCanEdit(ObservableBoolean ReplyCanEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * The like-count bit 0x10 is also inside the canReact mask 0x14011, because whether the count
     * is shown depends on both values.
     */
    private boolean onChangeReplyLikeCount(ObservableField<Integer> ReplyLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReplyReacted(ObservableBoolean ReplyReacted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReplyUpdatedAt(ObservableField<Date> ReplyUpdatedAt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeWriterName(ObservableField<String> WriterName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeWriterProfileImageUrl(ObservableField<String> WriterProfileImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeWriterProfileBadgeUrl(ObservableField<String> WriterProfileBadgeUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeWriterNameBadgeUrl(ObservableField<String> WriterNameBadgeUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration; e.g. slot 4
        // is the like count and ends up setting bit 0x10. An id with no case returns false.
        switch (localFieldId) {
            case 0:
                return onChangeReplyCanReact((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeReplyCanDelete((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeWriterName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeWriterProfileBadgeUrl((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeReplyLikeCount((ObservableField<Integer>) object, fieldId);
            case 5:
                return onChangeReplyCanReply((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeReplyDeleted((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeWriterNameBadgeUrl((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeReplyCanEdit((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeReplyReacted((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeReplyUpdatedAt((ObservableField<Date>) object, fieldId);
            case 11:
                return onChangeReplyHighlighted((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeWriterProfileImageUrl((ObservableField<String>) object, fieldId);
            case 13:
                return onChangeReplyCanReport((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 49 and 31 are handled; other ids return false, and a value of the wrong type
        // fails at the cast.
        if (49 == variableId) {
            setViewModel((ReplyItem.ChildReplyItem) variable);
        } else if (31 == variableId) {
            setListener((ReplyItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(ReplyItemListener Listener) {
        this.handler = Listener;
        synchronized (this) {
            // 0x8000 lies outside the read mask 0x17fff and every view mask, so a new listener
            // changes no view; onItemClick reads handler when a tap happens.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }


    public void setViewModel(ReplyItem.ChildReplyItem ViewModel) {
        this.viewData = ViewModel;
        synchronized (this) {
            // 0x4000 is in every read mask, so a new view model re-reads every value and
            // re-registers every observable.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps a bit that arrives during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyItem.ChildReplyItem viewModel = this.viewData;
        boolean canReact;
        ObservableField<Integer> likeCountField;
        Integer likeCount;
        String likeCountString;
        boolean canReply;
        boolean deleted;
        boolean canEdit;
        boolean hasNameBadge;
        String profileImageUrl;
        Date updatedAt;
        String profileBadgeUrl;
        String nameBadgeUrl;
        ReplyItem2 reply;
        String writerName;
        boolean reacted;
        boolean highlighted;

        // 0x17fff covers every slot bit plus 0x4000 and 0x10000 and leaves out only the listener
        // bit 0x8000; when no bit matches, every local becomes null or false and no slot is
        // re-registered.
        if ((dirtyFlags & 0x17fffL) != 0) {
            if (viewModel != null) {
                // A null view model gives a null reply, so every field below reads as null or
                // false.
                reply = viewModel.getReply();
            } else {
                reply = null;
            }
            long canReactDirty = dirtyFlags & 0x14011L;
            if (canReactDirty != 0) {
                ObservableBoolean canReactField;
                if (reply != null) {
                    canReactField = reply.getCanReact();
                } else {
                    canReactField = null;
                }
                // Ties slot 0 to the current observable so its later changes reach
                // onChangeReplyCanReact; passing null drops the previous registration.
                updateRegistration(0, canReactField);
                if (canReactField != null) {
                    canReact = canReactField.get();
                } else {
                    canReact = false;
                }
                if (canReactDirty != 0) {
                    if (canReact) {
                        // 0x400000 (true) and 0x200000 (false) record the outcome in the local
                        // flags only; true later causes the like count to be checked for
                        // visibility.
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                canReact = false;
            }
            // Read on a like-count change or a model/full refresh and registered in slot 4.
            if ((dirtyFlags & 0x14010L) != 0) {
                if (reply != null) {
                    likeCountField = reply.getLikeCount();
                } else {
                    likeCountField = null;
                }
                updateRegistration(4, likeCountField);
                if (likeCountField != null) {
                    likeCount = likeCountField.get();
                } else {
                    likeCount = null;
                }
                // Formats the count through nameText's resources with a resource format string;
                // this runs even when the count is null.
                likeCountString = nameText.getResources().getString(ResourceIds2.likeCountFormat, likeCount);
            } else {
                likeCountField = null;
                likeCountString = null;
                likeCount = null;
            }
            // canReply uses slot 5 and later sets likeCountText's visibility.
            if ((dirtyFlags & 0x14020L) != 0) {
                ObservableBoolean canReplyField;
                if (reply != null) {
                    canReplyField = reply.getCanReply();
                } else {
                    canReplyField = null;
                }
                updateRegistration(5, canReplyField);
                if (canReplyField != null) {
                    canReply = canReplyField.get();
                } else {
                    canReply = false;
                }
            } else {
                canReply = false;
            }
            // deleted uses slot 6 and is passed to the placeholder binding for contentText.
            if ((dirtyFlags & 0x14040L) != 0) {
                ObservableBoolean deletedField;
                if (reply != null) {
                    deletedField = reply.getDeleted();
                } else {
                    deletedField = null;
                }
                updateRegistration(6, deletedField);
                if (deletedField != null) {
                    deleted = deletedField.get();
                } else {
                    deleted = false;
                }
            } else {
                deleted = false;
            }
            // Mask 0x16102 holds the canEdit, canDelete and canReport bits, because all three
            // decide whether the more button is shown.
            long canEditDirty = dirtyFlags & 0x16102L;
            if (canEditDirty != 0) {
                ObservableBoolean canEditField;
                if (reply != null) {
                    canEditField = reply.getCanEdit();
                } else {
                    canEditField = null;
                }
                updateRegistration(8, canEditField);
                if (canEditField != null) {
                    canEdit = canEditField.get();
                } else {
                    canEdit = false;
                }
                if (canEditDirty != 0) {
                    if (canEdit) {
                        // 0x100000 records canEdit true; 0x80000 records false, and only in that
                        // case is canDelete read further down.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                canEdit = false;
            }
            // 0x1508c is the four writer-field bits (0x4, 0x8, 0x80, 0x1000) plus 0x14000; the
            // writer object itself is not registered, only its fields.
            if ((0x1508cL & dirtyFlags) != 0) {
                ReplyWriterInfo writer;
                if (reply != null) {
                    writer = reply.getWriter();
                } else {
                    writer = null;
                }
                if ((dirtyFlags & 0x14004L) != 0) {
                    ObservableField<String> writerNameField;
                    if (writer != null) {
                        writerNameField = writer.getName();
                    } else {
                        writerNameField = null;
                    }
                    updateRegistration(2, writerNameField);
                    if (writerNameField != null) {
                        writerName = writerNameField.get();
                    } else {
                        writerName = null;
                    }
                } else {
                    writerName = null;
                }
                if ((dirtyFlags & 0x14008L) != 0) {
                    ObservableField<String> profileBadgeUrlField;
                    if (writer != null) {
                        profileBadgeUrlField = writer.getProfileImageBadgeUrl();
                    } else {
                        profileBadgeUrlField = null;
                    }
                    updateRegistration(3, profileBadgeUrlField);
                    if (profileBadgeUrlField != null) {
                        profileBadgeUrl = profileBadgeUrlField.get();
                    } else {
                        profileBadgeUrl = null;
                    }
                } else {
                    profileBadgeUrl = null;
                }
                if ((dirtyFlags & 0x14080L) != 0) {
                    ObservableField<String> nameBadgeUrlField;
                    if (writer != null) {
                        nameBadgeUrlField = writer.getNameBadgeUrl();
                    } else {
                        nameBadgeUrlField = null;
                    }
                    updateRegistration(7, nameBadgeUrlField);
                    if (nameBadgeUrlField != null) {
                        nameBadgeUrl = nameBadgeUrlField.get();
                    } else {
                        nameBadgeUrl = null;
                    }
                    // Any non-null URL counts as having a name badge.
                    if (nameBadgeUrl != null) {
                        hasNameBadge = true;
                    } else {
                        hasNameBadge = false;
                    }
                } else {
                    nameBadgeUrl = null;
                    hasNameBadge = false;
                }
                // The profile image URL uses slot 12 and bit 0x1000.
                if ((dirtyFlags & 0x15000L) != 0) {
                    ObservableField<String> profileImageUrlField;
                    if (writer != null) {
                        profileImageUrlField = writer.getProfileImage();
                    } else {
                        profileImageUrlField = null;
                    }
                    updateRegistration(12, profileImageUrlField);
                    if (profileImageUrlField != null) {
                        profileImageUrl = profileImageUrlField.get();
                    } else {
                        profileImageUrl = null;
                    }
                } else {
                    profileImageUrl = null;
                }
            } else {
                profileImageUrl = null;
                writerName = null;
                profileBadgeUrl = null;
                nameBadgeUrl = null;
                hasNameBadge = false;
            }
            if ((dirtyFlags & 0x14200L) != 0) {
                ObservableBoolean reactedField;
                if (reply != null) {
                    // haveMine supplies the reacted state, which is later shown as likeImage's
                    // selected state.
                    reactedField = reply.getHaveMine();
                } else {
                    reactedField = null;
                }
                updateRegistration(9, reactedField);
                if (reactedField != null) {
                    reacted = reactedField.get();
                } else {
                    reacted = false;
                }
            } else {
                reacted = false;
            }
            if ((dirtyFlags & 0x14400L) != 0) {
                ObservableField<Date> updatedAtField;
                if (reply != null) {
                    updatedAtField = reply.getUpdatedAt();
                } else {
                    updatedAtField = null;
                }
                updateRegistration(10, updatedAtField);
                if (updatedAtField != null) {
                    updatedAt = updatedAtField.get();
                } else {
                    updatedAt = null;
                }
            } else {
                updatedAt = null;
            }
            long highlightedDirty = dirtyFlags & 0x14800L;
            if (highlightedDirty != 0) {
                ObservableBoolean highlightedField;
                if (reply != null) {
                    highlightedField = reply.getHighlighted();
                } else {
                    highlightedField = null;
                }
                updateRegistration(11, highlightedField);
                if (highlightedField != null) {
                    highlighted = highlightedField.get();
                } else {
                    highlighted = false;
                }
                if (highlightedDirty != 0) {
                    // 0x4000000 records highlighted true; 0x2000000 records false, and that makes
                    // the code below fall back to getMine.
                    dirtyFlags = highlighted ? dirtyFlags | 0x4000000L : dirtyFlags | 0x2000000L;
                }
            } else {
                highlighted = false;
            }
        } else {
            updatedAt = null;
            reply = null;
            highlighted = false;
            reacted = false;
            writerName = null;
            likeCountField = null;
            likeCountString = null;
            canEdit = false;
            canReact = false;
            likeCount = null;
            canReply = false;
            deleted = false;
            hasNameBadge = false;
            profileImageUrl = null;
            profileBadgeUrl = null;
            nameBadgeUrl = null;
        }
        // Relative time text built with the root context's resources; it stays null when mask
        // 0x14400 misses, and replyText is not updated in that case.
        CharSequence updatedAtText = (dirtyFlags & 0x14400L) != 0 ? RelativeDateFormatter.formatRelativeTime(getRoot().getContext().getResources(), updatedAt) : null;
        boolean useHighlightColor;
        // When the reply is not highlighted, the color choice falls back to reply.getMine(); that
        // value is read directly and never registered, so a change to it alone triggers no rebind.
        if ((dirtyFlags & 0x2000000L) != 0 && reply != null) {
            useHighlightColor = reply.getMine();
        } else {
            useHighlightColor = false;
        }
        boolean canEditOrDelete;
        // canDelete is read and registered only when canEdit was false (0x80000); when canEdit is
        // true the combined result is already known.
        if ((dirtyFlags & 0x80000L) != 0) {
            ObservableBoolean canDeleteField;
            if (reply != null) {
                canDeleteField = reply.getCanDelete();
            } else {
                canDeleteField = null;
            }
            updateRegistration(1, canDeleteField);
            if (canDeleteField != null) {
                canEditOrDelete = canDeleteField.get();
            } else {
                canEditOrDelete = false;
            }
        } else {
            canEditOrDelete = false;
        }
        boolean likeCountVisible;
        // Runs only when canReact was true (0x400000); the count is read again from its field, and
        // a null count unboxes to 0, so the count shows only when it is above zero.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (reply != null) {
                likeCountField = reply.getLikeCount();
            }
            updateRegistration(4, likeCountField);
            if (safeUnbox(likeCountField != null ? likeCountField.get() : likeCount) > 0) {
                likeCountVisible = true;
            } else {
                likeCountVisible = false;
            }
        } else {
            likeCountVisible = false;
        }
        long editOrDeleteDirty = dirtyFlags & 0x16102L;
        // Computes canEditOrDelete as canEdit or canDelete; e.g. canEdit false and canDelete false
        // set 0x20000, which in turn makes canReport be read.
        if (editOrDeleteDirty != 0) {
            if (canEdit) {
                canEditOrDelete = true;
            }
            if (editOrDeleteDirty != 0) {
                if (canEditOrDelete) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            canEditOrDelete = false;
        }
        // the like count is only shown when reacting is allowed
        if ((dirtyFlags & 0x14011L) == 0 || !canReact) {
            likeCountVisible = false;
        }
        long colorDirty = dirtyFlags & 0x14800L;
        int contentTextColor;
        if (colorDirty != 0) {
            if (highlighted) {
                useHighlightColor = true;
            }
            if (colorDirty != 0) {
                // 16777216 is 0x1000000 (highlight color chosen) and 8388608 is 0x800000 (normal
                // color chosen).
                dirtyFlags |= useHighlightColor ? 16777216L : 8388608L;
            }
            // The highlight color is used when the reply is highlighted or else when getMine is
            // true; e.g. highlighted false and mine true gives ColorResources.highlighted.
            contentTextColor = getColorFromResource(contentText, useHighlightColor ? ColorResources.highlighted : ColorResources.normal);
        } else {
            contentTextColor = 0;
        }
        boolean canReport;
        // canReport matters only when neither edit nor delete is allowed, so it is read and
        // registered only in that case.
        if ((dirtyFlags & 0x20000L) != 0) {
            ObservableBoolean canReportField;
            if (reply != null) {
                canReportField = reply.getCanReport();
            } else {
                canReportField = null;
            }
            updateRegistration(13, canReportField);
            if (canReportField != null) {
                canReport = canReportField.get();
            } else {
                canReport = false;
            }
        } else {
            canReport = false;
        }
        // E.g. canEdit false, canDelete false and canReport true: 0x80000 and then 0x20000 are
        // set, canReport is read as true and editImage becomes visible.
        long moreDirty = dirtyFlags & 0x16102L;
        // the more button is shown when the reply can be edited, deleted or reported
        boolean moreVisible = moreDirty != 0 ? canEditOrDelete ? true : canReport : false;
        if ((dirtyFlags & 0x14080L) != 0) {
            // badgeImage is shown only when a name badge URL exists, and that same URL is loaded
            // into it.
            ViewExtensionsKt.setVisibleOrGone(this.badgeImage, hasNameBadge);
            ImageViewBindingAdapterKt.loadImage(this.badgeImage, nameBadgeUrl, null, null, null, null, null, null, null, null,  Boolean.TRUE, null, null, null, null, null, null, null );
        }
        if ((dirtyFlags & 0x14800L) != 0) {
            this.contentText.setTextColor(contentTextColor);
        }
        if ((dirtyFlags & 0x14040L) != 0) {
            // Rerun whenever deleted changes, so the reply and its deleted flag are passed
            // together to fill contentText.
            ReplyViewKt.bindReplyPlaceholder(contentText, reply, deleted);
        }
        if ((dirtyFlags & 0x14008L) != 0) {
            // deleteImage shows the writer's profile badge URL.
            ImageViewBindingAdapterKt.loadImage(this.deleteImage, profileBadgeUrl, null, null, null, null, null, null, null, null,  Boolean.TRUE, null, null, null, null, null, null, null );
        }
        if (moreDirty != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.editImage, moreVisible);
        }
        // The listeners are final, so they are attached only on a full refresh; e.g. a tap on
        // likeImage goes through profileClick (id 4) and ends in onReplyDelete.
        if ((dirtyFlags & 0x10000L) != 0) {
            ViewExtensionsKt.setClickListener(this.editImage, moreClick, null);
            ViewExtensionsKt.setClickListener(this.likeCountText, likeClick, null);
            ViewExtensionsKt.setClickListener(this.likeImage, profileClick, null);
            ViewExtensionsKt.setClickListener(this.nameText, likeCountClick, null);
            ViewExtensionsKt.setClickListener(this.userProfileImage, bookmarkClick, null);
            ViewExtensionsKt.setClickListener(this.writtenAtText, nameClick, null);
        }
        if ((dirtyFlags & 0x14020L) != 0) {
            // likeCountText's visibility follows canReply, while likeImage's below follows
            // canReact.
            ViewExtensionsKt.setVisibleOrGone(this.likeCountText, canReply);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.likeImage, canReact);
        }
        if ((dirtyFlags & 0x14200L) != 0) {
            likeImage.setSelected(reacted);
        }
        if ((dirtyFlags & 0x14010L) != 0) {
            // nameText holds the formatted like count; its visibility is set separately under mask
            // 0x14011.
            TextViewBindingAdapter.setText(this.nameText, likeCountString);
        }
        if ((dirtyFlags & 0x14011L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.nameText, likeCountVisible);
        }
        if ((dirtyFlags & 0x14400L) != 0) {
            TextViewBindingAdapter.setText(this.replyText, updatedAtText);
        }
        if ((dirtyFlags & 0x15000L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.userProfileImage, profileImageUrl, null, null, null, null, null, null, null, null,  Boolean.TRUE, null, null, null, null, null, null, null );
        }
        if ((dirtyFlags & 0x14004L) != 0) {
            // writtenAtText gets the writer name cut to 9 characters with an ellipsis.
            TextViewUtilsKt.setMaxLengthWithEllipsis(this.writtenAtText, 9, writerName);
        }


    }




    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case copies handler and viewData into locals and calls the listener with the
        // model's reply; a missing listener or model makes the tap do nothing. Ids map to
        // onReplyLikeChanged (1), onReplyCancel (2), onReplySelected (3), onReplyDelete (4),
        // onReplyMore (5) and onReplyEdit (6), and any other id simply returns.
        switch (sourceId) {
            case 1: {
                ReplyItemListener listener = handler;
                ReplyItem.ChildReplyItem viewModel = viewData;
                if (listener != null && viewModel != null) {
                    listener.onReplyLikeChanged(viewModel.getReply());
                }
                return;
            }
            case 2: {
                ReplyItemListener listener = handler;
                ReplyItem.ChildReplyItem viewModel = viewData;
                if (listener != null && viewModel != null) {
                    listener.onReplyCancel(viewModel.getReply());
                }
                return;
            }
            case 3: {
                ReplyItemListener listener = handler;
                ReplyItem.ChildReplyItem viewModel = viewData;
                if (listener != null && viewModel != null) {
                    listener.onReplySelected(viewModel.getReply());
                }
                return;
            }
            case 4: {
                ReplyItemListener listener = handler;
                ReplyItem.ChildReplyItem viewModel = viewData;
                if (listener != null && viewModel != null) {
                    listener.onReplyDelete(viewModel.getReply());
                }
                return;
            }
            case 5: {
                ReplyItemListener listener = handler;
                ReplyItem.ChildReplyItem viewModel = viewData;
                if (listener != null && viewModel != null) {
                    listener.onReplyMore(viewModel.getReply());
                }
                return;
            }
            case 6: {
                ReplyItemListener listener = handler;
                ReplyItem.ChildReplyItem viewModel = viewData;
                if (listener != null && viewModel != null) {
                    listener.onReplyEdit(viewModel.getReply());
                }
                return;
            }
            default:
                return;
        }
    }




}
