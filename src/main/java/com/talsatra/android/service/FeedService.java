package com.talsatra.android.service;

import android.content.Context;
import android.net.Uri;

import com.talsatra.android.Throwables2;
import com.talsatra.android.Utils;
import com.talsatra.android.database.CacheController;
import com.talsatra.android.database.CacheControllerProvider;
import com.talsatra.android.model.Account;
import com.talsatra.android.model.BootstrapResponse;
import com.talsatra.android.model.EntryComment;
import com.talsatra.android.model.Feed;
import com.talsatra.android.model.FeedEntry;
import com.talsatra.android.model.FeedEntryCategory;
import com.talsatra.android.model.Group;
import com.talsatra.android.model.JsonFeedContainer;
import com.talsatra.android.model.Message;
import com.talsatra.android.model.Participant;
import com.talsatra.android.model.People;
import com.talsatra.android.model.TempoFilter;
import com.talsatra.android.model.TokenRegistration;
import com.talsatra.android.model.actions.Action;
import com.talsatra.android.model.actions.Application;
import com.talsatra.android.model.actions.FlatActionList;
import com.talsatra.android.model.forms.TaskFormAttributes;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.model.records.RelatedRecord;
import com.talsatra.android.model.records.RelatedRecordsList;
import com.talsatra.android.service.http.TalsatraRequest;
import com.talsatra.android.service.http.HttpUtils;
import com.talsatra.android.ui.tasks.CannotBootstrapException;
import com.talsatra.uri.AttachmentUrlTemplate;
import com.talsatra.uri.DeviceRegistrationUriTemplate;
import com.google.common.base.Charsets;
import com.google.common.collect.Sets;
import com.google.common.xml.XmlEscapers;

import java.net.URI;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.RestTemplate;

import timber.log.Timber;

/**
 * Each call creates its own RestTemplate, so an error handler or converter set for one call never
 * affects another.
 */
@Singleton
public class FeedService {
  private static final MediaType MEDIA_TYPE_TEXT_UTF8 = new MediaType("text", "plain", Charsets.UTF_8);
  public static final String BOOTSTRAP_SESSION_PATH = "/rest/a/bootstrap/latest/session";
  public static final String BOOTSTRAP_FEED_PATH = "/rest/a/bootstrap/latest/tempo";
  public static final String TEMPO_DEFAULT_FEED_URL_PATH = "/api/feed/tempo/default";
  private AccountsProvider accountsProvider;
  private TemplateFactory templates;
  private SessionManager session;
  private CacheControllerProvider cacheProvider;
  private Context context;
  private AnalyticsService analyticsService;

  /**
   * Only sets the session; all other fields stay null.
   */
  public FeedService(SessionManager session) {
    // Every method that touches templates, accountsProvider, cacheProvider or analyticsService
    // throws NullPointerException on an instance built this way.
    this(null, null, session, null, null, null);
  }

  @Inject
  public FeedService(AccountsProvider accountsProvider, TemplateFactory templates,
                     @SuppressWarnings("squid:S00107") SessionManager session,
                     CacheControllerProvider cacheProvider,
                     Context context,
                     AnalyticsService analyticsService) {
    this.accountsProvider = accountsProvider;
    this.templates = templates;
    this.session = session;
    this.cacheProvider = cacheProvider;
    this.context = context;
    this.analyticsService = analyticsService;
  }

  /**
   * @return the default initial feed for a session.
   */
  @SuppressWarnings("unused")
  public Feed fetchInitialSessionFeed() {
    return fetchDefaultNewsFeed();
  }

  public Feed fetchFeed(TempoFilter filter, List<Facet> facets) {
    return fetchFeed(filter, facets, false);
  }

