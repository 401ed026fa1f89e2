/*
 * Holds one feed page as parsed from the server, plus the settings read off the root feed. Links
 * are kept in a map by relation. addLink also feeds two derived views: the filter list, for
 * relations starting with "filter-", and nextLink, for "next". The many getXLink methods only look
 * a relation up in that map. Entries sit in a LinkedHashMap keyed by id whose iteration order is
 * the order the list shows, so each add, move-to-front or update method decides where an entry
 * lands. currentFeedFilter points into the filter list and is reset by updateDefaultFeed or
 * removeAllFiltersButTasks.
 */
package com.talsatra.android.model;

import android.net.Uri;

import com.talsatra.android.model.records.Facet;
import com.talsatra.android.service.UriTemplateBuilderAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A feed from the server: its links by relation, the filters (the "filter-" links), the entries
 * by id in feed order, and the settings the server's root feed carries as extensions.
 */
public class Feed {
  static final String REL_FAVORITE = "favorite";
  static final String REL_AVATAR = "avatar";
  static final String REL_COVER_PHOTO = "cover-photo";
  static final String REL_SEARCH = "search";
  static final String REL_ACTIONS = "actions";
  static final String REL_GROUPS = "groups";
  static final String REL_SUGGESTED_RECIPIENTS = "suggested-recipients";
  static final String REL_SUGGESTED_TASK_RECIPIENTS = "suggested-task-recipients";
  static final String REL_POST_BROADCAST = "post-broadcast";
  static final String REL_MESSAGE_FILE_UPLOAD = "message-file-upload";
  static final String REL_OFFLINE_AVAILABLE_TASKS = "offline-available-tasks";
  static final String REL_SYSTEM_TYPES = "system-types";
  static final String REL_MY_PROFILE = "my-profile";
  static final String REL_FOLLOWERS = "followers";
  static final String REL_SOCIAL_TASKS = "social-tasks";
  static final String REL_NEXT = "next";
  static final String FILTER_PREFIX = "filter-";
  static final String TASK_REPORT_PREFIX = "filter-taskreport";

  private String title;
  /**
   * Keyed by relation. A repeated relation overwrites the value but keeps the key's first
   * position, so getLinks lists links in the order their relations first appeared.
   */
  private final Map<String, Link> links = new LinkedHashMap<>();
  /**
   * Built only through addLink from "filter-" relations, in arrival order; getDefaultFilter falls
   * back to its first element.
   */
  private final ArrayList<TempoFilter> filters = new ArrayList<>();
  /**
   * Maps entry id to entry. Insertion order is display order, and putting an existing id keeps its
   * old slot.
   */
  private final LinkedHashMap<String, FeedEntry> entries = new LinkedHashMap<>();
  private final List<Facet> facets = new ArrayList<>();
  /**
   * Null until updateDefaultFeed or setCurrentFeedFilter runs, and null again when no filter is
   * left to fall back to.
   */
  private TempoFilter currentFeedFilter;
  private Link nextLink;
  /**
   * Starts at version 0 so getGeneratorVersion has a value before the server's version is set.
   */
  private Version generatorVersion = new Version(0);
  private UriTemplateBuilderAndroid uriTemplateBuilder;
  private ServerBranding branding;
  /**
   * Defaults to true, as does tempoUser below, until a setter changes it; maxFileSize starts at
   * zero.
   */
  private boolean siteTempoVisibility = true;
  private boolean tasksInSiteVisibility;
  private int maxFileSize;
  private String userStartPageJson;
  private boolean tempoUser = true;
  private List<DiscoverableSiteInfo> discoverableSites;
  private String sitesTasksView;
  private String sitesOfflineTaskView;
  private CustomTypefaceConfigs customTypefaceConfigs;
  private String sailRecordTypesExtension;
  /**
   * Starts empty rather than null, though setLocaleMaps replaces the map with whatever it is
   * given.
   */
  private Map<String, Map<String, String>> localeMaps = new HashMap<>();
  private AndroidNavigationLayout navigationLayout;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * A "filter-" relation also becomes a filter; "next" is the next page. A later link of the same
   * relation replaces the earlier one.
   */
  public void addLink(String rel, String title, String href) {
    // A null href gives a link with a null address instead of parsing null.
    final Link link = new Link(rel, title, href == null ? null : Uri.parse(href));
    // Stored before the special cases, so getLinks and the getXLink lookups also see "next" and
    // filter relations.
    links.put(rel, link);
    if (REL_NEXT.equals(rel)) {
      nextLink = link;
    } else if (rel != null && rel.startsWith(FILTER_PREFIX)) {
      // Drops the filter already holding this relation, so the list keeps one filter per relation
      // and the new one goes to the end. For example, filters [a, b] plus b again give [a, b'],
      // while a again gives [b, a'].
      for (int i = 0; i < filters.size(); i++) {
        if (rel.equals(filters.get(i).getRel())) {
          filters.remove(i);
          break;
        }
      }
      // The last argument marks task-report filters: a relation starting with "filter-taskreport"
      // also passes the "filter-" check above.
      filters.add(new TempoFilter(title, link.getHref(), rel, rel.startsWith(TASK_REPORT_PREFIX)));
    }
  }

