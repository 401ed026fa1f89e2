package com.talsatra.android.react.modules;

import android.view.Menu;
import android.view.MenuItem;

import com.talsatra.android.R;
import com.facebook.react.bridge.ReactContext;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Updates the native form action menu from the list of actions sent by React and
 * forwards clicks on those menu items to React.
 */
@Singleton
public class FormActionManager {
    /**
     * Only these three menu ids can be shown, titled or dispatched to React. The names are the
     * keys React uses.
     */
    private static Map<Integer, String> menuIdToNames = ImmutableMap.of(
            R.id.save_action_menu_item, "SAVE",
            R.id.reject_action_menu_item, "REJECT",
            R.id.reassign_action_menu_item, "REASSIGN"
    );

    @Inject
    public FormActionManager() {
    }

    /**
     * Keys in reactMenuItems are action names and values are titles. Actions absent from the map
     * hide their item, and ids missing from the menu are logged and skipped.
     */
    public void updateMenuItems(Menu menu, Map<String, String> reactMenuItems) {
        for (Map.Entry<Integer, String> entry : menuIdToNames.entrySet()) {
            MenuItem menuItem = menu.findItem(entry.getKey());
            if (menuItem == null) {
                Timber.w("Menu item not found: %d: %s", entry.getKey(), entry.getValue());
            } else if (reactMenuItems.containsKey(entry.getValue())) {
                menuItem.setTitle(reactMenuItems.get(entry.getValue()));
                menuItem.setVisible(true);
            } else {
                menuItem.setVisible(false);
            }
        }
    }

    /**
     * Handle the click on one of the menu items
     * @param reactContext - needs to have the ReactContext so it can pass that into the invokeActions
     * @param menuItem - the menu item selected
     * @return whether or not we handled the item
     */
    public boolean handleMenuItem(ReactContext reactContext, MenuItem menuItem) {
        // Returns false for a null context or an unmapped id, leaving the caller to handle the
        // item.
        if (reactContext != null && menuIdToNames.containsKey(menuItem.getItemId())) {
            ReactFormActionsModule.invokeAction(menuIdToNames.get(menuItem.getItemId()), reactContext);
            return true;
        }
        return false;
    }

}