  /**
   * Load a feed from the server.
   *
   * @param filter                - null OK. When = null, the default news feed will be retrieved and
   *                              the last used filter of the account, if any, will be set as the
   *                              current filter.
   * @param alwaysFetchFromServer - marks the request to always be fetched from the server.
   */
  public Feed fetchFeed(TempoFilter filter, List<Facet> facets, boolean alwaysFetchFromServer) {
    // With a null filter, the facets and alwaysFetchFromServer are ignored.
    if (filter != null) {
      return getFilteredFeed(filter, facets, alwaysFetchFromServer);
    } else {
      return fetchDefaultNewsFeed();
    }
  }

  public Feed getRecordFeed(String recordUri) {
    return fetchFeed(Uri.parse(recordUri));
  }

  public void getMoreEntries(Feed feed) {
    // This does nothing when there is no next link. Copying the next page's link, which may be
    // null, moves paging forward or ends it on the last page.
    if (feed.getNextLink() != null) {
      Feed nextPage = fetchFeed(feed.getNextLink().getHref());
      feed.addEntries(nextPage.getEntries());
      feed.setNextLink(nextPage.getNextLink());
    }
  }

  /**
   * Update an existing feed entry with all of its comments and activities.
   *
   * @return the updated feed entry. Also updates any entry in the lists provided.
   */
  public FeedEntry getFeedEntryWithComments(String entryId, Uri taskUri, List<Feed> feedsToUpdate) {
    // The entry is fetched without forcing a server round trip. The same entry object is then
    // pushed into every listed feed.
    FeedEntry updatedEntry = fetchFeed(taskUri, false).getEntry(entryId);

    for (Feed feed : feedsToUpdate) {
      feed.updateEntry(updatedEntry);
    }

    return updatedEntry;
  }

  /**
   * Gets the groups to which a user can broadcast.
   *
   * @return list of Group objects.
   */
  public List<Group> getBroadcastGroups(Uri groupsUri) {
    RestTemplate template = templates.createTemplate(new MappingJackson2HttpMessageConverter());
    // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or remove
    // groups.
    return Arrays.asList(template.getForObject(groupsUri.toString(), Group[].class));
  }

  /**
   * Gets the TaskFormAttributes from the server.
   *
   * @return TaskFormAttributes.
   */
  @SuppressWarnings("unused")
  public TaskFormAttributes getTaskFormAttributes(Uri formAttributesUri) {
    RestTemplate template = templates.createTemplate(new MappingJackson2HttpMessageConverter());
    return template.getForObject(formAttributesUri.toString(), TaskFormAttributes.class);
  }

  /**
   * Posts a comment to a TempoProcessModelingEntryComments Feed.
   *
   * @param entryId             TempoProcessModelingEntryId
   * @param comment             Comment text
   * @param postUri             Feed Entry Url
   * @param feedsToUpdate       feeds to update with new comment
   * @param commentType         the type of comment being added
   * @param attachmentLocalUris local touris of any image attachments to this comment
   * @return the new Feed
   */
  public Feed postComment(String entryId, String comment, Uri postUri, List<Feed> feedsToUpdate,
                          EntryComment.CommentType commentType, Set<String> attachmentLocalUris) {

    RestTemplate template = templates.createFeedParsingTemplate(null, new CommentXmlHttpMessageConverter());

    Set<String> attachmentUrls = getAttachmentUris(session.getAttachmentUrlTemplate(), attachmentLocalUris);
    Feed commentFeed = template.postForObject(postUri.toString(), new EntryComment(entryId, comment, commentType, attachmentUrls), Feed.class);

    // Every entry returned by the post replaces its matching entry in each listed feed.
    for (FeedEntry entryUpdate : commentFeed.getEntries().values()) {
      for (Feed updatedFeed : feedsToUpdate) {
        updatedFeed.updateEntry(entryUpdate);
      }
    }
    return commentFeed;
  }

  private Set<String> getAttachmentUris(AttachmentUrlTemplate template, Set<String> attachmentLocalUris) {
    // Without an attachment template, an empty set is returned rather than null, so no attachment
    // URLs are sent.
    if (template == null) {
      return Sets.newHashSet();
    } else {
      return template.getAttachmentUris(attachmentLocalUris);
    }
  }

