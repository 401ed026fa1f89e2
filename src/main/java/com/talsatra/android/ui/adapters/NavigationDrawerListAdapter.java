/*
 * Backs the navigation drawer's list: setItems puts the site rows first and the menu rows after,
 * and getView draws each DrawerItem with a title, optional subtitle, icon, info icon and progress
 * bar. DrawerItem is immutable and made only through its factory methods, which choose between
 * menu items with an id and site items with a url stub and no id. A row's enabled flag both dims
 * it and tells the list it is not enabled.
 */
package com.talsatra.android.ui.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talsatra.android.databinding.DrawerListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the navigation drawer: the sites the user can switch to, then the menu items.
 */
public class NavigationDrawerListAdapter extends BaseAdapter {

    /**
     * One drawer row: a menu item (with an id) or a site (with its url stub).
     */
    public static final class DrawerItem {
        private final int id;
        private final String title;
        private final String subtitle;
        private final int iconResId;
        private final int infoIconResId;
        private final boolean showInfoIcon;
        private final boolean inProgress;
        /**
         * Set only for sites; a non-null stub is what makes isSite true.
         */
        private final String siteUrlStub;
        private final boolean enabled;

        private DrawerItem(int id, String title, String subtitle, int iconResId, int infoIconResId, boolean showInfoIcon,
                           boolean inProgress, String siteUrlStub, boolean enabled) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.iconResId = iconResId;
            this.infoIconResId = infoIconResId;
            this.showInfoIcon = showInfoIcon;
            this.inProgress = inProgress;
            this.siteUrlStub = siteUrlStub;
            this.enabled = enabled;
        }

        public static DrawerItem newDrawerItem(int id, String title, int iconResId) {
            return newDrawerItem(id, title, null, iconResId);
        }

        public static DrawerItem newDrawerItem(int id, String title, String subtitle, int iconResId) {
            return new DrawerItem(id, title, subtitle, iconResId, 0, false, false, null, true);
        }

        public static DrawerItem newDrawerItemWithInfoIcon(int id, String title, String subtitle, int iconResId,
                                                           int infoIconResId, boolean showInfoIcon) {
            return new DrawerItem(id, title, subtitle, iconResId, infoIconResId, showInfoIcon, false, null, true);
        }

        /**
         * For the data sync row the failure flag drives the info icon, so the icon shows only
         * after a failed sync, while inProgress shows the progress bar.
         */
        public static DrawerItem newDrawerItemForDataSync(int id, String title, String subtitle, int iconResId,
                                                          int infoIconResId, boolean hasFailed, boolean inProgress) {
            return new DrawerItem(id, title, subtitle, iconResId, infoIconResId, hasFailed, inProgress, null, true);
        }

        public static DrawerItem newSiteItem(String name, int iconResId, String siteUrlStub, boolean enabled) {
            // Sites carry View.NO_ID, so every site row has the same id and can only be told apart
            // by its url stub.
            return new DrawerItem(View.NO_ID, name, null, iconResId, 0, false, false, siteUrlStub, enabled);
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public boolean isSite() {
            return siteUrlStub != null;
        }

        public String getSiteUrlStub() {
            return siteUrlStub;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private final List<DrawerItem> items = new ArrayList<>();
    private Typeface typeface;

    /**
     * Replaces all rows with sites before menu items, so when there are sites, position 0 is the
     * first site.
     */
    public void setItems(List<DrawerItem> siteItems, List<DrawerItem> menuItems) {
        items.clear();
        items.addAll(siteItems);
        items.addAll(menuItems);
        notifyDataSetChanged();
    }

    /**
     * A null typeface leaves the title's current typeface as it is rather than resetting it.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the item's own id, so menu rows report their id to the list's item callbacks and
        // site rows report View.NO_ID.
        return items.get(position).id;
    }

    @Override
    public boolean isEnabled(int position) {
        // A disabled row is reported as not enabled to the list, alongside the dimming done in
        // getView.
        return items.get(position).enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is rebound rather than inflated again.
        DrawerListItemBinding binding = convertView == null
            ? DrawerListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            : DrawerListItemBinding.bind(convertView);
        DrawerItem item = items.get(position);
        binding.drawerListTitle.setText(item.title);
        if (typeface != null) {
            binding.drawerListTitle.setTypeface(typeface);
        }
        binding.drawerListSubTitle.setText(item.subtitle);
        binding.drawerListSubTitle.setVisibility(item.subtitle == null ? View.GONE : View.VISIBLE);
        // With no icon the old image is kept but made invisible rather than gone, so the row keeps
        // the icon's space and the titles stay aligned.
        if (item.iconResId != 0) {
            binding.drawerListIcon.setImageResource(item.iconResId);
        }
        binding.drawerListIcon.setVisibility(item.iconResId == 0 ? View.INVISIBLE : View.VISIBLE);
        // The info icon needs both the show flag and a resource; for example, a data sync item
        // that has not failed hides it even when it has a resource.
        binding.drawerInfoIcon.setVisibility(item.showInfoIcon && item.infoIconResId != 0 ? View.VISIBLE : View.GONE);
        if (item.showInfoIcon && item.infoIconResId != 0) {
            binding.drawerInfoIcon.setImageResource(item.infoIconResId);
        }
        binding.drawerListProgressBar.setVisibility(item.inProgress ? View.VISIBLE : View.GONE);
        binding.getRoot().setEnabled(item.enabled);
        // Disabled rows are drawn at 40% opacity.
        binding.getRoot().setAlpha(item.enabled ? 1f : 0.4f);
        return binding.getRoot();
    }
}
