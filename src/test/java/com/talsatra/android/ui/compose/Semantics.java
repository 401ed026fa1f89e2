/*
 * Finds the Compose root in an activity's view hierarchy by a depth-first search for
 * ViewRootForTest, then flattens its unmerged semantics tree into a list in pre-order. Reads each
 * node's text and test tag from its semantics config. Each lookup calls nodes, which first idles
 * the main looper, so it sees the latest composition. click runs a node's OnClick action and idles
 * again so its effects settle before the caller asserts.
 */
package com.talsatra.android.ui.compose;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Reads and taps a Compose screen through its semantics tree, as the ui-test library would. */
public final class Semantics {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Semantics() {
    }

    /** Every semantics node of the activity's Compose content, in tree order. */
    public static List<SemanticsNode> nodes(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<SemanticsNode> nodes = new ArrayList<>();
        // The unmerged tree keeps each text as its own node instead of folding it into a clickable
        // parent. An activity with no Compose content makes root return null, so this line throws
        // NullPointerException.
        collect(root(activity.getWindow().getDecorView()).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        return nodes;
    }

    /**
     * Children are searched in index order and the first match wins; the method returns null when
     * the subtree holds no Compose root.
     */
    private static ViewRootForTest root(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest root = root(((ViewGroup) view).getChildAt(i));
                if (root != null) {
                    return root;
                }
            }
        }
        return null;
    }

    /**
     * Each parent is added before its children, which gives the pre-order that texts and
     * clickableWithText depend on.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    public static String text(SemanticsNode node) {
        // A null default lets nodes without Text yield null instead of failing.
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        // Only the first AnnotatedString is used, so a node with several text parts reports its
        // first; an empty list counts as no text.
        return text == null || text.isEmpty() ? null : text.get(0).getText();
    }

    public static String tag(SemanticsNode node) {
        // This is null for untagged nodes; withTag calls tag.equals on the wanted tag, so a null
        // never matches.
        return node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null);
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            if (text(node) != null) {
                texts.add(text(node));
            }
        }
        return texts;
    }

    public static SemanticsNode withTag(Activity activity, String tag) {
        for (SemanticsNode node : nodes(activity)) {
            if (tag.equals(tag(node))) {
                return node;
            }
        }
        // An AssertionError makes a missing tag fail the test with its name.
        throw new AssertionError("no node tagged " + tag);
    }

    /** The clickable row holding the text, or the node itself when it takes clicks. */
    public static SemanticsNode clickableWithText(Activity activity, String text) {
        for (SemanticsNode node : nodes(activity)) {
            if (text.equals(text(node))) {
                SemanticsNode at = node;
                // The search climbs from a matching text node to the nearest ancestor with
                // OnClick. For a label inside a clickable row, it returns the row.
                while (at != null && !at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    at = at.getParent();
                }
                // If no ancestor takes clicks, the search goes on to the next node showing the
                // same text.
                if (at != null) {
                    return at;
                }
            }
        }
        throw new AssertionError("nothing clickable shows " + text);
    }

    @SuppressWarnings("unchecked")
    public static void click(SemanticsNode node) {
        // Unlike the lookups above, OnClick is read without a default, so the node must carry that
        // action.
        AccessibilityAction<Function0<Boolean>> action =
                node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        // The Boolean returned by the action is ignored.
        action.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