  public void postMessage(String message,
                          List<Participant> participants,
                          FeedEntryCategory type,
                          Boolean restricted,
                          Uri broadcastUri,
                          Feed currentFeed,
                          Set<String> attachmentLocalUris) {
    Set<String> attachmentUris = getAttachmentUris(session.getAttachmentUrlTemplate(), attachmentLocalUris);
    Message newMessage = new Message(message, participants, type, restricted, attachmentUris);
    RestTemplate template = templates.createFeedParsingTemplate(null, new BroadcastXmlHttpMessageConverter());
    Feed broadcastFeed = template.postForObject(broadcastUri.toString(), newMessage, Feed.class);

    // Add the message to the list on screen if wanted
    if (currentFeed.getCurrentFeedFilter() != null && currentFeed.getCurrentFeedFilter().showsMyPosts() && !FeedEntryCategory.SOCIAL_TASK.equals(type)) {
      for (FeedEntry entry : broadcastFeed.getEntries().values()) {
        currentFeed.addEntryAtBeginning(entry);
      }
    }
  }

  public void addParticipants(Uri participantsUri, List<Participant> participants) {
    // Make a body of just the passed in participants
    String participantsBody = "";
    // Each participant becomes one atom:link element. An empty list produces an entry element with
    // no children.
    for (Participant participant : participants) {
      participantsBody += String.format("<atom:link xmlns:atom=\"http://www.w3.org/2005/Atom\" rel=\"%1$s\" href=\"%2$s\" />",
          XmlEscapers.xmlAttributeEscaper().escape(String.valueOf(participant.getRel())),
          XmlEscapers.xmlAttributeEscaper().escape(String.valueOf(participant.getUri())));
    }

    String body = String.format("<?xml version='1.0' encoding='UTF-8'?><entry xmlns=\"http://www.w3.org/2005/Atom\">%1$s</entry>", participantsBody);

    // Add the PATCH header to do a partial update
    HttpHeaders headers = new HttpHeaders();
    // The request still goes out as a POST through postForLocation. This header is the only thing
    // marking it as a partial update.
    headers.set("X-HTTP-Method", "PATCH");

    // post the body with the PATCH header
    HttpEntity<String> entity = new HttpEntity<String>(body, headers);

    // Create the template with the custom error handler
    RestTemplate template = templates.createTemplate();
    // The template is created fresh, so this error handler applies only to this request.
    template.setErrorHandler(new EntryDetailsResponseErrorHandler());
    template.postForLocation(participantsUri.toString(), entity);
  }

  /**
   * Add the supplied emoticon to the post entry.
   *
   * @param emoticon     Emoticon, such as 'like'
   * @param postReplyUri Uri that allows POSTs for reply to the entry.
   */
  public void addFavorite(String emoticon, Uri postReplyUri) {
    templates.createTemplate().postForLocation(postReplyUri.toString(), getPlainTextEntity(emoticon));
  }

  /**
   * These are local changes only. Feeds that do not contain the entry are skipped.
   */
  public void addFavoriteToFeeds(String entryId, List<Feed> feeds) {
    for (Feed feed : feeds) {
      FeedEntry updatedEntry = feed.getEntry(entryId);
      if (updatedEntry != null) {
        updatedEntry.setFavorite(true);
      }
    }
  }

  /**
   * Delete the supplied emoticon from the post entry.
   *
   * @param deleteReplyUri Uri to DELETE to.
   */
  public void removeFavorite(Uri deleteReplyUri) {
    templates.createTemplate().delete(deleteReplyUri.toString());
  }

  public void removeFavoriteFromFeeds(String entryId, List<Feed> feeds) {
    for (Feed feed : feeds) {
      FeedEntry updatedEntry = feed.getEntry(entryId);
      if (updatedEntry != null) {
        updatedEntry.setFavorite(false);

        // In a favorites-filtered feed, an entry that is no longer a favorite no longer belongs
        // there, so it is dropped. Other feeds only get the flag cleared.
        if (feed.getCurrentFeedFilter() != null && feed.getCurrentFeedFilter().isFavorites()) {
          feed.removeEntry(entryId);
        }
      }
    }
  }

