/*
 * Parses a record's feed links into navigation filters, a news URI, embedded UI strings and an
 * embedded error, then, in a second step, turns the embedded header and summary strings into typed
 * UI objects. The constructor runs updateFilters over the feed links, which fills the string
 * fields and a first filter list. processUi must run after that, because it reads those strings
 * and may replace the filter list with one built from the header's dashboard tabs. Filter rels
 * come in two forms, "filter-"-prefixed ones from links and bare dashboard names from tabs, so the
 * lookup methods accept both.
 */
package com.talsatra.android.model.records;

import android.net.Uri;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.Utils;
import com.talsatra.android.model.JsonFeed;
import com.talsatra.android.model.Link;
import com.talsatra.android.model.NavigationItem;
import com.talsatra.android.model.forms.ComponentCreatorFactory;
import com.talsatra.android.model.forms.DynamicUserInterface;
import com.talsatra.android.model.forms.FieldContainerWrapper;
import com.talsatra.android.model.relatedactions.RelatedAction;
import com.talsatra.android.service.TypeService;
import com.talsatra.uri.RecordUriTemplate;
import com.talsatra.uri.UriTemplateProvider;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.ContentLayout;
import com.torneno.type.cdt.RecordChrome;
import com.torneno.type.cdt.RecordLink;
import com.torneno.type.cdt.RecordViewHeader;
import com.torneno.type.cdt.TabButtonGroup;
import com.torneno.type.cdt.TabButtonWidget;
import com.torneno.type.cdt.UiConfig;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.converter.HttpMessageNotReadableException;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordDetailsFeed {
    /**
     * Positional placeholders filled by constructRecordNewsUri with values that are already
     * URI-encoded, which is why the result is set with encodedQuery and not encoded again.
     */
    private static final String QUERY_FORMAT = "t=e,x,b,f&m=menu-records&s=mt&recordTypeStub=%1$s&opaqueRecordId=%2$s&dashboardUrlStub=news";

    // The link rel that contains the base news URI
    private static final String REL_MENU_NEWS = "menu-news";
    private static final String REL_RECORD_NEWS = "filter-news";
    private static final String REL_RECORD_HEADER = "record-header";

    // Dashboard name of the news tab in the record chrome
    private static final String REL_REACT_NEWS = "news";

    /**
     * A link with this rel carries one embedded item, told apart by its first extension name,
     * which is matched against the three constants below; any other extension name is ignored.
     */
    private static final String EMBEDDED_UIS_CONTAINER = "x-embedded-uis";
    private static final String EMBEDDED_HEADER = "x-embedded-header";
    private static final String EMBEDDED_SUMMARY = "x-embedded-summary";
    private static final String EMBEDDED_ERROR = "x-error-message";

    // Title taken from the record-header link, used when the feed has no title
    private String title;

    /**
     * Set by processUi from the record chrome; getEmbeddedHeaderUiString returns the header string
     * only while this is true, so it returns null before processUi runs.
     */
    private boolean containsHeaderUi;
    private boolean isHeaderFixed;
    /**
     * Starts as an empty list and is replaced by processUi with either the chrome's related
     * actions or the header's menu actions.
     */
    private List<Object> relatedActionLinks = Lists.newArrayList();
    private String embeddedSummaryUiString;
    private String embeddedHeaderUiString;
    private DynamicUserInterface embeddedSummaryUi;
    /**
     * Raw JSON text of the embedded error; its message and title are parsed out into errorMessage
     * and errorTitle, and its presence alone drives isHasEmbeddedError.
     */
    private String embeddedError;
    private String errorMessage;
    private String errorTitle;
    private String feedTitle;
    private List<NavigationItem> filters;
    private List<RelatedAction> currentActions;
    /**
     * Set from a menu-news link with query and fragment removed; constructRecordNewsUri appends
     * its own query to it.
     */
    private Uri baseNewsUri;
    /**
     * Built from the filter-news link; a separate item with equal values is also added to filters,
     * and buildReactFilters reuses this one for the news tab.
     */
    private NavigationItem newsFilter;

    /**
     * feedTitle may be null, in which case getTitle falls back to the record-header link title.
     */
    public RecordDetailsFeed(JsonFeed feed) {
        this.feedTitle = feed.getTitle();
        this.updateFilters(Lists.newArrayList(feed.getLinks()));
    }

    /**
     * Needs at least four path segments and a non-null baseNewsUri, so a menu-news link must come
     * before the filter-news link in the list given to updateFilters. Example: segments [s,
     * records, acct, 42, news, feed] give size 6, so index 2 yields the type stub "acct" and index
     * 3 the id "42".
     */
    private Uri constructRecordNewsUri(Uri newsFilterUri) {
        // The record type stub and opaque record id are taken by their position in the URI path
        String recordTypeStub = null;
        String opaqueRecordId = null;

        final List<String> paths = newsFilterUri.getPathSegments();
        recordTypeStub = Uri.encode(paths.get(paths.size() - 4));
        opaqueRecordId = Uri.encode(paths.get(paths.size() - 3));

        return baseNewsUri.buildUpon().encodedQuery(String.format(QUERY_FORMAT, recordTypeStub, opaqueRecordId)).build();
    }

    /**
     * Rebuilds filters from scratch on each call, but keeps other fields from earlier calls when
     * no link overwrites them. Links are handled in list order, and one link can match more than
     * one of the branches below.
     */
    public void updateFilters(List<Link> links) {
        filters = new ArrayList<>();
        for (Link link : links) {
            String rel = link.getRel();

            // Get the UI components, embedded in the feed
            if (rel.equals(EMBEDDED_UIS_CONTAINER)) {
                String extensionName = link.getFirstExtensionName();
                if (extensionName.equals(EMBEDDED_HEADER)) {
                    embeddedHeaderUiString = link.getFirstExtensionValue();
                } else if (extensionName.equals(EMBEDDED_SUMMARY)) {
                    embeddedSummaryUiString = link.getFirstExtensionValue();
                } else if (extensionName.equals(EMBEDDED_ERROR)) {

                    // Both keys are read with getString, so a missing "message" or "title" also
                    // lands in the catch; errorMessage may already be set when a missing title
                    // throws.
                    try {
                        embeddedError = link.getFirstExtensionValue();
                        final JSONObject jsonError = new JSONObject(embeddedError);
                        errorMessage = jsonError.getString("message");
                        errorTitle = jsonError.getString("title");
                    } catch (final JSONException e) {
                        throw new HttpMessageNotReadableException("The response could not be parsed as a JSONObject", e);
                    }
                }
            } else if (rel.equals(REL_MENU_NEWS)) {
                baseNewsUri = link.getHref().buildUpon().clearQuery().fragment(null).build();
            }

            Uri href = null;
            // Every filter- link, including filter-news, is added to filters with its rel kept as
            // is, for example "filter-news".
            if (rel.startsWith("filter-")) {
                if (rel.equals(REL_RECORD_NEWS)) {
                    href = constructRecordNewsUri(link.getHref());
                    newsFilter = new NavigationItem(link.getTitle(), href, rel);
                } else {
                    href = link.getHref();
                }
                filters.add(new NavigationItem(link.getTitle(), href, rel));
            }
            // Not part of the chain above, so a record-header link is checked here whatever else
            // it matched.
            if(link.getRel().equals(REL_RECORD_HEADER)){
                title = link.getTitle();
            }
        } // End foreach
    }

    public String getTitle() {
        // Only a null feed title falls back; an empty feed title is returned unchanged.
        return feedTitle == null ? title : feedTitle;
    }

    public boolean isHasEmbeddedError() {
        return !Utils.isStringBlank(embeddedError);
    }

    /**
     * A header string alone does not make the feed embedded style; a summary or an error string
     * does.
     */
    public boolean isEmbeddedStyle() {
        return !Utils.isStringBlank(embeddedSummaryUiString) || !Utils.isStringBlank(embeddedError);
    }

    /**
     * The header string goes from JSON to a typed value to a CDT model and is then cast to
     * UiConfig, so any other model type fails with ClassCastException. When skipSummary is true
     * the summary fields keep their earlier values.
     */
    public void processUi(UriTemplateProvider uriTemplateProvider, TypeService typeService, DeviceAttributes deviceAttributes, boolean skipSummary) {
        if (!Utils.isStringBlank(embeddedHeaderUiString)) {
            UiConfig uiConfig = (UiConfig) CdtModelFactory.create(
                Utils.getIsTypedValue(JsonConverter.fromJson(embeddedHeaderUiString, JsonContextCreator.create(typeService)),
                    typeService), typeService);

            final Object ui = uiConfig.getUi();
            if (ui instanceof ContentLayout) {
                final ContentLayout l = (ContentLayout) ui;
                final RecordChrome recordChrome = extractRecordChrome(l);
                if (recordChrome != null) {
                    relatedActionLinks = recordChrome.getRelatedActions();
                    // Replaces the link-built filters with tab-built ones; if dashboards is not a
                    // TabButtonGroup, the filters from updateFilters stay.
                    if (recordChrome.getDashboards() instanceof TabButtonGroup) {
                        final TabButtonGroup tabButtonGroup = (TabButtonGroup) recordChrome.getDashboards();
                        setFilters(buildReactFilters(tabButtonGroup, uriTemplateProvider));
                    }
                    containsHeaderUi = recordChrome.getHeaderUi() != null;
                    isHeaderFixed = recordChrome.isIsHeaderFixed();
                } else {
                    Timber.w("Got ContentLayout without RecordChrome. No related actions were loaded.");
                }
            } else if (ui instanceof RecordViewHeader) {
                final RecordViewHeader header = (RecordViewHeader) ui;
                relatedActionLinks = header.getMenuActions();
            }
        }

        if(!skipSummary && !Utils.isStringBlank(embeddedSummaryUiString)) {
            final FieldContainerWrapper wrapper = FieldContainerWrapper.create(
                embeddedSummaryUiString, new ComponentCreatorFactory(), uriTemplateProvider, typeService,
                deviceAttributes);
            // A wrapper that is not a dynamic UI is reported as an unreadable response, the same
            // exception type used for a bad embedded error.
            if (wrapper.isDynamicUi()) {
                embeddedSummaryUi = wrapper.getDynamicUi();
            } else {
                throw new HttpMessageNotReadableException("The response could not be parsed as a TypedValue user interface.");
            }
        }
    }

    /**
     * Tabs whose link is not a RecordLink are skipped, so list indices can differ from tab
     * positions. The news tab reuses newsFilter when a filter-news link was seen.
     */
    private List<NavigationItem> buildReactFilters(TabButtonGroup tabButtonGroup, UriTemplateProvider uriTemplateProvider) {
        final RecordUriTemplate recordUriTemplate = new RecordUriTemplate(uriTemplateProvider);
        final List<NavigationItem> reactFilters = new ArrayList<>();
        for (TabButtonWidget tab : tabButtonGroup.getTabs()) {
            if (tab.getLink() instanceof RecordLink) {
                final RecordLink recordLink = (RecordLink) tab.getLink();
                final NavigationItem item;
                // newsFilter is set only when updateFilters met a filter-news link; otherwise the
                // news tab gets a dashboard URL like any other tab.
                if (REL_REACT_NEWS.equals(recordLink.getDashboard()) && newsFilter != null) {
                    item = newsFilter;
                } else {
                    final Uri href = Uri.parse(recordUriTemplate.getRecordDashboardUrl(recordLink));
                    // The rel here is the bare dashboard name, without the "filter-" prefix that
                    // link-built items carry.
                    item = new NavigationItem(tab.getLabel(), href, recordLink.getDashboard());
                }
                reactFilters.add(item);
            }
        }
        return reactFilters;
    }

    public NavigationItem getNewsFilter() {
        return newsFilter;
    }

    public DynamicUserInterface getEmbeddedSummaryUi() {
        return embeddedSummaryUi;
    }

    public String getEmbeddedSummaryUiString() {
        return embeddedSummaryUiString;
    }

    public String getEmbeddedHeaderUiString() {
        return containsHeaderUi ? embeddedHeaderUiString : null;
    }

    public boolean isHeaderFixed() {
        return isHeaderFixed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public List<Object> getContextualRelatedActionLinks() {
        return relatedActionLinks;
    }

    public List<NavigationItem> getFilters() {
        return filters;
    }

    public void setFilters(List<NavigationItem> newFilters) {
        this.filters = newFilters;
    }

    /**
     * Given a dashboard name or type of tab selected, find the index we should use to load the data.
     *
     * @param selectedViewTypeStub A dashboard name to locate an index for. Default is to return zero if you're unsure
     *                             what the selected tab ought to be.
     * @return An integer indicating which tab is currently selected.
     */
    public int getSelectedRecordViewIndex(String selectedViewTypeStub) {
        if (selectedViewTypeStub == null) {
            return 0;
        }

        // Example: "news" builds "filter-news", which matches a link-built rel "filter-news" or a
        // tab-built rel "news", whichever comes first. A miss also returns 0, the same result as a
        // match at the first position.
        final String searchValue = "filter-" + selectedViewTypeStub;

        for (int i = 0; i < filters.size(); i++) {
            final String viewValue = filters.get(i).getRel();
            if (searchValue.equals(viewValue) || selectedViewTypeStub.equals(viewValue)) {
                return i;
            }
        }

        return 0;
    }

    public boolean containsFilter(String filter) {
        // replace removes every "filter-" occurrence, so both "filter-news" and "news" strip to
        // "news", and each rel is compared with both the raw and the stripped value.
        String strippedFilter = filter.replace("filter-", "").trim();
        for (NavigationItem filterItem : filters) {
            String rel = filterItem.getRel();
            if (rel.equals(filter) || rel.equals(strippedFilter)) {
                return true;
            }
        }
        return false;
    }

    public void setCurrentActions(List<RelatedAction> currentActions) {
        this.currentActions = currentActions;
    }

    public List<RelatedAction> getCurrentActions() {
        return currentActions;
    }

    /**
     * Only the first content item is checked, so a RecordChrome later in the list is not found;
     * null is returned for null or empty contents.
     */
    private RecordChrome extractRecordChrome(ContentLayout contentLayout) {
        final List<Object> contents = contentLayout.getContents();
        RecordChrome recordChrome = null;
        if(contents != null && !contents.isEmpty()) {
            Object o = contents.get(0);
            if (o instanceof RecordChrome) {
                recordChrome = (RecordChrome) o;
            }
        }
        return recordChrome;
    }
}