  public List<Link> getLinks() {
    // A copy, so callers cannot change the map through it.
    return new ArrayList<>(links.values());
  }

  private Link link(String rel) {
    return links.get(rel);
  }

  /** Makes the default filter the current one. */
  public void updateDefaultFeed() {
    currentFeedFilter = getDefaultFilter();
  }

  /** "Everything" when the feed has it, else its first filter, else null. */
  public TempoFilter getDefaultFilter() {
    // For example, filters [mine, everything] give everything, [mine, tasks] give mine, and []
    // gives null.
    final TempoFilter everything = filterWithRel(TempoFilter.REL_EVERYTHING);
    if (everything != null) {
      return everything;
    }
    return filters.isEmpty() ? null : filters.get(0);
  }

  private TempoFilter filterWithRel(String rel) {
    for (TempoFilter filter : filters) {
      // The argument is the receiver, so it must be non-null; filters with a null rel simply fail
      // to match. The first match wins.
      if (rel.equals(filter.getRel())) {
        return filter;
      }
    }
    return null;
  }

  public TempoFilter getTasksFilter() {
    return filterWithRel(TempoFilter.REL_MY_TASKS);
  }

  public TempoFilter getAssignedToMeFilter() {
    return filterWithRel(TempoFilter.REL_ASSIGNED_TO_ME);
  }

  public TempoFilter getAvailableOfflineTasksFilter() {
    return filterWithRel(TempoFilter.REL_OFFLINE_TASKS);
  }

  public ArrayList<TempoFilter> getFilters() {
    // The live list: changes made by callers change this feed's filters.
    return filters;
  }

  public void removeFilter(TempoFilter filter) {
    // Leaves currentFeedFilter as it is even when that is the filter removed;
    // removeAllFiltersButTasks is the method that resets it.
    filters.remove(filter);
  }

  public void removeAllFiltersButTasks() {
    // Keeps only filters whose isTasksFilter holds.
    filters.removeIf(filter -> !filter.isTasksFilter());
    // Only a current filter that was removed is replaced. The fallback is the default among the
    // remaining filters, which is null when none survive.
    if (currentFeedFilter != null && !filters.contains(currentFeedFilter)) {
      currentFeedFilter = getDefaultFilter();
    }
  }

  public TempoFilter getCurrentFeedFilter() {
    return currentFeedFilter;
  }

  public void setCurrentFeedFilter(TempoFilter currentFeedFilter) {
    this.currentFeedFilter = currentFeedFilter;
  }

  public Link getNextLink() {
    return nextLink;
  }

  public void setNextLink(Link nextLink) {
    this.nextLink = nextLink;
  }

  public LinkedHashMap<String, FeedEntry> getEntries() {
    // The live map, so callers that edit it change both the feed's entries and their order.
    return entries;
  }

  public List<FeedEntry> getEntriesAsList() {
    return new ArrayList<>(entries.values());
  }

  public int getEntryCount() {
    return entries.size();
  }

  public boolean isEmpty() {
    return entries.isEmpty();
  }

  public FeedEntry getEntry(String id) {
    return entries.get(id);
  }

  public void addEntry(FeedEntry entry) {
    // A new id goes to the end; an id already present is replaced in place and keeps its position.
    entries.put(entry.getId(), entry);
  }

  public void addEntries(Map<String, FeedEntry> more) {
    // Same placement rule as addEntry, applied in the iteration order of more.
    entries.putAll(more);
  }

  public void addEntryAtBeginning(FeedEntry entry) {
    // Rebuilt from a copy because a LinkedHashMap cannot insert at its head. Removing the id first
    // moves an existing entry rather than leaving it where it was, e.g. [a, b, c] with a new b
    // gives [b, a, c].
    final LinkedHashMap<String, FeedEntry> old = new LinkedHashMap<>(entries);
    old.remove(entry.getId());
    entries.clear();
    entries.put(entry.getId(), entry);
    entries.putAll(old);
  }

  /** Replaces the entry with the same id where it stands; an unknown entry is not added. */
  public void updateEntry(FeedEntry entry) {
    if (entries.containsKey(entry.getId())) {
      entries.put(entry.getId(), entry);
    }
  }

  public FeedEntry removeEntry(String id) {
    // Returns the removed entry, or null when the id was unknown.
    return entries.remove(id);
  }

  public void removeFeedEntries(String... ids) {
    // Unknown ids are skipped without error.
    for (String id : ids) {
      entries.remove(id);
    }
  }

  public List<Facet> getFacets() {
    return facets;
  }

  public Link getFavoriteLink() {
    return link(REL_FAVORITE);
  }

  public Link getAvatarLink() {
    return link(REL_AVATAR);
  }

  public Link getCoverPhotoLink() {
    return link(REL_COVER_PHOTO);
  }

  public Link getSearchLink() {
    return link(REL_SEARCH);
  }

  public Link getAvailableActionsLink() {
    return link(REL_ACTIONS);
  }

  public Link getGroupsLink() {
    return link(REL_GROUPS);
  }

