/*
 * Base view for a paging grid: it inflates a container with a grid area, a loading overlay and a
 * paging bar, and wires the previous and next arrows to a MobileGridActionListener. Subclasses
 * fill the grid in loadNewData and can call updatePagingControls and updateDataRowsWithSelections
 * with the new data. Page and sort requests go out through the listener from setActionListener.
 * Item click and selection listeners are only stored here for subclasses to use. The loading
 * overlay is toggled by showLoadingIndicator and hideLoadingIndicator and consumes touches while
 * shown.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.model.forms.PagingGridData;
import com.talsatra.android.model.forms.interfaces.HasComponentId;

import java.util.Set;

/**
 * UI element for a paging grid component.
 */
public abstract class GridView extends RelativeLayout implements HasComponentId {

  /**
   * Arrow opacity only: a faint arrow still has its click listener and still sends a page request.
   */
  private static final float DISABLED_PAGING_LINK_ALPHA = 0.26F;
  private static final float ENABLED_PAGING_LINK_ALPHA = 0.54F;
  protected String componentId;
  
  public enum DataState {
    OK, DATA_ERROR, CONNECTION_ERROR
  }

  public enum PageDirection {
      /**
       * toInt gives the page step as a signed offset: -1 for previous, 1 for next, 0 for none.
       */
      PREVIOUS(-1), NEXT(1), NONE(0);
      private int direction;

      private PageDirection(int direction) { this.direction = direction; }

      public int toInt() { return direction; }
  }

  public interface MobileGridActionListener {
    void onNewPage(PageDirection newPageDirection);
    void onSortPage(PagingGridData.PagingGridDataColumn sortColumn);
  }

  // Separator color, validation color
  int separatorColor;
  int errorColor;
 
  protected LayoutInflater inflater;
  protected boolean showSelections;
  protected boolean enableSelection;
  protected MobileGridActionListener listener;
  protected View.OnClickListener itemClickListener;
  protected CompoundButton.OnCheckedChangeListener checkedListener;

  protected int pagingIndicatorPadding;
  protected int pagingBarWidth;
  private String pageCountText;
  protected ViewGroup pagingGrid;
  protected View loadingProgress;
  private TextView pagingCountView;
  protected ViewGroup pagingContainer;
  private final View pagingContainerDivider;
  private ImageView imagePrevPage;
  private ImageView imageNextPage;

