package com.talsatra.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A simple Checkable implementation that forwards commands
 * to its child.
 *
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private Checkable view;
    private boolean traversed;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Attempt to find a Checkable that this object passes its
     * calls onto.
     * @return A Checkable to pass the calls onto, otherwise null.
     */
    private Checkable getCheckableView() {
        // not traversed yet, but potentially a view could be found
        if(!traversed) {
            // Is there a Checkable within here?
            View maybeCheckableView = this.findViewById(android.R.id.text1);
            // Only the child with android.R.id.text1 is considered. If it is missing or not
            // Checkable, the lookup is never retried, even if children are added later.
            if(maybeCheckableView instanceof Checkable)
                this.view = ((Checkable)maybeCheckableView);

            // Only attempt to retrieve the Checkable once, because findViewById()
            // is an expensive operation.
            traversed = true;
        }

        // Null when no Checkable child was found.
        return view;
    }

    /**
     * Get the current text of this View.
     * @return A str object with the data contained in the Checkable
     * child, or null if one is not found.
     */
    public String getText() {
        // Returns null unless the Checkable child is also a TextView.
        Checkable maybeCheckableView = getCheckableView();

        // check to see if this is a text-containing view
        if (maybeCheckableView instanceof TextView) {
            TextView textView = (TextView) maybeCheckableView;
            return textView.getText().toString();
        }

        return null;
    }

    /*
    *
    * Passthrough methods
    *
    */

    @Override
    public boolean isChecked() {
        // Reports unchecked when there is no child to ask.
        return this.getCheckableView() != null && this.getCheckableView().isChecked();
    }

    @Override
    public void setChecked(boolean b) {
        // Does nothing without a Checkable child.
        if(this.getCheckableView() != null)
            this.getCheckableView().setChecked(b);
    }

    @Override
    public void toggle() {
        // Toggles by setting the opposite of the child's current state rather than calling the
        // child's toggle.
        if(this.getCheckableView() != null)
            this.getCheckableView().setChecked(!this.getCheckableView().isChecked());
    }
}
