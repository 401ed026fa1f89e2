package com.talsatra.android.view.menu;

/**
 * An item a form component adds to the action bar: its id, title, icon and how it shows
 * (a MenuItem.SHOW_AS_ACTION_* value).
 */
public class ActionbarMenuItem {
    private final int id;
    private final int titleId;
    private final int drawableId;
    private final int showAsActionOption;

    public ActionbarMenuItem(int id, int titleId, int drawableId, int showAsActionOption) {
        this.id = id;
        this.titleId = titleId;
        this.drawableId = drawableId;
        this.showAsActionOption = showAsActionOption;
    }

    public int getId() {
        return id;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getShowAsActionOption() {
        return showAsActionOption;
    }
}
