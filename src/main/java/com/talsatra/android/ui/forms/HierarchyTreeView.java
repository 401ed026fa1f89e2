/*
 * Renders a path through a hierarchy as stacked horizontal rows of node cards and scrolls the
 * highlighted column to the middle. setNodes walks the path list, adds one row for the first node,
 * then adds one row for the children of each node that has any, and highlights the next path node
 * within each row. Each row it builds also records its highlighted index and size in a fresh
 * AlignmentStrategy. Once every row is in levelContainer, the strategy sets each row's left margin
 * so the highlighted or middle cards line up in one column. A posted runnable then scrolls that
 * column to the view's center.
 */
package com.talsatra.android.ui.forms;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsatra.android.R;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.HierarchyFieldNode;
import com.google.common.collect.Lists;

import java.util.List;

public class HierarchyTreeView extends AbstractHierarchyView {

    /**
     * Width in pixels of one node card; every row's column arithmetic assumes all cards share it.
     */
    private final int nodeWidth;
    private final int bracketPadding;
    private final int imageWidth;
    private final int imageHeight;
    private final int countMargin;
    private final int otherBadgeTextColor;
    /**
     * Rebuilt on each setNodes call; getHierarchyLevelView appends one entry per row, so its
     * entries match levelContainer's children one to one.
     */
    AlignmentStrategy strategy;

    public HierarchyTreeView(Context context) {
        super(context);
        Resources res = context.getResources();
        imageWidth = res.getDimensionPixelSize(R.dimen.hierarchy_node_image_width);
        imageHeight = res.getDimensionPixelSize(R.dimen.hierarchy_node_image_height);
        countMargin = res.getDimensionPixelSize(R.dimen.hierarchy_node_decorator_margin);
        bracketPadding = res.getDimensionPixelSize(R.dimen.hierarchy_node_bracket_padding);
        otherBadgeTextColor = res.getColor(R.color.hierarchy_tree_badge_other_text_color);
        nodeWidth = res.getDimensionPixelSize(R.dimen.hierarchy_tree_node_true_width);
    }

    @Override
    public void setNodes(List<HierarchyFieldNode> nodes) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clears rows from any earlier call, so a null or empty list leaves the view blank.
        levelContainer.removeAllViews();

        if (nodes == null || nodes.isEmpty()) {
            return;
        }

        // Must exist before the first getHierarchyLevelView call, which adds row data to it.
        strategy = new AlignmentStrategy();

        // With a one-node path the root is the end of the path and gets the target style;
        // otherwise it is styled as an ancestor. Its null badge hides the root row's connector.
        boolean isTarget = nodes.size() == 1;
        //The root level shows only the first node.
        levelContainer.addView(getHierarchyLevelView(Lists.newArrayList(nodes.get(0)), nodes.get(0), null, isTarget, inflater, levelContainer));

        for (int i = 0; i < nodes.size(); i++) {
            HierarchyFieldNode hierarchyLevel = nodes.get(i);
            // Leaf nodes add no row, but the loop continues so later path nodes with children are
            // still shown.
            if (hierarchyLevel.getChildren() == null || hierarchyLevel.getChildren().isEmpty()) {
                continue;
            }

            HierarchyFieldNode targetNode;
            // The row of node i's children highlights path node i+1, as target only when its id
            // matches the last path node's id, else as ancestor. The last path node has no
            // successor, so its children row highlights nothing.
            if (i < nodes.size() - 1) {
                targetNode = nodes.get(i + 1);
                isTarget = targetNode.getId().equals(nodes.get(nodes.size() - 1).getId());
            } else {
                targetNode = null;
            }
            ViewGroup levelView = getHierarchyLevelView(hierarchyLevel.getChildren(),
                    targetNode, hierarchyLevel.getBadge(), isTarget, inflater, levelContainer);
            levelContainer.addView(levelView);
        }

        //Now that everything has been populated, correctly position the levels so that things are padded correctly to be centered.
        int centerNodePosition = strategy.applyMargins(levelContainer, nodeWidth);

