/*
 * Runs the bootstrap sequence off the main thread and turns its outcome into a BootstrapResult.
 * call() starts the offline fetch timer and fetches the bootstrap to get a SessionManager. It then
 * initializes that session's type service and caches dynamic offline data with the session's uri
 * templates and the app locale. Finally it marks the timer and maps the session's start-page link
 * through toBootstrapResult. The static mapping reads no injected state, so it works without a
 * task instance.
 */
package com.talsatra.android.ui.tasks;

import android.content.Context;

import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.model.BootstrapResult;
import com.talsatra.android.model.StartPageType;
import com.talsatra.android.service.FeedService;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.offline.SailEnvironmentService;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.android.utils.OfflineDataFetchTimer;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.NavigationNodeLink;
import com.torneno.type.cdt.SiteLink;
import com.torneno.type.cdt.SitePageLink;
import com.torneno.type.cdt.TempoActionsTabLink;
import com.torneno.type.cdt.TempoNewsTabLink;
import com.torneno.type.cdt.TempoRecordsTabLink;
import com.torneno.type.cdt.TempoReportsTabLink;
import com.torneno.type.cdt.TempoTasksTabLink;

import javax.inject.Inject;

/**
 * Starts the session of the current account from its bootstrap, caches what offline forms need
 * (types, rules, calendars), and tells where the user's start page is.
 */
public class InitializeFromBootstrapTask extends TalsatraAsyncTask<BootstrapResult> {

    @Inject
    FeedService feedService;
    @Inject
    SailEnvironmentService sailEnvironmentService;
    @Inject
    OfflineDataFetchTimer offlineDataFetchTimer;
    @Inject
    TalsatraPreferences preferences;
    @Inject
    LocaleProvider localeProvider;

    public InitializeFromBootstrapTask(Context context) {
        super(context);
        // Injection runs after super(context) has stored the context, which
        // getApplicationComponent reads.
        getApplicationComponent().inject(this);
    }

    @Override
    public BootstrapResult call() throws Exception {
        // Started before the bootstrap request so the measured time includes it; if any later step
        // throws, bootstrapTypesAndRulesDownloaded is never reached and the task fails.
        offlineDataFetchTimer.start();
        SessionManager session = feedService.fetchBootstrapAndInitSession();
        session.initializeTypeService(context);
        sailEnvironmentService.cacheDynamicOfflineData(session.getUriTemplateProvider(), localeProvider.appLocale());
        offlineDataFetchTimer.bootstrapTypesAndRulesDownloaded();
        return toBootstrapResult(session.getUserStartPageLink());
    }

    /**
     * A site, site page or navigation node link starts on that page; a tempo tab link on that tab;
     * no link means no start page, and any other link is an invalid start page.
     */
    static BootstrapResult toBootstrapResult(AbstractCdt link) {
        // A null start link gives NONE with every field null, the link included.
        if (link == null) {
            return new BootstrapResult(null, null, null, null, null, StartPageType.NONE);
        }
        if (link instanceof SiteLink) {
            return new BootstrapResult(((SiteLink) link).getUrlStub(), null, null, null, link, StartPageType.SITES);
        }
        if (link instanceof SitePageLink) {
            SitePageLink pageLink = (SitePageLink) link;
            return new BootstrapResult(pageLink.getSiteUrlStub(), null, pageLink.getPageUrlStub(), null, link, StartPageType.SITES);
        }
        if (link instanceof NavigationNodeLink) {
            NavigationNodeLink nodeLink = (NavigationNodeLink) link;
            // Example: a NavigationNodeLink fills the base, group and page stubs, where a SiteLink
            // fills only the first and a SitePageLink the first and third.
            return new BootstrapResult(nodeLink.getBaseUrlStub(), nodeLink.getGroupUrlStub(), nodeLink.getPageUrlStub(),
                null, link, StartPageType.SITES);
        }
        // Tempo tab types are tested only after the three site types; the tab name goes in the
        // fourth field and every stub stays null.
        String tab = tempoTab(link);
        if (tab != null) {
            return new BootstrapResult(null, null, null, tab, link, StartPageType.TEMPO);
        }
        return new BootstrapResult(null, null, null, null, link, StartPageType.INVALID);
    }

    /**
     * Maps each of the five Tempo tab link types to its tab name, and any other type, null
     * included, to null.
     */
    private static String tempoTab(AbstractCdt link) {
        if (link instanceof TempoNewsTabLink) {
            return "news";
        } else if (link instanceof TempoTasksTabLink) {
            return "tasks";
        } else if (link instanceof TempoRecordsTabLink) {
            return "records";
        } else if (link instanceof TempoReportsTabLink) {
            return "reports";
        } else if (link instanceof TempoActionsTabLink) {
            return "actions";
        }
        return null;
    }
}
