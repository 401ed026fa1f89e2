package com.talsatra.android.ui.forms;

import android.content.Context;
import android.widget.LinearLayout;

import com.talsatra.android.model.Link;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.ui.FieldHelper;

import java.util.List;

/**
 * A LinkView supporting multiple link fields. The order of the fields in the component is determined
 * by the list passed in, which assumes to be the order they originated from on the expression definition.
 * // FYI, this is not address the case where you render links of multiple types (eg type links and picker links)
 * // in the same component because of the complexities it currently introduces. It similarly does not address
 * // multiple link labels for the same reason.
 */
public class MultipleLinkView extends LinearLayout {
  /**
   * The same id is also handed to every child LinkView.
   */
  final String componentId;

  public MultipleLinkView(Context context,
                          List<Link> links,
                          String compId,
                          FileManager fileManager,
                          FieldHelper<?> fieldHelper) {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.componentId = compId;
    // Links are added in list order. An empty list leaves the layout with no children.
    for (Link link: links) {
      LinkView linkView = new LinkView(context, link, fileManager, fieldHelper, compId);
      // If there is only a single link, this is the same as rendered linkView, which lacks the padding
      if (links.size() == 1) {
        linkView.setPadding(0, 0, 0, 0);
      }
      addView(linkView);
    }
  }

  public String getComponentId() {
    return componentId;
  }
}
