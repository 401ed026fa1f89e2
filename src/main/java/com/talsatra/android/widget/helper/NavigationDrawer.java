/*
 * Installs a DrawerLayout around an activity's content and runs the drawer for that activity. The
 * constructor moves the existing content into the layout's container, wires list and header taps
 * back to the activity, and reopens the drawer if the saved state says it was open. updateDrawer
 * builds a toggle for each new non-null toolbar and refills the adapter on every call. The
 * activity must forward toggle syncing, configuration changes, state saving and destruction to the
 * matching methods.
 */
package com.talsatra.android.widget.helper;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.squareup.otto.Bus;
import com.talsatra.android.R;
import com.talsatra.android.model.Account;
import com.talsatra.android.ui.adapters.NavigationDrawerListAdapter;

import java.util.List;

/**
 * The home screens' navigation drawer. It wraps the activity's content in drawer_decor: the
 * account header (tapping it manages accounts), the sites the user can switch to, then the menu
 * items; taps go to the activity as a NavigationDrawerListener.
 */
public class NavigationDrawer<A extends AppCompatActivity & NavigationDrawer.NavigationDrawerListener> {

    public interface NavigationDrawerListener {
        void onDrawerItemClick(int drawerItemId);

        void onDrawerSiteClick(String siteUrlStub);

        void onDrawerConfigured(NavigationDrawer drawer);
    }

    /**
     * saveInstanceState stores whether the drawer is open under this key, and the constructor
     * reads it back.
     */
    private static final String BUNDLE_KEY_DRAWER_OPEN = "navigationDrawerOpen";

    private final A activity;
    private final boolean kioskMode;
    private final Bus bus;
    /**
     * Label of the extra site entry that updateDrawer puts first for users of the default home.
     */
    private final String discoverableTempoText;
    private final DrawerLayout drawerLayout;
    private final ListView drawerList;
    private final NavigationDrawerListAdapter adapter = new NavigationDrawerListAdapter();
    /**
     * Null until updateDrawer receives a non-null toolbar; every method that uses it checks for
     * null first.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * The toolbar the current toggle was built for, compared by identity so the toggle is not
     * rebuilt needlessly.
     */
    private Toolbar toolbar;

