/*
 * Shows a component's feed items as a clickable list, or a placeholder message when there is
 * nothing to list. buildView injects dependencies through the application component, so
 * adapterFactory is set before the subclass's createAdapter runs. A null adapter produces a
 * half-screen-high TextView with the subclass's empty text. Otherwise it builds a full-size
 * PositionSavingListView without dividers. Item taps forward linked items to the hosting activity.
 * getListView returns the list built by the last buildView call, or null when no list was built.
 */
package com.talsatra.android.model.forms;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talsatra.android.TalsatraApplication;
import com.talsatra.android.R;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.model.forms.interfaces.ContentViewComponent;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.android.ui.adapters.FeedItemAdapterFactory;
import com.talsatra.android.widget.PositionSavingListView;
import com.torneno.core.expr.portable.cdt.HasLink;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.FeedItemLayout;
import com.torneno.type.cdt.RecordFeedItemLayout;

import javax.inject.Inject;

public abstract class AbstractFeedItemContainer implements ComponentCreator, ContentViewComponent {

  final Component component;
  protected Resources resources;
  private final String id;
  private PositionSavingListView listView;

  @Inject
  FeedItemAdapterFactory adapterFactory;

  public AbstractFeedItemContainer(String id, Component component) {
    this.id = id;
    this.component = component;
  }

  @Override
  public View buildView(LayoutInflater inflater, ViewGroup parent, FieldHelper<?> fieldHelper, final
  ReevaluationEngine engine) {
    Activity activity = fieldHelper.getActivity();
    resources = activity.getResources();

    TalsatraApplication application = (TalsatraApplication) activity.getApplication();
    inject(application.getApplicationComponent());

    ListAdapter adapter = createAdapter(component);
    if (adapter == null) {
      TextView emptyMessage = (TextView) inflater.inflate(R.layout.no_items_available, parent, false);
      emptyMessage.setHeight(getEmptyMessageViewHeight());
      emptyMessage.setText(getEmptyMessageText());
      return emptyMessage;
    }

    listView = new PositionSavingListView(activity, engine, getId());
    listView.setId(getListViewId());
    listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    listView.setAdapter(adapter);
    listView.setDivider(null);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only items carrying a link react. The link must be an AbstractCdt and the activity must
        // handle links; otherwise the tap does nothing.
        Object itemInAdapter = adapterView.getAdapter().getItem(i);

        if (!(itemInAdapter instanceof HasLink)) {
          return;
        }

        HasLink hasLink = (HasLink) itemInAdapter;
        if(hasLink.getLink() instanceof AbstractCdt && activity instanceof AbstractLinkHandlingActivity) {
          ((AbstractLinkHandlingActivity)activity).onLinkTapped((AbstractCdt) hasLink.getLink(), getFeedItemTitle(hasLink));
        }
      }
    });
    return listView;
  }

  /**
   * Title of a record feed item or a plain feed item; any other HasLink gets an empty title.
   */
  private String getFeedItemTitle(HasLink feedItemLayout) {
    return feedItemLayout instanceof RecordFeedItemLayout
        ? ((RecordFeedItemLayout)feedItemLayout).getTitle()
        : feedItemLayout instanceof FeedItemLayout
            ? ((FeedItemLayout)feedItemLayout).getTitle()
            : "";
  }

  @Override
  public void bindView(View view, ReevaluationEngine engine) {
  }

  @Override
  public void setColumn(Column column) {
  }

  @Override
  public String getId() {
    return id;
  }

  abstract ListAdapter createAdapter(Component component);

  abstract String getEmptyMessageText();

  abstract int getListViewId();

  /**
   * Half the display height in pixels; this relies on resources, which buildView sets first.
   */
  private int getEmptyMessageViewHeight() {
    return  resources.getDisplayMetrics().heightPixels / 2;
  }

  @Override
  public PositionSavingListView getListView() {
    return listView;
  }
}
