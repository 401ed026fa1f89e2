package com.talsatra.android.ui.forms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.FieldHelper;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.HierarchyFieldNode;
import com.torneno.type.cdt.SafeImage;

import java.util.List;

/**
 * A scrolling hierarchy of nodes in levels: the subclass lays the levels out in levelContainer;
 * this base shows each node's image and badge and opens its link when tapped.
 */
public abstract class AbstractHierarchyView extends HorizontalScrollView {

  protected enum NodeType {
    NORMAL, ANCESTOR, TARGET
  }

  /** Turns a node's image into a link, or marks it as having none. */
  protected interface HierarchyNavigationHelper {
    void noLink(String nodeName);

    void enableNav(AbstractCdt link, String nodeName, OnClickListener clickListener);
  }

  protected final ViewGroup levelContainer;
  private FileManager fileManager;
  private FieldHelper<?> helper;
  private ReevaluationEngine engine;

  public AbstractHierarchyView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(getTopLevelLayoutResourceId(), this, true);
    levelContainer = findViewById(R.id.hierarchy_levels);
  }

  public abstract void setNodes(List<HierarchyFieldNode> nodes);

  protected abstract int getTopLevelLayoutResourceId();

  public void setNavigation(FileManager fileManager, FieldHelper<?> helper, ReevaluationEngine engine) {
    this.fileManager = fileManager;
    this.helper = helper;
    this.engine = engine;
  }

  /**
   * Shows the badge when there is one; returns whether it is shown.
   */
  protected boolean updateNodeBadge(String count, TextView badgeText) {
    if (Utils.isStringBlank(count)) {
      badgeText.setVisibility(GONE);
      return false;
    }
    badgeText.setText(count);
    badgeText.setVisibility(VISIBLE);
    return true;
  }

  protected void setNodeImage(SafeImageView imageView, Object image, int width, int height) {
    if (!(image instanceof SafeImage) || ((SafeImage) image).getSource() == null) {
      imageView.setVisibility(GONE);
      return;
    }
    imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    imageView.setFileManager(fileManager);
    imageView.setImageUniqueNameAndSrcUrl(null, ((SafeImage) image).getSource().getValue());
  }

  /**
   * A dynamic link reevaluates the form; another link opens in the screen that handles links.
   */
  protected void setNodeNavigation(View container, HierarchyNavigationHelper navigation, final HierarchyFieldNode node) {
    final Object link = node.getLink();
    if (!(link instanceof AbstractCdt) || helper == null) {
      navigation.noLink(node.getName());
      return;
    }
    navigation.enableNav((AbstractCdt) link, node.getName(), v -> {
      if (link instanceof DynamicLink) {
        helper.onDynamicLinkClicked((DynamicLink) link, engine, getContext());
      } else if (helper.getActivity() instanceof AbstractLinkHandlingActivity) {
        ((AbstractLinkHandlingActivity) helper.getActivity()).onLinkTapped((AbstractCdt) link, node.getName());
      }
    });
  }
}
