/*
 * Builds a form field that shows links and deletes a file that a link activity hands back. The
 * JSON factory and the SafeLink factory fill links, which are shown in one MultipleLinkView. The
 * AnyLinkField factory fills anyLinks instead, and buildInput then stacks one view per link. When
 * a link activity returns or closes, a task waits one second and then flags its file, and the next
 * onUserInteraction deletes the flagged file. inject must run before buildInput, because the
 * multiple-link view needs fileManager.
 */
package com.talsatra.android.model.forms;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.inject.component.ApplicationComponent;
import com.talsatra.android.model.JsonInterfaceField;
import com.talsatra.android.model.Link;
import com.talsatra.android.model.forms.listeners.UserInteractionListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.forms.AbstractLinkView;
import com.talsatra.android.ui.forms.DynamicLinkView;
import com.talsatra.android.ui.forms.GenericLinkView;
import com.talsatra.android.ui.forms.MultipleLinkView;
import com.talsatra.android.ui.tasks.SafeAsyncTask;
import com.torneno.core.expr.portable.cdt.HasLabel;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.SafeLink;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Create a field to display links to display / download documents
 */
public class LinkField extends Field implements UserInteractionListener, SupportsActivityCreation,
    GridLayoutComponent {

  /**
   * Set by the JSON and SafeLink factories and read only when anyLinks is null.
   */
  private List<Link> links;
  /**
   * Set only by the AnyLinkField factory. When it is non-null, buildInput chooses the stacked
   * per-link layout.
   */
  private List<Object> anyLinks;

  @Inject FileManager fileManager;

  protected FieldHelper<?> helper;

  /**
   * Written by the delay task and read and cleared on user interaction. It holds one file at a
   * time, so a later flag replaces an earlier file that has not yet been deleted.
   */
  private File fileToDelete;

  public void setLinks(Link[] links) {
    // ImmutableList.copyOf throws NullPointerException when the array contains a null entry.
    setLinks(ImmutableList.copyOf(links));
  }

  public void setLinks(List<Link> links) {
    this.links = links;
  }

  public static LinkField createField(JsonInterfaceField jsonInterfaceField) {
    LinkField toReturn = new LinkField();
    toReturn.initializeFromJsonConfig(jsonInterfaceField);
    toReturn.setLinks(jsonInterfaceField.getLinks());
    return toReturn;
  }

  public static LinkField createField(com.torneno.type.cdt.LinkField linkField) {
    LinkField toReturn = new LinkField();
    toReturn.initializeFromComponentConfiguration(linkField);
    List<Link> links = Lists.newArrayList();
    // A missing or empty list leaves the field with an empty links list, not null.
    if (linkField.getLinks() != null && !linkField.getLinks().isEmpty()) {
      for (SafeLink l : linkField.getLinks()) {
        if (l != null) {
          // The list can have null entries, which are skipped
          links.add(new Link(l));
        }
      }
    }
    toReturn.setLinks(links);
    return toReturn;
  }

  /**
   * Links of several types: a dynamic link saves its value into the form; another link is handed to
   * the link handling activity.
   */
  public static LinkField createField(com.torneno.type.cdt.AnyLinkField anyLinkField) {
    LinkField toReturn = new LinkField();
    toReturn.initializeFromComponentConfiguration(anyLinkField);
    // links stays null here, so when the configuration supplies a list, buildInput takes the
    // stacked layout.
    toReturn.anyLinks = anyLinkField.getLinks();
    return toReturn;
  }

  @Override
  public void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public View buildInput(LayoutInflater inflater, ViewGroup container, FieldHelper<?> helper, ReevaluationEngine reevaluationEngine) {
    // Stored for later use. buildViewForGridLayout also comes through here, so the grid path
    // stores its helper too.
    this.helper = helper;
    if (anyLinks != null) {
      final LinearLayout view = new LinearLayout(inflater.getContext());
      view.setOrientation(LinearLayout.VERTICAL);
      for (Object link : anyLinks) {
        // A DynamicLink gets a view that can save into the form. Any other link gets a generic
        // view, labelled from HasLabel when it implements that and with an empty label otherwise.
        // Every entry that is not a DynamicLink is cast to AbstractCdt.
        view.addView(link instanceof DynamicLink
            ? new DynamicLinkView(inflater.getContext(), (DynamicLink) link, id, reevaluationEngine, helper)
            : new GenericLinkView(inflater.getContext(), link instanceof HasLabel ? ((HasLabel) link).getLabel() : "",
                helper, (AbstractCdt) link));
      }
      return view;
    }
    return new MultipleLinkView(inflater.getContext(), links, id, fileManager, this.helper);
  }

  /**
   * A failed deletion is only logged, whether delete returns false or throws, so it does not
   * interrupt the user's interaction.
   */
  private void deleteFileSafe(File file) {
    try {
      if (!file.delete()) {
        throw new IOException("File was not deleted.");
      }
    } catch (Exception e) {
      Timber.e("Could not delete file.");
    }
  }

  @Override
  public void onActivityResult(Intent intent, FieldActivityCallbackMetadata metadata) {
    // The file is flagged for deletion after a delay and deleted on the next user interaction.
    WaitToFlagFileForDeletion deleteTask = new WaitToFlagFileForDeletion(((AbstractLinkView.LinkActivityMetadata) metadata).getFile());
    // The cast expects metadata from a link view; any other metadata type throws
    // ClassCastException.
    deleteTask.execute();
  }

  @Override
  public void onActivityClosed(FieldActivityCallbackMetadata metadata) {
    // The file is flagged for deletion after a delay and deleted on the next user interaction.
    WaitToFlagFileForDeletion deleteTask = new WaitToFlagFileForDeletion(((AbstractLinkView.LinkActivityMetadata) metadata).getFile());
    deleteTask.execute();
  }

  @Override
  public void onUserInteraction() {
    // Deletes only after the delay task has flagged a file. Clearing the field afterwards stops a
    // second attempt on the same file.
    if (fileToDelete != null) {
      deleteFileSafe(fileToDelete);
      fileToDelete = null;
    }
  }

  // Waits 1 second before marking the file for deletion. When the user performs
  // their next interaction, we will attempt to delete it.
  class WaitToFlagFileForDeletion extends SafeAsyncTask<Void> {

    File toDelete;

    public WaitToFlagFileForDeletion(File fileToDelete) {
      this.toDelete = fileToDelete;
    }

    @Override
    public Void call() throws Exception {
      Thread.sleep(1000); // 1 second.
      // Writes into the enclosing LinkField's fileToDelete, which onUserInteraction reads.
      fileToDelete = toDelete;
      return null;
    }
  }

  @Override
  public View buildViewForGridLayout(LayoutInflater inflater, ViewGroup container, FieldHelper<?> fieldHelper, ReevaluationEngine reevaluationEngine) {
    View view = buildInput(inflater, container, fieldHelper, reevaluationEngine);
    // Grid cells get left and right padding from the read-only grid dimension. Top and bottom are
    // set to zero, replacing any padding the built view had.
    int padding = fieldHelper.getActivity().getResources().getDimensionPixelSize(R.dimen.grid_layout_read_only_padding);
    view.setPadding(padding, 0, padding, 0);
    return view;
  }
}
