/*
 * Exposes the confirm button, cancel button and message text of the join-trip screen, plus
 * protected fields for a TripJoinable and an ItemListener that a concrete subclass fills. The
 * static inflate methods build an instance from the fragment_join_trip layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.AppResources.ResourceIdTable;
import app.listener.ItemListener;
import com.telretec.triple.api.model.response.TripJoinable;

public abstract class JoinableActionBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageText;

  /**
   * Both fields are assigned and read only by the concrete subclass; this class only declares
   * them.
   */
  protected TripJoinable joinable;

  protected ItemListener actionHandler;

  protected JoinableActionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, Button cancelButton,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
  }

  @Deprecated
  @NonNull
  public static JoinableActionBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates detached, with no parent; the cast relies on the runtime mapping this layout to a
    // subclass of this type.
    return (JoinableActionBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.fragment_join_trip, null, false, component);
  }

  /**
   * Delegates with the component returned by DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static JoinableActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