    public NavigationDrawer(final A activity, boolean kioskMode, Bundle savedInstanceState, Bus bus, String discoverableTempoText) {
        this.activity = activity;
        this.kioskMode = kioskMode;
        this.bus = bus;
        this.discoverableTempoText = discoverableTempoText;

        // Moves the activity's content into the drawer's content frame.
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is moved; a frame with no children gets an
        // empty drawer container.
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        // The content frame is passed only to supply layout params; the drawer is attached after
        // the content has moved.
        drawerLayout = (DrawerLayout) LayoutInflater.from(activity).inflate(R.layout.drawer_decor, contentParent, false);
        if (content != null) {
            // The view must leave its old parent first, because addView rejects a view that still
            // has one.
            contentParent.removeView(content);
            ((ViewGroup) drawerLayout.findViewById(R.id.drawer_container)).addView(content);
        }
        contentParent.addView(drawerLayout);

        drawerList = drawerLayout.findViewById(R.id.drawer_list);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Site rows report their URL stub and all other rows report their id, each after
                // the drawer starts closing.
                NavigationDrawerListAdapter.DrawerItem item = adapter.getItem(position);
                closeDrawer();
                if (item.isSite()) {
                    activity.onDrawerSiteClick(item.getSiteUrlStub());
                } else {
                    activity.onDrawerItemClick(item.getId());
                }
            }
        });
        View header = drawerLayout.findViewById(R.id.drawer_top_container);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A kiosk device stays on its one account.
                if (!NavigationDrawer.this.kioskMode) {
                    closeDrawer();
                    activity.onDrawerItemClick(R.id.drawer_item_manage_accounts);
                }
            }
        });
        if (savedInstanceState != null && savedInstanceState.getBoolean(BUNDLE_KEY_DRAWER_OPEN)) {
            // Opened without animation, so a recreated screen shows the drawer already open.
            drawerLayout.openDrawer(GravityCompat.START, false);
        }
    }

    /**
     * Refills the drawer and sets the toolbar's menu icon that opens it.
     */
    public void updateDrawer(Toolbar toolbar, List<NavigationDrawerListAdapter.DrawerItem> menuItems,
                             List<NavigationDrawerListAdapter.DrawerItem> siteItems,
                             NavigationDrawerListAdapter.DrawerItem selectedSite, int drawerMenuIcon, Account account,
                             boolean showTempoLink, boolean isTempoUser, boolean tempoEnabled) {
        // A null toolbar, or the same toolbar again, keeps the current toggle, so repeated
        // refreshes do not add more drawer listeners.
        if (toolbar != null && toolbar != this.toolbar) {
            this.toolbar = toolbar;
            if (drawerToggle != null) {
                // Removing the old toggle means only the newest one reacts to drawer slides.
                drawerLayout.removeDrawerListener(drawerToggle);
            }
            drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }
        if (drawerToggle != null) {
            // With the standard drawer indicator off, the caller's icon shows instead, and a tap
            // on it opens the drawer through the listener below.
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setHomeAsUpIndicator(drawerMenuIcon);
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDrawer();
                }
            });
        }
        // A copy, so the insertion below does not change the caller's list.
        List<NavigationDrawerListAdapter.DrawerItem> sites = new java.util.ArrayList<>(siteItems);
        // The extra entry needs both flags. It gets the check mark only when no site is selected
        // and the site list is not empty.
        if (showTempoLink && isTempoUser) {
            // The default (non-site) home is listed with the sites; an empty stub selects it.
            sites.add(0, NavigationDrawerListAdapter.DrawerItem.newSiteItem(discoverableTempoText,
                selectedSite == null && !siteItems.isEmpty() ? R.drawable.ic_check_black_24dp : 0, "", tempoEnabled));
        }
        adapter.setItems(sites, menuItems);
        // A null account leaves the header as it was.
        if (account != null) {
            updateDrawerHeader(account);
        }
    }

    public void updateDrawerHeader(Account account) {
        ((TextView) drawerLayout.findViewById(R.id.drawer_title)).setText(account.getIdentity());
        ((TextView) drawerLayout.findViewById(R.id.drawer_sub_title)).setText(account.getServerDisplay());
        // A null icon or cover photo leaves whatever image the view already shows.
        if (account.getIcon() != null) {
            ((ImageView) drawerLayout.findViewById(R.id.drawer_avatar)).setImageBitmap(account.getIcon());
        }
        if (account.getCoverPhoto() != null) {
            ((ImageView) drawerLayout.findViewById(R.id.drawer_cover_photo)).setImageBitmap(account.getCoverPhoto());
        }
    }

    public void setCustomTypeface(Typeface typeface) {
        adapter.setTypeface(typeface);
    }

    /**
     * The view holding the site's logo, shown once a logo is set.
     */
    public ImageView getSiteLogoView() {
        // Calling this makes the logo container visible at once, before any logo is put in it.
        drawerLayout.findViewById(R.id.drawer_site_logo_container).setVisibility(View.VISIBLE);
        return drawerLayout.findViewById(R.id.drawer_site_logo);
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Does nothing until a toggle exists.
     */
    public void syncDrawerToggleState() {
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    public void onConfigurationDrawerToggleChanged(Configuration newConfig) {
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public void saveInstanceState(Bundle outState) {
        // The constructor reads this back under the same key.
        outState.putBoolean(BUNDLE_KEY_DRAWER_OPEN, isDrawerOpen());
    }

    /**
     * Detaches the toggle and the list's click listener, both of which refer to the activity.
     */
    public void onDestroy() {
        if (drawerToggle != null) {
            drawerLayout.removeDrawerListener(drawerToggle);
        }
        drawerList.setOnItemClickListener(null);
    }
}