  /**
   * Any 410, 404 or 500 answer also removes the entry from every feed, and the exception is still
   * rethrown so the caller sees the failure. Other status codes leave the feeds untouched, and
   * exceptions that are not HttpStatusCodeException skip this block entirely.
   */
  public void approveTask(String entryId, Uri postReplyUri, List<Feed> feeds) {
    RestTemplate template = templates.createTemplate();
    try {
      template.postForLocation(postReplyUri.toString(), null);
      for (Feed feed : feeds) {
        feed.removeEntry(entryId);
      }
    } catch (HttpStatusCodeException e) {
      if (Throwables2.isStatusCode(e, HttpStatus.GONE, HttpStatus.NOT_FOUND, HttpStatus.INTERNAL_SERVER_ERROR)) {
        for (Feed feed : feeds) {
          feed.removeEntry(entryId);
        }
      }
      throw e;
    }

  }

  /**
   * Unsubscribe from an entry.
   *
   * @param entryId          ID of entry
   * @param unsubscribeToUri Uri that allows DELETEs to unsubscribe user from entry.
   * @param feedToUpdate     Feed to be updated after unsubscription
   */
  public void unsubscribe(String entryId, Uri unsubscribeToUri, Feed feedToUpdate) {
    templates.createTemplate().delete(unsubscribeToUri.toString());
    // This runs only after the DELETE succeeds. If the DELETE throws, the feed keeps the entry.
    feedToUpdate.removeFeedEntries(entryId);
  }

  /**
   * Open a case by completing the first task.
   *
   * @param entryId       ID of entry
   * @param comment       Comment to go along with the completed task
   * @param commentUri    Uri to post completed task to
   * @param entryFeedUri  Uri to entry for fetching updated info
   * @param feedsToUpdate update cached feeds with the updated info for this entry
   */
  public void openCase(String entryId, String comment, Uri commentUri, Uri entryFeedUri, List<Feed> feedsToUpdate) {
    // The comment is posted before the refetch. If the refetch fails, the server change has
    // already been made.
    templates.createTemplate().postForLocation(commentUri.toString(), getPlainTextEntity(comment));
    getFeedEntryWithComments(entryId, entryFeedUri, feedsToUpdate);
  }

  /**
   * Add a task to your favorites.
   *
   * @param markAsFavoriteUri Uri that allows POSTs to mark task as favorite.
   */
  public void markTaskAsFavorite(Uri markAsFavoriteUri) {
    templates.createTemplate().postForLocation(markAsFavoriteUri.toString(), null);
  }

  /**
   * Remove a task from your favorites.
   *
   * @param removeAsFavoriteUri Uri to DELETE to.
   */
  public void markTaskAsNotFavorite(Uri removeAsFavoriteUri) {
    templates.createTemplate().delete(removeAsFavoriteUri.toString());
  }

  /**
   * Get the users matching the supplied query term.
   *
   * @param query      Term to search on
   * @param suggestUri Url to suggest to
   * @return the found users
   */
  public List<People> getPeopleSuggestResults(String query, Uri suggestUri) {
    Uri.Builder queryUriBuilder = suggestUri.buildUpon();
    // The query text is appended as is to the existing encoded query, with no separator and no
    // encoding. For example, "?q=" plus "ann" gives "?q=ann". The caller must pass text that is
    // already encoded.
    queryUriBuilder = queryUriBuilder.encodedQuery(suggestUri.getEncodedQuery() + query);

    RestTemplate template = templates.createTemplate(new MappingJackson2HttpMessageConverter());
    People[] availablePeople = template.getForObject(queryUriBuilder.build().toString(), People[].class);

    // The results are copied into a LinkedList so that callers get a list they can modify.
    List<People> results = new LinkedList<>();
    results.addAll(Arrays.asList(availablePeople));
    return results;
  }