  /**
   * Class constructor
   * 
   * @param context The application's environment.
   */
  public GridView(Context context, String componentId, boolean showSelections, boolean enableSelection) {
    super(context);
    this.componentId = componentId;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with attachToRoot true, so the findViewById calls below find the container's
    // children inside this view.
    inflater.inflate(R.layout.form_element_paging_grid_container, this, true);

    this.showSelections = showSelections;
    this.enableSelection = enableSelection;

    final Resources resources = context.getResources();
    final LinearLayout.LayoutParams containerParams;
    // The divider-colored background combined with the one-pixel padding below leaves a line of
    // that color around the children.
    setBackgroundColor(context.getResources().getColor(R.color.list_divider));
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    containerParams = new LinearLayout.LayoutParams(lp);
    setLayoutParams(containerParams);
    setPadding(1, 1, 1, 1);    

    separatorColor = resources.getColor(R.color.list_divider);
    errorColor = resources.getColor(R.color.validation_message_color);

    pagingIndicatorPadding = resources.getDimensionPixelSize(R.dimen.grid_page_indicator_padding);
    pagingBarWidth = resources.getDimensionPixelSize(R.dimen.grid_page_indicator_bar_width);
    pageCountText = resources.getString(R.string.grid_layout_page_count_label);

    pagingGrid = (ViewGroup) findViewById(R.id.grid_container);
    loadingProgress = findViewById(R.id.grid_progress);
    pagingCountView = (TextView) findViewById(R.id.paging_count_label);
    pagingContainer = (ViewGroup) findViewById(R.id.paging_container);
    pagingContainerDivider = findViewById(R.id.paging_container_divider);
    imagePrevPage = (ImageView) findViewById(R.id.grid_layout_prev_page);
    imageNextPage = (ImageView) findViewById(R.id.grid_layout_next_page);

    // The add-row link from the shared layout is always hidden in this view.
    findViewById(R.id.add_row_link_view).setVisibility(View.GONE);

    // Swallow touches while loading
    loadingProgress.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });

    imagePrevPage.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // Arrow clicks made before setActionListener is called are ignored.
        if (listener != null) {
          listener.onNewPage(PageDirection.PREVIOUS);
        }
      }
    });

    imageNextPage.setOnClickListener(new OnClickListener() {
      
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onNewPage(PageDirection.NEXT);
        }
      }
    });
    
  }

  @Override
  public String getComponentId() {
    return componentId;
  }

  public void setActionListener(MobileGridActionListener listener) {
    this.listener = listener;
  }
  
  /**
   * Update grids with new data.
   * @param data Grid data
   * @param existingSelections IDs of the selected rows
   * @param dataState State of the data load.
   * @param errorMessage The error message, if one was encountered.
   * @param emptyMessage The message to show when the data is empty.
   */
  public abstract void loadNewData(PagingGridData data, Set<String> existingSelections, 
                                   DataState dataState, String errorMessage, String emptyMessage);
  
  public void onScrollPositionChanged() {}
  
  /**
   * Show the loading indicator
   */
  public void showLoadingIndicator() {
    // A height of 0 means the view has not been laid out yet, so the overlay keeps its current
    // params; otherwise it is sized to this view's full height so it covers the rows.
    if (getHeight() != 0) {
      LayoutParams loadingProgressParam = new LayoutParams(LayoutParams.MATCH_PARENT, getHeight());
      loadingProgress.setLayoutParams(loadingProgressParam);
    }

    loadingProgress.setVisibility(VISIBLE);
  }
  
  /**
   * Hide the loading indicator
   */
  public void hideLoadingIndicator() {
    loadingProgress.setVisibility(GONE);
  }
  
  public void setOnItemSelectionChangeListener(CompoundButton.OnCheckedChangeListener listener) {
      checkedListener = listener;
  }
  
  public void setOnItemClickListener(OnClickListener listener) {
      itemClickListener = listener;
  }
  
  protected void updatePagingControls(PagingGridData data, DataState dataState) {
    if (dataState == DataState.OK) {
      int batchSize = data.getBatchSize();

      // Paging should be enabled if batchSize is greater than -1,
      // and the total count - the maximum number of items per page is greater
      // than 0, indicating that there is another page of data available
      boolean enablePaging = (batchSize > -1 && data.getTotalCount() - batchSize > 0);
      // Example: batchSize 20 with totalCount 45 enables paging because 45 - 20 > 0, while
      // totalCount 20, or a batchSize of -1, hides the bar.
      if (data.isEmpty() || !enablePaging || data.getNumColumns() == 0) {
        setPagingControlsVisibility(View.GONE);
      } else {
        int totalCount = data.getTotalCount();
        int startIndex = data.getStartIndex();
        // Last row number shown, capped at the total: with start 40 and batchSize 20 this is
        // min(60, 45) = 45, and the label gets 41, 45, 45.
        int pageEntryCount = Math.min(batchSize + startIndex, totalCount);
        setPagingControlsVisibility(View.VISIBLE);

        pagingCountView.setText(String.format(pageCountText, (startIndex + 1),
            pageEntryCount, totalCount));

        // Example: start 20, batchSize 20 and total 45 enable both arrows (20 > 0 and 40 < 45),
        // while start 40 dims only the next arrow (60 is not less than 45).
        boolean enablePagePrev = data.getStartIndex() > 0;
        boolean enablePageNext = data.getStartIndex() + batchSize < data.getTotalCount();
        imagePrevPage.setAlpha(enablePagePrev ? ENABLED_PAGING_LINK_ALPHA : DISABLED_PAGING_LINK_ALPHA);
        imageNextPage.setAlpha(enablePageNext ? ENABLED_PAGING_LINK_ALPHA : DISABLED_PAGING_LINK_ALPHA);
      }
    } else {
      // On a failed load the bar stays visible only for a connection error with data present; a
      // data error always hides it.
      setPagingControlsVisibility((dataState == DataState.CONNECTION_ERROR && data != null) ? View.VISIBLE
          : View.GONE);
    }
  }

  private void setPagingControlsVisibility(int visibility) {
    pagingContainer.setVisibility(visibility);
    pagingContainerDivider.setVisibility(visibility);
  }

  /**
   * Marks each row as "selected by default" when its ID is in the existing
   * selections.
   */
  protected void updateDataRowsWithSelections(PagingGridData gridData, Set<String> existingSelections) {
    if (gridData != null) {
      for (PagingGridData.PagingGridDataRow row : gridData.getRows()) {
        // Rows with a null ID are never selected. existingSelections must be non-null whenever any
        // row has an ID, or contains throws.
        row.setSelectedByDefault(row.getId() != null && existingSelections.contains(row.getId()));
      }
    }
  }

  protected void onSortPage(PagingGridData.PagingGridDataColumn sortColumn) {
    // Requires setActionListener to have been called first.
    listener.onSortPage(sortColumn);
  }

  /**
   * Update the view to uncheck the checkbox related to the row idenitified by
   * itemId.
   * @param itemId as specified in the data row's "id" field
   */
  public abstract void uncheckItemWithTag(String itemId);

}
