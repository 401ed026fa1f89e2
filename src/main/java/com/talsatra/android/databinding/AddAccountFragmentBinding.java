/*
 * Binds the add_account_fragment layout. It is a ConstraintLayout with a server address field, its
 * labels and error text, a protocol label, a suggested-servers list with its group, and two
 * included sub-layouts. For the included ones, bind finds each container view and delegates to
 * that layout's own binding class, storing the nested binding instead of the raw view. All lookups
 * run in a fixed order, and the first absent id, at either level, ends binding with an exception.
 */
package com.talsatra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.android.R;

public final class AddAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding, not a view: callers reach the bottom bar's buttons as
   * bottomContainer.nextButton and so on, and its getRoot gives the container view.
   */
  @NonNull
  public final AccountBottomBarBinding bottomContainer;

  @NonNull
  public final CertificateLayoutBinding certificateLayout;

  @NonNull
  public final TextView errorServerAddress;

  @NonNull
  public final TextView httpsProtocol;

  @NonNull
  public final TextView labelServerAddress;

  @NonNull
  public final TextView labelSuggestedServers;

  @NonNull
  public final EditText serverAddress;

  @NonNull
  public final Group suggestedServersGroup;

  @NonNull
  public final RecyclerView suggestedServersList;

  private AddAccountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccountBottomBarBinding bottomContainer,
      @NonNull CertificateLayoutBinding certificateLayout,
      @NonNull TextView errorServerAddress, @NonNull TextView httpsProtocol,
      @NonNull TextView labelServerAddress, @NonNull TextView labelSuggestedServers,
      @NonNull EditText serverAddress, @NonNull Group suggestedServersGroup,
      @NonNull RecyclerView suggestedServersList) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.certificateLayout = certificateLayout;
    this.errorServerAddress = errorServerAddress;
    this.httpsProtocol = httpsProtocol;
    this.labelServerAddress = labelServerAddress;
    this.labelSuggestedServers = labelSuggestedServers;
    this.serverAddress = serverAddress;
    this.suggestedServersGroup = suggestedServersGroup;
    this.suggestedServersList = suggestedServersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAccountFragmentBinding bind(@NonNull View rootView) {

    int id;
    missingId:
    {
      id = R.id.bottom_container;
      // Looked up as a plain View because only the nested binding's bind deals with the included
      // layout's root type.
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      // Runs immediately, before the later top-level lookups. If the bottom bar lacks one of its
      // own children, AccountBottomBarBinding.bind throws naming that inner id, and this method
      // never checks the remaining fields. That bind also casts the container to LinearLayout.
      AccountBottomBarBinding binding_bottomContainer = AccountBottomBarBinding.bind(bottomContainer);

      id = R.id.certificate_layout;
      View certificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateLayout == null) {
        break missingId;
      }
      // Delegates the same way to CertificateLayoutBinding.bind; nothing here catches, so any
      // exception from that call propagates out of this method.
      CertificateLayoutBinding binding_certificateLayout = CertificateLayoutBinding.bind(certificateLayout);

      id = R.id.error_server_address;
      TextView errorServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (errorServerAddress == null) {
        break missingId;
      }

      id = R.id.https_protocol;
      TextView httpsProtocol = ViewBindings.findChildViewById(rootView, id);
      if (httpsProtocol == null) {
        break missingId;
      }

      id = R.id.label_server_address;
      TextView labelServerAddress = ViewBindings.findChildViewById(rootView, id);
      if (labelServerAddress == null) {
        break missingId;
      }

      id = R.id.label_suggested_servers;
      TextView labelSuggestedServers = ViewBindings.findChildViewById(rootView, id);
      if (labelSuggestedServers == null) {
        break missingId;
      }

      id = R.id.server_address;
      EditText serverAddress = ViewBindings.findChildViewById(rootView, id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.suggested_servers_group;
      // A ConstraintLayout Group is a helper rather than a visible child, but it is still a View
      // with an id and is found by the same lookup.
      Group suggestedServersGroup = ViewBindings.findChildViewById(rootView, id);
      if (suggestedServersGroup == null) {
        break missingId;
      }

      id = R.id.suggested_servers_list;
      RecyclerView suggestedServersList = ViewBindings.findChildViewById(rootView, id);
      if (suggestedServersList == null) {
        break missingId;
      }

      return new AddAccountFragmentBinding((ConstraintLayout) rootView, binding_bottomContainer,
          binding_certificateLayout, errorServerAddress, httpsProtocol, labelServerAddress,
          labelSuggestedServers, serverAddress, suggestedServersGroup, suggestedServersList);
    }
    // Only top-level misses reach this line; misses inside the included layouts throw from their
    // own bind with their own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
