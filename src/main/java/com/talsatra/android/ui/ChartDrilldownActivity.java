package com.talsatra.android.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.talsatra.android.model.forms.AbstractChartField;
import com.talsatra.android.model.forms.ComponentCreatorFactory;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.type.ParcelableComponent;
import com.talsatra.android.widget.ChartWebViewProvider;
import com.talsatra.android.ui.tasks.TaskHolder;

import javax.inject.Inject;

/**
 * A chart of a form or report at full size: the chart of the component in CHART_COMPONENT under the title in TITLE,
 * drawn once the screen has its size. A tapped point opens its link; a dynamic link goes back to the form, which
 * reevaluates with it (DYNAMIC_LINK_IN_CHART).
 */
public class ChartDrilldownActivity extends AbstractLinkHandlingActivity {
  @Inject
  ChartWebViewProvider webViewProvider;

  @Inject
  SessionManager session;

  private final TaskHolder<ChartDrilldownActivity> taskHolder = new TaskHolder<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    taskHolder.attach(this);
    setTitle(getIntent().getStringExtra("TITLE"));
    final FrameLayout container = new FrameLayout(this);
    setContentView(container);
    final ParcelableComponent chart = getIntent().getParcelableExtra("CHART_COMPONENT");
    final AbstractChartField field = (AbstractChartField) new ComponentCreatorFactory()
        .getComponentCreator(chart.getComponent(session.getTypeService()), null);
    container.post(() -> container.addView(
        field.getChartView(getLayoutInflater(), container, this, webViewProvider, false)));
  }

  @Override
  protected void onDestroy() {
    taskHolder.detach();
    super.onDestroy();
  }

  @Override
  public TaskHolder<?> getTaskHolder() {
    return taskHolder;
  }
}