  /**
   * Get the currently applicable feed entry actions.
   *
   * @param actionsUri - server method to get actions for record or task
   * @return application action list
   */
  public FlatActionList getAvailableActions(Uri actionsUri) {
    return getAvailableActions(actionsUri, null);
  }

  /**
   * Get the currently applicable feed entry actions.
   *
   * @param actionsUri       - server method to get actions for record or task
   * @param invocationSource - source of loading the feed entry
   * @return application action list
   */
  public FlatActionList getAvailableActions(Uri actionsUri, LoggingContext invocationSource) {
    return getAvailableActions(actionsUri, invocationSource, false);
  }

  /**
   * Get the currently applicable feed entry actions.
   *
   * @param actionsUri - server method to get actions for record or task
   * @return application action list, or null when there is no current account
   */
  public FlatActionList getAvailableActions(Uri actionsUri, LoggingContext invocationSource, boolean isOfflineRequest) {
    Account currentAccount = accountsProvider.getCurrentAccount();
    if (currentAccount == null) {
      // Returns null when there is no account, whereas fetchDefaultNewsFeed returns an empty Feed
      // in the same case.
      return null;
    }
    HttpHeaders headers = new HttpHeaders();
    if (invocationSource != null) {
      invocationSource.addToHeaders(headers);
    }
    if (isOfflineRequest) {
      TalsatraRequest.markAsOfflineRequestAlwaysFetchFromServer(headers);
    }
    RestTemplate template = templates.createTemplate(new MappingJackson2HttpMessageConverter());

    HttpEntity<String> requestEntity = new HttpEntity<>(headers);
    ResponseEntity<Application[]> httpEntity = template.exchange(
        actionsUri.toString(), HttpMethod.GET, requestEntity, Application[].class);

    // The account's cache controller is always used here, while fetchFeed uses one only for
    // offline-supported accounts.
    CacheController cacheController = cacheProvider.get(currentAccount);
    return FlatActionList.processApplicationList(httpEntity.getBody(), cacheController, session, currentAccount);
  }

  /**
   * Get an action from the server.
   *
   * @param uri the URI to the action
   * @return the Action
   */
  public Action getAction(Uri uri) {
    RestTemplate template = templates.createTemplate(new MappingJackson2HttpMessageConverter());
    return template.getForObject(uri.toString(), Action.class);
  }

  /**
   * Query for the related records for a given uri.
   *
   * @param relatedRecordsUri the uri of the QueryRelatedRecordAction provided by the API
   * @return the related records of the provided uri.
   */
  public List<RelatedRecord> getRelatedRecords(Uri relatedRecordsUri) {
    RestTemplate template = templates.createTemplate(new AtomJacksonMessageConverter(session));
    template.setErrorHandler(new RecordsResponseErrorHandler());

    JsonFeedContainer feedContainer = template.getForObject(relatedRecordsUri.toString(), JsonFeedContainer.class);
    return new RelatedRecordsList(feedContainer.getFeed(), session.getUriTemplateProvider()).getRelatedRecords();
  }

  private Feed getFilteredFeed(TempoFilter filter, List<Facet> facets, boolean bypass) {
    Uri filterUri = filter.getHref();
    filterUri = Facet.appendFacetsToUri(filterUri, facets);
    Feed feed = fetchFeed(filterUri, bypass);
    // Tagging the feed with its filter is what later code reads through getCurrentFeedFilter.
    feed.setCurrentFeedFilter(filter);
    return feed;
  }