  public Link getSuggestedRecipientsLink() {
    return link(REL_SUGGESTED_RECIPIENTS);
  }

  public Link getSuggestedTasksRecipientsLink() {
    return link(REL_SUGGESTED_TASK_RECIPIENTS);
  }

  public Link getPostBroadcastLink() {
    return link(REL_POST_BROADCAST);
  }

  public Link getMessageFileUploadLink() {
    return link(REL_MESSAGE_FILE_UPLOAD);
  }

  public Link getOfflineAvailableTasksLink() {
    return link(REL_OFFLINE_AVAILABLE_TASKS);
  }

  public Link getSystemTypesLink() {
    return link(REL_SYSTEM_TYPES);
  }

  public Link getMenuNews() {
    return link("menu-news");
  }

  public Link getMenuTasks() {
    return link("menu-tasks");
  }

  public Link getMenuRecords() {
    return link("menu-records");
  }

  public Link getMenuReports() {
    return link("menu-reports");
  }

  public Link getMenuActions() {
    return link("menu-actions");
  }

  public Uri getMyProfile() {
    // getLinkHref turns a missing profile link into a null address instead of failing.
    return Link.getLinkHref(link(REL_MY_PROFILE));
  }

  /** The signed-in user's name: the title of the profile link. */
  public String getUserIdentity() {
    final Link profile = link(REL_MY_PROFILE);
    return profile == null ? null : profile.getTitle();
  }

  public boolean isSupportsFollowers() {
    // Only the presence of the relation counts, not its address; the same holds for the two checks
    // below.
    return links.containsKey(REL_FOLLOWERS);
  }

  public boolean isSupportsSocialTasks() {
    return links.containsKey(REL_SOCIAL_TASKS);
  }

  public boolean isAttachmentSupported() {
    return links.containsKey(REL_MESSAGE_FILE_UPLOAD);
  }

  public Version getGeneratorVersion() {
    return generatorVersion;
  }

  public void setGeneratorVersion(String generatorVersion) {
    this.generatorVersion = new Version(generatorVersion);
  }

  public UriTemplateBuilderAndroid getUriTemplateBuilder() {
    return uriTemplateBuilder;
  }

  public void setUriTemplateBuilder(UriTemplateBuilderAndroid uriTemplateBuilder) {
    this.uriTemplateBuilder = uriTemplateBuilder;
  }

  public ServerBranding getBranding() {
    return branding;
  }

  public void setBranding(ServerBranding branding) {
    this.branding = branding;
  }

  public boolean getSiteTempoVisibility() {
    return siteTempoVisibility;
  }

  public void setSiteTempoVisibility(boolean siteTempoVisibility) {
    this.siteTempoVisibility = siteTempoVisibility;
  }

  public boolean getTasksInSiteVisibility() {
    return tasksInSiteVisibility;
  }

  public void setTasksInSiteVisibility(boolean tasksInSiteVisibility) {
    this.tasksInSiteVisibility = tasksInSiteVisibility;
  }

  public int getMaxFileSize() {
    return maxFileSize;
  }

  public void setMaxFileSize(int maxFileSize) {
    this.maxFileSize = maxFileSize;
  }

  public String getUserStartPageJson() {
    return userStartPageJson;
  }

  public void setUserStartPageJson(String userStartPageJson) {
    this.userStartPageJson = userStartPageJson;
  }

  public boolean isTempoUser() {
    return tempoUser;
  }

  public void setTempoUser(boolean tempoUser) {
    this.tempoUser = tempoUser;
  }

  public List<DiscoverableSiteInfo> getDiscoverableSites() {
    return discoverableSites;
  }

  public void setDiscoverableSites(List<DiscoverableSiteInfo> discoverableSites) {
    this.discoverableSites = discoverableSites;
  }

  public String getSitesTasksView() {
    return sitesTasksView;
  }

  public void setSitesTasksView(String sitesTasksView) {
    this.sitesTasksView = sitesTasksView;
  }

  public String getSitesOfflineTaskView() {
    return sitesOfflineTaskView;
  }

  public void setSitesOfflineTaskView(String sitesOfflineTaskView) {
    this.sitesOfflineTaskView = sitesOfflineTaskView;
  }

  public CustomTypefaceConfigs getCustomTypefaceConfigs() {
    return customTypefaceConfigs;
  }

  public void setCustomTypefaceConfigs(CustomTypefaceConfigs customTypefaceConfigs) {
    this.customTypefaceConfigs = customTypefaceConfigs;
  }

  public String getSailRecordTypesExtension() {
    return sailRecordTypesExtension;
  }

  public void setSailRecordTypesExtension(String sailRecordTypesExtension) {
    this.sailRecordTypesExtension = sailRecordTypesExtension;
  }

  public Map<String, Map<String, String>> getLocaleMaps() {
    return localeMaps;
  }

  public void setLocaleMaps(Map<String, Map<String, String>> localeMaps) {
    this.localeMaps = localeMaps;
  }

  public AndroidNavigationLayout getNavigationLayout() {
    return navigationLayout;
  }

  public void setNavigationLayout(AndroidNavigationLayout navigationLayout) {
    this.navigationLayout = navigationLayout;
  }
}
