/*
 * Actions and related actions share one row layout through bindAction, while pending forms get the
 * dates and resources this factory holds. The actions adapter keeps two lists: all, the full copy
 * set by update, and the shown rows, which are all narrowed by the last filter text. Android's
 * Filter runs performFiltering on a worker thread and publishResults on the UI thread. For that
 * reason all is volatile and is read once into a local snapshot. publishResults stores the text so
 * that a later update reapplies it.
 */
package com.talsatra.android.ui.adapters;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.talsatra.android.Dates;
import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.databinding.ListItemActionsBinding;
import com.talsatra.android.model.actions.ActionFacade;
import com.talsatra.android.model.relatedactions.RelatedAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the adapters of the actions, related actions and pending forms lists.
 */
public class ActionsAdapterFactory {
  private final Dates dates;
  private final Resources resources;

  public ActionsAdapterFactory(Dates dates, Resources resources) {
    this.dates = dates;
    this.resources = resources;
  }

  public UpdatableAdapter<ActionFacade> createActionsAdapter(List<ActionFacade> actions) {
    return new ActionsAdapter(actions);
  }

  public UpdatableAdapter<RelatedAction> createRelatedActionsAdapter(List<RelatedAction> actions) {
    // Related action rows never count as application rows, so their divider stays hidden.
    return new ItemListAdapter<RelatedAction>(actions) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        return bindAction(convertView, parent, getItem(position).getTitle(), false);
      }
    };
  }

  public PendingFormsAdapter createPendingFormsAdapter(List<OfflineForm> forms,
      PendingFormsAdapter.PendingFormsActions actions, Typeface customFont) {
    return new PendingFormsAdapter(forms, actions, customFont, dates, resources);
  }

  // An application row shows its name alone; the divider separates applications from actions.
  private static View bindAction(View convertView, ViewGroup parent, String label, boolean application) {
    // A recycled row is rebound rather than inflated again.
    ListItemActionsBinding binding = convertView != null ? ListItemActionsBinding.bind(convertView)
        : ListItemActionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    binding.listItemActionName.setText(label);
    // The description line is hidden for every row, whatever its kind.
    binding.listItemActionDescription.setVisibility(View.GONE);
    binding.actionDivider.setVisibility(application ? View.VISIBLE : View.GONE);
    return binding.getRoot();
  }

  /**
   * The actions list; the search box filters it to the actions whose label contains the text,
   * ignoring case.
   */
  private static final class ActionsAdapter extends ItemListAdapter<ActionFacade> implements Filterable {
    /**
     * This list is replaced, never changed in place, so a filter already holding the old snapshot
     * is not affected.
     */
    private volatile List<ActionFacade> all = new ArrayList<>();
    /**
     * This is the last published filter text; it stays null until a filter publishes.
     */
    private CharSequence constraint;

    ActionsAdapter(List<ActionFacade> actions) {
      super(actions);
      // While constraint is still null, matching returns the whole copy, so every row shows at
      // first.
      update(actions);
    }

    @Override
    public void update(List<ActionFacade> items) {
      List<ActionFacade> fresh = new ArrayList<>();
      // A null list becomes an empty one instead of failing.
      if (items != null) {
        fresh.addAll(items);
      }
      all = fresh;
      // The last filter text is reapplied, so new data does not undo an active search.
      show(matching(constraint));
    }

    private List<ActionFacade> matching(CharSequence text) {
      List<ActionFacade> snapshot = all;
      if (text == null || text.length() == 0) {
        // The snapshot itself is returned, not a copy; performFiltering makes the copy before
        // handing it on.
        return snapshot;
      }
      // Both sides are lower-cased in the default locale: the text "ap" matches the label "Approve
      // Leave".
      String needle = text.toString().toLowerCase(Locale.getDefault());
      List<ActionFacade> result = new ArrayList<>();
      for (ActionFacade action : snapshot) {
        String label = action.getDisplayLabel();
        // An action without a label never matches a non-empty text.
        if (label != null && label.toLowerCase(Locale.getDefault()).contains(needle)) {
          result.add(action);
        }
      }
      return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ActionFacade action = getItem(position);
      // Only APPLICATION actions show the divider.
      return bindAction(convertView, parent, action.getDisplayLabel(), action.getType() == ActionFacade.ActionType.APPLICATION);
    }

    @Override
    public Filter getFilter() {
      return new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence text) {
          FilterResults results = new FilterResults();
          List<ActionFacade> values = matching(text);
          // The matches are copied, so the rows shown are a list of their own rather than the
          // snapshot.
          results.values = new ArrayList<>(values);
          results.count = values.size();
          return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
          // The constraint is set only here, on the UI thread, so that update reapplies the text
          // the user last searched.
          constraint = text;
          show((List<ActionFacade>) results.values);
        }
      };
    }
  }
}