        // The offset is zero when the strategy set no margins or the shared column is the
        // leftmost; then no scroll is needed.
        if (centerNodePosition > 0) {
            //Now we need to scroll over until the center node is at the center of the view.
            post(new Runnable() {
                @Override
                public void run() {
                    // Runs after layout so getMeasuredWidth is known. Example: offset 800,
                    // nodeWidth 200, bracketPadding 16 and width 1000 scroll by 800 + 100 + 16 -
                    // 500 = 416 pixels.
                    int realNodeCenter = centerNodePosition + nodeWidth / 2;
                    int halfViewWidth = getMeasuredWidth() / 2;
                    HierarchyTreeView.this.scrollBy(realNodeCenter + bracketPadding - halfViewWidth, 0);
                }
            });
        }
    }

    //All nodes are assumed to be of the same width.
    private ViewGroup getHierarchyLevelView(List<HierarchyFieldNode> nodesInLevel, HierarchyFieldNode targetNode, String badge,
                                            boolean isTarget, LayoutInflater inflater, ViewGroup parent) {

        // Inflates one row without attaching it, adds a card per node, marks the card whose id
        // matches targetNode, places the connector over the marked or middle card and records the
        // row in strategy; setNodes attaches the result.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.hierarchy_tree_level, parent, false);
        ViewGroup nodeContainer = view.findViewById(R.id.hierarchy_level);
        ViewGroup connector = view.findViewById(R.id.hierarchy_level_connector);

        // A null badge means no connector above the row; the root row and rows whose parent has no
        // badge get this.
        if (null == badge) {
            connector.setVisibility(GONE);
            nodeContainer.setBackgroundResource(R.color.transparent);
        }

        int targetNodeIndex = -1;
        for (int i = 0; i < nodesInLevel.size(); i++) {
            HierarchyFieldNode node = nodesInLevel.get(i);
            NodeType nodeType = NodeType.NORMAL;
            View nodeView;

            // The matched card is built from targetNode rather than from the row's own entry.
            if (null != targetNode && node.getId().equals(targetNode.getId())) {
                nodeType = isTarget ? NodeType.TARGET : NodeType.ANCESTOR;
                nodeView = getNodeView(targetNode, nodeType, inflater, nodeContainer);
            } else {
                nodeView = getNodeView(node, nodeType, inflater, nodeContainer);
            }
            nodeContainer.addView(nodeView);
            // Remembers the matched card's column; -1 means no card in this row is on the path.
            if (null != node.getId() && null != targetNode && node.getId().equals(targetNode.getId())) {
                targetNodeIndex = i;
            }
        }

        // Example without a match: 4 cards give targetPos 2 and pushLeft, so leftMargin is 2w +
        // countMargin - w/2; 3 cards give targetPos 1 and no shift.
        int targetPos = targetNodeIndex != -1 ? targetNodeIndex : (nodesInLevel.size() / 2);
        boolean pushLeft = targetNodeIndex == -1 && nodesInLevel.size() % 2 == 0;

        //Line the connector up with the target node, or the middle of the level if there is none.
        int leftMargin = targetPos * nodeWidth + countMargin - (pushLeft ? nodeWidth / 2 : 0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) connector.getLayoutParams();
        layoutParams.setMargins(leftMargin, 0, 0, 0);
        // Row data is appended in build order, which applyMargins relies on to pair entries with
        // container children.
        strategy.addLevelData(new LevelAlignmentData(targetNodeIndex, nodesInLevel.size()));
        return view;
    }

    /**
     * Inflates a card, gives TARGET and ANCESTOR cards their own backgrounds while NORMAL keeps
     * the layout's, then fills its text, badge, image and click handling.
     */
    private ViewGroup getNodeView(HierarchyFieldNode node, NodeType type, LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.hierarchy_tree_node, parent, false);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.hierarchy_tree_node_view);
        if (type == NodeType.TARGET) {
            container.setBackgroundResource(R.drawable.hierarchy_node_target_list);
        } else if (type == NodeType.ANCESTOR) {
            container.setBackgroundResource(R.drawable.hierarchy_node_ancestor_list);
        }

        ((TextView) view.findViewById(R.id.node_name)).setText(node.getName());
        ((TextView) view.findViewById(R.id.node_description)).setText(node.getDescription());
        ((TextView) view.findViewById(R.id.node_details)).setText(node.getDetails());
        updateNodeBadge(node.getBadge(), (TextView) view.findViewById(R.id.hierarchy_node_badge_text), type);
        SafeImageView imageView = view.findViewById(R.id.node_image);
        imageView.setUseRoundedCorners(true);
        setNodeNavigation(container, getNavigationHelper(imageView), node);
        setNodeImage(imageView, node.getImage(), imageWidth, imageHeight);
        return view;
    }

    /**
     * Restyles the badge only when the base class returns true: NORMAL cards get the other
     * background and otherBadgeTextColor, TARGET and ANCESTOR cards the highlighted background
     * with opaque white text.
     */
    protected void updateNodeBadge(String count, TextView badgeText, NodeType nodeType) {
        if (super.updateNodeBadge(count, badgeText)) {
            if (nodeType == NodeType.NORMAL) {
                badgeText.setBackgroundResource(R.drawable.hierarchy_tree_badge_background_other);
                badgeText.setTextColor(otherBadgeTextColor);
            } else {
                badgeText.setBackgroundResource(R.drawable.hierarchy_tree_badge_background_highlighted);
                badgeText.setTextColor(0xffffffff);
            }
        }
    }

    /**
     * Callbacks for setNodeNavigation: a node without a link leaves the image unclickable and
     * without background, a linked node gets the image background and the given click listener.
     */
    private HierarchyNavigationHelper getNavigationHelper(final SafeImageView imgView) {
        return new HierarchyNavigationHelper() {

            @Override
            public void noLink(String nodeName) {
                imgView.setClickable(false);
                imgView.setBackgroundDrawable(null);
            }

            @Override
            public void enableNav(AbstractCdt link, String nodeName, OnClickListener
                    clickListener) {
                imgView.setBackgroundResource(R.drawable.hierarchy_node_image_bg);
                imgView.setOnClickListener(clickListener);
            }
        };
    }

    @Override
    protected int getTopLevelLayoutResourceId() {
        return R.layout.hierarchy_tree;
    }

    /**
     * Per-row alignment input: centerIndex is the highlighted card's index or -1, and numNodes is
     * the row's card count.
     */
    private static class LevelAlignmentData {
        int centerIndex;
        int numNodes;

        public LevelAlignmentData(int centerIndex, int numNodes) {
            this.centerIndex = centerIndex;
            this.numNodes = numNodes;
        }
    }

    private static class AlignmentStrategy {
        List<LevelAlignmentData> levels;

        public AlignmentStrategy() {
            levels = Lists.newArrayList();
        }

        public void addLevelData(LevelAlignmentData data) {
            levels.add(data);
        }

        //Apply the margins to figure everything out now all of the data has been added.  This is a bit complicated.
        public int applyMargins(ViewGroup container, int nodeTrueWidth) {
            // Returns 0 and sets no margins when the row count and the recorded data count differ.
            if (container.getChildCount() != levels.size()) {
                return 0;
            }

            // maxIndex is the shared column, counted from the left, that each row's center card
            // must occupy; totalElements is the grid width in columns so far. Rows are scanned
            // bottom-up, so deeper rows fix the column first.
            int maxIndex = -1;
            int totalElements = 0;
            for (int i = levels.size() - 1; i >= 0; i--) {
                LevelAlignmentData data = levels.get(i);
                //For the first level processed without center data, start from the exact middle based on the
                //number of nodes in the level.
                if (data.centerIndex < 0 && totalElements == 0) {
                    // The bottom row, scanned first, seeds maxIndex from its middle card or its
                    // highlighted card.
                    maxIndex = data.numNodes / 2;
                }
                if (data.centerIndex >= 0 && totalElements == 0) {
                    maxIndex = data.centerIndex;
                }

                if (data.centerIndex >= 0) { //balancing level
                    //compare the elements on each side of the center of this level to the existing columns.
                    int leftSide = totalElements - (maxIndex + 1);
                    int totalSpaceLeft = totalElements - leftSide - 1;
                    int leftSideTail = data.numNodes - (data.centerIndex + 1);
                    int totalSideTail = data.numNodes - leftSideTail - 1;
                    // Too many cards left of the center widens the grid and moves the shared
                    // column right. Example: a bottom row of 3 unmarked cards gives maxIndex 1 and
                    // totalElements 3; a row of 5 with center 4 has 4 cards left against 1 column,
                    // so both grow by 3, to maxIndex 4 and totalElements 6.
                    if (totalSideTail > totalSpaceLeft) {
                        int neededPush = totalSideTail - totalSpaceLeft;
                        totalElements += neededPush;
                        maxIndex += neededPush;
                    }
                    // Too many cards right of the center only widens the grid; the column stays
                    // put.
                    if (leftSideTail > leftSide) {
                        totalElements += leftSideTail - leftSide;
                    }
                } else {
                    // A row with no highlighted card only widens the grid to its own size.
                    if (data.numNodes > totalElements) {
                        totalElements = data.numNodes;
                    }
                }
            }

            for (int i = 0; i < container.getChildCount(); i++) {
                LevelAlignmentData data = levels.get(i);
                int currentCenter = data.centerIndex;

                if (currentCenter < 0) {
                    currentCenter = data.numNodes / 2;
                }
                boolean pushLeft = data.centerIndex < 0 && data.numNodes % 2 == 0;

                View levelView = container.getChildAt(i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) levelView.getLayoutParams();
                // Places the row's center card in column maxIndex; continuing the example, the
                // root row (center 0) gets 4w, the five-card row 0 and the three-card row 3w. Even
                // rows without a match shift a further half card.
                int nodeCenter = (maxIndex - currentCenter) * nodeTrueWidth;
                nodeCenter += pushLeft ? (nodeTrueWidth / 2) : 0;
                params.setMargins(nodeCenter, 0, 0, 0);
            }
            // Pixel offset of the shared column's left edge, which setNodes scrolls to the center.
            return maxIndex * nodeTrueWidth;
        }
    }
}
