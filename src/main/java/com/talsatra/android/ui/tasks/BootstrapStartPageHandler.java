package com.talsatra.android.ui.tasks;

import com.talsatra.android.ui.HomeActivity;
import com.torneno.type.cdt.AbstractCdt;

/**
 * Where the bootstrap sends the user: a site page, a tab of the default home, or an error.
 */
public interface BootstrapStartPageHandler {
    void onBootstrapLoadSuccessCommon();

    void onBootstrapLoadException(Exception e);

    void onBootstrapLoadFinally(InjectingAsyncTask<?> task);

    void onStartPageError(HomeActivity.UserStartPageError error);

    void onSiteStartPage(String siteUrlStub, String groupUrlStub, String pageUrlStub);

    void onTempoStartPage(String tab, AbstractCdt startPageLink);
}