  /**
   * Retrieve a new copy of the default news feed from the server.
   *
   * @return Feed of the default news feed.
   */
  private Feed fetchDefaultNewsFeed() {
    Account currentAccount = accountsProvider.getCurrentAccount();

    if (currentAccount == null) {
      // Returns an empty Feed rather than null, so callers can read entries and filters without a
      // null check.
      return new Feed();
    }

    Uri defaultNewsUrl = currentAccount.getServerRelativeUri(TEMPO_DEFAULT_FEED_URL_PATH);

    //check if user has a different sort preference selected
    if (currentAccount.getLastFilterHref() != null) {
      try {
        // The saved filter href has the account's signin token appended. If no filter matches the
        // saved rel, no current filter is set here.
        Feed lastSortedFeed = fetchFeed(currentAccount.appendSigninToken(currentAccount.getLastFilterHref()));
        for (TempoFilter tempoFilter : lastSortedFeed.getFilters()) {
          if (tempoFilter.getRel().equals(currentAccount.getLastFilterRel())) {
            lastSortedFeed.setCurrentFeedFilter(tempoFilter);
            break;
          }
        }
        return lastSortedFeed;
      } catch (RuntimeException e) {
        // A 404 on the saved filter clears it from the account and falls back to the default feed.
        // Any other failure propagates without that fallback.
        if (Throwables2.isStatusCode(e, HttpStatus.NOT_FOUND)) {
          accountsProvider.clearCurrentAccountFilter();
          //fall to the code below
        } else {
          throw e;
        }
      }
    }

    Feed defaultFeed = fetchFeed(defaultNewsUrl);
    defaultFeed.setCurrentFeedFilter(defaultFeed.getDefaultFilter());
    return defaultFeed;
  }

  /**
   * Helper method to do the fetching from the rest template.
   *
   * @param pageUri uri to fetch
   * @return feed fetched from server
   */
  private Feed fetchFeed(Uri pageUri) {
    return fetchFeed(pageUri, false);
  }

  /**
   * Helper method to do the fetching from the rest template.
   *
   * @param pageUri               uri to fetch
   * @param alwaysFetchFromServer - marks the request to always be fetched from the server.
   * @return feed fetched from server
   */
  private Feed fetchFeed(Uri pageUri, boolean alwaysFetchFromServer) {
    CacheController cacheController = null;
    Account currentAccount = accountsProvider.getCurrentAccount();
    // The cache controller is used only for offline-supported accounts. Otherwise the template
    // gets null.
    if (currentAccount.isOfflineSupported()) {
      cacheController = cacheProvider.get(currentAccount);
    }
    RestTemplate template = templates.createFeedParsingTemplate(cacheController);

    // Convert to a java.net.URI so that the encoding done by Uri is kept as is.
    URI feedUri = null;
    try {
      feedUri = new URI(pageUri.toString());
    } catch (Exception e) {
      // if we can't create the URI, report the parse failure to the caller
      throw new IllegalArgumentException("Cannot parse feed URI: " + pageUri, e);
    }
    HttpHeaders headers = new HttpHeaders();
    if (alwaysFetchFromServer) {
      TalsatraRequest.markAsOfflineRequestAlwaysFetchFromServer(headers);
    }
    HttpEntity<String> requestEntity = new HttpEntity<>(headers);
    ResponseEntity<Feed> httpEntity = template.exchange(
        feedUri,
        HttpMethod.GET,
        requestEntity,
        Feed.class);
    return httpEntity.getBody();
  }

  /**
   * Also used for the comment text in openCase, sent as text/plain in UTF-8.
   */
  private static HttpEntity<String> getPlainTextEntity(String text) {
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MEDIA_TYPE_TEXT_UTF8);
    return new HttpEntity<>(text, headers);
  }

  /**
   * Suck in the data from the bootstrap, do NOT update session.
   */
  Feed fetchBootstrapFeed(final Uri host, ClientHttpRequestFactory requestFactory) {
    // HttpUtils.removeLeadingSlash keeps appendEncodedPath from producing a double slash. A host
    // ending in /ctx becomes .../ctx/rest/a/bootstrap/latest/session.
    Uri bootstrapUri = host.buildUpon().appendEncodedPath(HttpUtils.removeLeadingSlash(BOOTSTRAP_SESSION_PATH)).build();
    try {
      // Only 4xx errors (HttpClientErrorException) reach the caller. Server errors, parse errors
      // and I/O failures are logged and turned into a null return.
      return fetchSessionBootstrapFeed(bootstrapUri, requestFactory);
    } catch (HttpClientErrorException e) {
      // these lead to identifiable exceptions and we should not wrap/hide them (like 401's)
      throw e;
    } catch (Exception e) {
      Timber.e(e, "Not able to fetch session bootstrap");
      return null;
    }
  }

  private Feed fetchSessionBootstrapFeed(final Uri bootstrapUri, final ClientHttpRequestFactory requestFactory) {
    // Without a request factory the converter is built with false, and with one it is built with
    // true.
    RestTemplate template = requestFactory == null ? templates.createTemplate(new SessionBootstrapMessageConverter(session, false)) :
        templates.createTemplate(requestFactory, new SessionBootstrapMessageConverter(session, true));
    BootstrapResponse bootstrapResponse = template.getForObject(Utils.androidUriToJavaUri(bootstrapUri), BootstrapResponse.class);
    // A null response body yields a null feed, which fetchBootstrapAndInitSession turns into
    // CannotBootstrapException.
    if (bootstrapResponse != null) {
      return bootstrapResponse.toFeed();
    }
    return null;
  }

  /**
   * Fetches bootstrap feed with the current account.
   */
  public Feed fetchCurrentAccountBootstrap() {
    Account currentAccount = accountsProvider.getCurrentAccount();
    if (currentAccount == null) {
      return null;
    }

    // Set the server url used by analytics to the current account's server.
    analyticsService.setServerUrl(currentAccount.getServerDisplayHost());
    return fetchBootstrapFeed(currentAccount.getServerWithContext(), null);
  }

  /**
   * Fetches bootstrap feed for the current account and initializes the session from the bootstrap
   * so that the session can be used for future requests.
   */
  public SessionManager fetchBootstrapAndInitSession() {
    // Null here means either there is no current account or a non-4xx failure was swallowed. The
    // session is initialized only with a non-null feed.
    Feed bootstrapFeed = fetchCurrentAccountBootstrap();
    if (bootstrapFeed == null) {
      throw new CannotBootstrapException("Bootstrap feed was missing");
    }
    session.initializeSession(bootstrapFeed);
    // the groups a broadcast can be sent to, kept for the compose screen
    if (session.getGroupsUrl() != null) {
      session.setBroadcastGroups(getBroadcastGroups(session.getGroupsUrl()));
    }
    return session;
  }

  /**
   * Sends a POST request to the Device Registration endpoint of the server with the device
   * registration token.
   *
   * @return boolean indicating whether the token successfully sent
   */
  public boolean sendNotificationRegistration(String deviceId, String token, String appName) {
    // The null checks come before the calls that dereference the same objects. With the
    // one-argument constructor, accountsProvider is null, so this returns false instead of
    // failing.
    if (session == null || token == null || session.getUriTemplateProvider() == null || accountsProvider == null || accountsProvider.getCurrentAccount() == null) {
      return false;
    }

    // Load the bootstrap if there is no Device Registration URI Template registered yet.
    if (!DeviceRegistrationUriTemplate.hasTemplate(session.getUriTemplateProvider())) {
      Timber.d("Loading bootstrap feed for Push registration.");
      // The returned feed is discarded. The URL is read afterward from the session's template
      // provider, and if it is still absent the method returns false.
      fetchCurrentAccountBootstrap();
    }
    String deviceRegistrationUrl = new DeviceRegistrationUriTemplate(session.getUriTemplateProvider()).getDeviceRegistrationUrl();
    if (deviceRegistrationUrl == null) {
      return false;
    }
    RestTemplate template = templates.createTemplate(new MappingJackson2HttpMessageConverter());
    TokenRegistration tokenRegistration = new TokenRegistration(deviceId, token, appName);
    // Exceptions from the post propagate, so true means only that the post completed.
    template.postForLocation(deviceRegistrationUrl, tokenRegistration);
    return true;
  }

}
