// Stand-in for the product's server: a small HTTP server on this machine answering the calls the app makes.
package com.talsatra.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Serves one site under the context path "/suite" (the root redirects there): the app's browser sign-in against
 * its users (an unsigned call gets 401 with contextUrl and tokenUrl; the sign-in page at the context URL, opened with
 * the app's codeChallenge and scheme, checks the user's password and redirects to that scheme with a one-time token;
 * the token URL trades the token and the verifier of that challenge for the bootstrap and the session),
 * a session cookie and a CSRF cookie that every POST must echo in X-TALSATRA-CSRF-TOKEN,
 * the session bootstrap, the news feed of the entries posted to each user, the task feed and the sites task views
 * built from each user's tasks (the task feed also lists the open social tasks posted to the user), the reports
 * and actions lists, the sites list, each site's bootstrap (a feed with the site's properties) and navigation (its
 * pages as tabs, in typed JSON with its types' schema),
 * a site page's form (by site, group and page, its context as its fields) and the page's share link addresses,
 * what the app asks of a task before it opens its form (its attributes),
 * task and action forms (a task's form by GET or by the PUT, to its form's or its status's address, that leaves it
 * in the status it names; an action's form by GET), in the media
 * type the request accepts: the React client's UI JSON, the typed-value UI or the legacy mobile form,
 * task form submission (which keeps the submitted values and completes the task; a SAIL form's reevaluation answers
 * the form again with the values its context and updates give, until the updates set its submit button, and with the
 * messages of a test's validations that refuse them; other refused values are answered with 400 and the message), a
 * typed-value form's file upload fields (with the upload link), image galleries, videos, date, date-time and time
 * fields, milestones, links to a record type's list and paging grids of documents (a row each: a dynamic link saving
 * its name, its type, its download and its image), its masked text, paragraph, people suggest and any-link
 * fields, the people suggestions (the users a text names), action starts (which keep the
 * values), comments on feed entries and posted messages (their XML entities decoded, the files attached to them
 * kept), uploads of attachments and of form files (kept as documents), the documents' contents (an image's also scaled
 * to fit a box), the resolution of a web link into the
 * in-app link it stands for (a task's address into its task, a news entry's into its entry), the push registration
 * of a user's device (its public key kept by its push token) and sign-out; searches of the news feed (entries and
 * tasks), of the reports and of a record type's records, a record type's list as a SAIL records layout (the record type
 * link's data request; its search box's reevaluation lists the records that the query finds), and the task feed's facet (tasks available offline or not)
 * with the feed filtered by the options chosen; for the users it marks offline, the offline environment in the
 * bootstrap's templates: the system rules zip (with its bundle version), system types, translation bundles and
 * working calendars that tests add, and the forms of their offline tasks with the offline data and interface
 * expression that the client's offline evaluator reads (a field per value and a submit button), and their sync (the
 * save requests made offline, kept as the task's submitted values); a user's profile and each record as a record dashboard ("/api/users/<user>",
 * "/api/records/<type>/<id>", which a record search's "/rest/a/records/<type>/<id>" also gives) whose summary is a
 * SAIL interface (a user's with their summary card; a record's dashboard also embeds it, with a header whose record
 * chrome offers the record type's related actions, and has the record's news, the news feed filtered to it, and its
 * related actions, which open their action's form; a refused record's embeds the error's title and message), the record types and each type's records ("/api/records", "/api/records/<type>"), each report's
 * SAIL interface ("/rest/a/reports/<stub>/ui"; asked for plain JSON, the report's details: its title and that
 * interface's address), the charts that tests add to a report's or task's interface (their points linking to records
 * or saving into the form), the news entries with their details, comment and open-case addresses, who each is for and
 * its participants (added by a test or by the app's partial update of the entry), a news entry with its
 * comments ("/api/feed/tempo/entry/<id>"), the documents attached to entries (by a test) and to comments (as posted)
 * with each, the cases opened from entries, and social tasks (a posted message of the category Social Task, for the
 * users it names; its details served as a news entry's; a comment of the category close-task closes it). Everything
 * is computed from the request and the data added to it: users, tasks, actions, reports, news entries, record types
 * and records, documents, sites and their pages.
 */
public class ServerStandIn implements AutoCloseable {
  public static final String CONTEXT = "/suite";
  static final String SESSION_COOKIE = "TSESSION";
  static final String CSRF_COOKIE = "__talsatraCsrfToken";
  static final String CSRF_HEADER = "X-TALSATRA-CSRF-TOKEN";
  static final String VERSION = "24.4.0";
  private static final String TASK_FORMS = "/rest/a/task/latest/";
  private static final String ACTION_FORMS = "/rest/a/actions/";
  private static final String TV_JSON = "vnd.talsatra.tv+json";
  private static final String MOBILE_JSON = "vnd.talsatra.mobile+json";
  private static final String TYPES_NS = "http://www.talsatra.com/ae/types/2009";
  /**
   * The types of a typed-value form, each with its fields' names and types and followed by its list type; a
   * component's XML attributes (a link's among them) and foreign attributes are in its "@attributes".
   */
  private static final String[][] FORM_TYPES = {{"Attributes", "rel:Text", "href:Text", "title:Text",
      "@anyAttribute:Dictionary"}, {"Attributes?list"}, {"Link", "@attributes:{" + TYPES_NS + "}Attributes"},
      {"Link?list"}, {"TextField", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "value:Text",
      "saveInto:Text?list"}, {"TextField?list"}, {"ColumnLayout", "@attributes:{" + TYPES_NS
      + "}Attributes", "contents:Variant?list"}, {"ColumnLayout?list"}, {"ColumnArrayLayout", "@attributes:{"
      + TYPES_NS + "}Attributes", "columns:{" + TYPES_NS + "}ColumnLayout?list"}, {"ColumnArrayLayout?list"},
      {"ButtonWidget", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "value:Variant", "saveInto:Text?list"},
      {"ButtonWidget?list"}, {"ButtonLayout", "@attributes:{" + TYPES_NS + "}Attributes", "primaryButtons:{" + TYPES_NS
      + "}ButtonWidget?list"}, {"ButtonLayout?list"}, {"ValidationMessage", "message:Text"}, {"ValidationMessage?list"},
      {"FormLayout", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "content:{" + TYPES_NS
      + "}ColumnArrayLayout", "buttons:{" + TYPES_NS + "}ButtonLayout", "validations:{" + TYPES_NS
      + "}ValidationMessage?list"}, {"FormLayout?list"}, {"UiConfig", "@attributes:{"
      + TYPES_NS + "}Attributes", "ui:Variant", "links:{" + TYPES_NS + "}Link?list",
      "actions:Variant?list", "context:Text", "updates:Variant"}, {"UiConfig?list"}, {"NamedValueAttributes", "name:Text"},
      {"NamedValueAttributes?list"}, {"NamedTypedValue", "@attributes:{" + TYPES_NS + "}NamedValueAttributes",
      "value:Variant"}, {"NamedTypedValue?list"}, {"FileUploadField", "@attributes:{" + TYPES_NS + "}Attributes",
      "label:Text", "value:CollaborationDocument", "saveInto:Text?list", "instructions:Text", "required:Boolean"},
      {"FileUploadField?list"},
      {"TempoRecordTypeLink", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text",
      "urlstub:Text", "view:Text"}, {"TempoRecordTypeLink?list"}, {"NavigationNodeLink", "@attributes:{" + TYPES_NS
      + "}Attributes", "label:Text", "baseUrlStub:Text", "groupUrlStub:Text", "pageUrlStub:Text", "contextParameters:Variant"},
      {"NavigationNodeLink?list"},
      {"LinkedItem", "values:Variant", "link:Variant"}, {"LinkedItem?list"}, {"RichTextDisplayField",
      "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "value:Variant"}, {"RichTextDisplayField?list"},
      {"DateField", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "value:Date", "saveInto:Text?list",
      "required:Boolean"}, {"DateField?list"}, {"DateTimeField", "@attributes:{" + TYPES_NS + "}Attributes",
      "label:Text", "value:Datetime", "saveInto:Text?list", "required:Boolean"}, {"DateTimeField?list"}, {"TimeField",
      "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "value:Time", "saveInto:Text?list", "required:Boolean"},
      {"TimeField?list"}, {"MilestoneField", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text",
      "steps:Text?list", "active:Integer"}, {"MilestoneField?list"},
      {"RecordLink", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "recordRef:Text", "dashboard:Text"},
      {"RecordLink?list"}, {"DynamicLink", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "value:Variant",
      "saveInto:Text?list"}, {"DynamicLink?list"}, {"PieChartSeries", "label:Text", "data:Decimal", "links:Variant"},
      {"PieChartSeries?list"}, {"PieChart", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "series:{"
      + TYPES_NS + "}PieChartSeries?list"}, {"PieChart?list"}, {"BarChartSeries", "label:Text", "data:Decimal?list",
      "links:Variant?list"}, {"BarChartSeries?list"}, {"BarChart", "@attributes:{" + TYPES_NS + "}Attributes",
      "label:Text", "categories:Text?list", "series:{" + TYPES_NS + "}BarChartSeries?list"}, {"BarChart?list"},
      {"ColumnChartSeries", "label:Text", "data:Decimal?list", "links:Variant?list"}, {"ColumnChartSeries?list"},
      {"ColumnChart", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "categories:Text?list", "series:{"
      + TYPES_NS + "}ColumnChartSeries?list"}, {"ColumnChart?list"},
      {"LineChartSeries", "label:Text", "data:Decimal?list", "links:Variant?list"}, {"LineChartSeries?list"},
      {"LineChart", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "categories:Text?list", "series:{"
      + TYPES_NS + "}LineChartSeries?list"}, {"LineChart?list"},
      {"StackedBarChartSeries", "label:Text", "data:Decimal?list", "links:Variant?list"}, {"StackedBarChartSeries?list"},
      {"StackedBarChart", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "categories:Text?list", "series:{"
      + TYPES_NS + "}StackedBarChartSeries?list"}, {"StackedBarChart?list"},
      {"MaskedTextField", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "value:Text", "saveInto:Text?list"},
      {"MaskedTextField?list"}, {"ParagraphField", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text",
      "value:Text", "saveInto:Text?list"}, {"ParagraphField?list"}, {"LegacyPeopleSuggestFieldValueDetails",
      "displayName:Text"}, {"LegacyPeopleSuggestFieldValueDetails?list"}, {"PeopleSuggestField", "@attributes:{"
      + TYPES_NS + "}Attributes", "label:Text", "suggestUrl:Text", "multiple:Boolean", "readOnly:Boolean",
      "disabled:Boolean", "value:Variant",
      "valueDetails:{" + TYPES_NS + "}LegacyPeopleSuggestFieldValueDetails?list", "saveInto:Text?list"},
      {"PeopleSuggestField?list"}, {"AnyLinkField", "@attributes:{" + TYPES_NS
      + "}Attributes", "label:Text", "links:Variant?list"}, {"AnyLinkField?list"},
      {"DocumentImage", "document:CollaborationDocument", "altText:Text", "caption:Text"}, {"DocumentImage?list"},
      {"ImageGalleryField", "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "size:Text", "images:Variant?list"},
      {"ImageGalleryField?list"}, {"SafeVideo", "altText:Text", "source:SafeUri"}, {"SafeVideo?list"}, {"VideoField",
      "@attributes:{" + TYPES_NS + "}Attributes", "label:Text", "videos:Variant?list"}, {"VideoField?list"},
      {"Scoreboard", "label:Text", "score:Integer"}, {"Scoreboard?list"}, {"SafeLink", "label:Text", "uri:SafeUri"},
      {"SafeLink?list"}, {"UserCard", "active:Boolean", "avatar:{" + TYPES_NS + "}DocumentImage", "email:{" + TYPES_NS
      + "}SafeLink", "phoneOffice:Text", "phoneMobile:Text", "scoreBoards:{" + TYPES_NS + "}Scoreboard?list", "city:Text",
      "country:Text", "title:Text"}, {"UserCard?list"}, {"EditUserCard", "userCard:{" + TYPES_NS + "}UserCard"},
      {"EditUserCard?list"}, {"UserSummaryLayout", "@attributes:{" + TYPES_NS + "}Attributes", "cover:{" + TYPES_NS
      + "}DocumentImage", "blurb:Text", "editUserCard:{" + TYPES_NS + "}EditUserCard"}, {"UserSummaryLayout?list"},
      {"SearchBox", "@attributes:{" + TYPES_NS + "}Attributes", "value:Text", "placeholder:Text", "saveInto:Text?list"},
      {"SearchBox?list"}, {"RecordsLayout", "@attributes:{" + TYPES_NS + "}Attributes", "title:Text", "searchBox:{"
      + TYPES_NS + "}SearchBox", "contents:Variant?list"}, {"RecordsLayout?list"}};
  /** The types of a form's paging grid: its columns, their links and its paging (its links and images are form types). */
  private static final String[][] GRID_TYPES = {{"PagingInfo", "startIndex:Integer", "batchSize:Integer"},
      {"PagingInfo?list"}, {"DocumentDownloadLink", "label:Text",
      "document:CollaborationDocument"}, {"DocumentDownloadLink?list"}, {"GridTextColumn", "label:Text",
      "field:Text", "data:Text?list", "links:Variant?list"}, {"GridTextColumn?list"}, {"GridImageColumn", "label:Text",
      "field:Text", "data:Variant?list", "size:Text"}, {"GridImageColumn?list"}, {"GridField", "@attributes:{" + TYPES_NS
      + "}Attributes", "label:Text", "columns:Variant?list", "value:Variant", "totalCount:Integer", "saveInto:Text?list"},
      {"GridField?list"}};
  private static final long GRID_TYPE_IDS = 90601;
  /** The saveInto of a SAIL task form's submit button: a reevaluation that sets it submits the form. */
  private static final String SUBMIT = "submit";
  private static final long FORM_TYPE_IDS = 91001;
  /** The types of the sites list and of a site's navigation, whose UiConfig's ui is the site's header. */
  private static final String[][] SITE_TYPES = {{"NavigationNode", "name:Text", "description:Text", "urlStub:Text",
      "objectType:Text", "objectUuid:Text", "icon:Text", "pageWidth:Text"}, {"NavigationNode?list"}, {"Site",
      "name:Text", "urlStub:Text", "pages:{" + TYPES_NS + "}NavigationNode?list", "tasksInSitesVisibility:Text"},
      {"Site?list"}, {"SitePageLink", "label:Text", "siteUrlStub:Text", "pageUrlStub:Text", "actions:Variant?list"},
      {"SitePageLink?list"}, {"SiteMenuTab", "fontAwesomeIconId:Text", "link:{" + TYPES_NS + "}SitePageLink",
      "actions:Variant?list"}, {"SiteMenuTab?list"}, {"MenuLayout", "contents:Variant?list", "actions:Variant?list"},
      {"MenuLayout?list"}, {"SiteHeaderLayout", "tabs:{" + TYPES_NS + "}SiteMenuTab?list", "profileMenu:{" + TYPES_NS
      + "}MenuLayout", "actions:Variant?list"}, {"SiteHeaderLayout?list"}, {"UiConfig", "ui:{" + TYPES_NS
      + "}SiteHeaderLayout", "links:Variant?list", "actions:Variant?list"}, {"UiConfig?list"}};
  private static final long SITE_TYPE_IDS = 90201;
  /** The types of a record's embedded header: a UiConfig whose content layout holds the record chrome. */
  private static final String[][] RECORD_HEADER_TYPES = {{"InternalRelatedActionLink", "recordTypeStub:Text",
      "opaqueRecordId:Text", "opaqueRelatedActionId:Text"}, {"InternalRelatedActionLink?list"}, {"RelatedActionLink",
      "label:Text", "source:Variant"}, {"RelatedActionLink?list"}, {"RecordChrome", "relatedActions:{" + TYPES_NS
      + "}RelatedActionLink?list", "headerUi:Variant", "isHeaderFixed:Boolean", "dashboards:Variant"},
      {"RecordChrome?list"}, {"ContentLayout", "contents:Variant?list"}, {"ContentLayout?list"}, {"UiConfig", "ui:{"
      + TYPES_NS + "}ContentLayout"}, {"UiConfig?list"}};
  private static final long RECORD_HEADER_TYPE_IDS = 90301;
  private static final long RECORD_FOUNDATION = 85;
  private static final long LIST_FOUNDATION = 83;
  private static final String SITE_TASKS = "/rest/a/sites/tasks/";
  private static final String REPORTS = "/rest/a/reports";
  private static final String RECORD_LISTS = "/api/records";
  private static final String OFFLINE = "/rest/a/offline/";
  private static final String FEED_SEARCH = "/api/feed/tempo/search";
  private static final String RECORDS = "/rest/a/records/";
  private static final String SEARCH_QUERY = "searchQuery";
  private static final String[] OFFLINE_FACET_OPTIONS = {"Available offline", "Online only"};
  private static final String TOKEN_PATH = "/auth/token";
  private static final String SITE_BOOTSTRAP = "/rest/a/bootstrap/latest/site/";
  private static final String SITES_NAV = "/rest/a/applications/latest/sites/";
  private static final String[] SITE_TASK_VIEWS = {"assigned", "offline"};
  private static final String[] SITE_TASK_VIEW_TITLES = {"Assigned to me", "Available offline"};
  private static final String DOCUMENTS = "/doc/";
  private static final String UPLOADS = "/api/feed/attachments";
  private static final String THUMBNAIL = "/thumbnail";
  private static final String NAVIGATION = "/rest/a/navigation";
  /** A site page's form: {site}/{page} or {site}/{group}/{page}, its context as the query. */
  private static final String SITE_PAGES = "/rest/a/sites/page/";
  /** The reports list as the reports tab's menu link gives it: the app takes its REST base from this address. */
  private static final String REPORTS_CONTAINER = "/rest/a/uicontainer/reports";
  private static final Pattern TASK_ADDRESS = Pattern.compile("/rest/a/task/latest/([^/?#]+)/form$");
  private static final String ENTRIES = "/api/feed/tempo/entry/";
  private static final Pattern ENTRY_ADDRESS = Pattern.compile(ENTRIES + "([^/?#]+)$");
  private static final String PUSH_DEVICES = "/api/push/devices";
  private static final long LINK_TYPE_ID = 90101;
  private static final String PEOPLE = "/api/people/suggest";

  private final HttpServer server;
  private final ObjectMapper json = new ObjectMapper();
  private final SecureRandom random = new SecureRandom();
  private final Map<String, String> passwords = new ConcurrentHashMap<>();
  private final Map<String, List<Map<String, Object>>> tasks = new ConcurrentHashMap<>();
  private final Map<String, String> sessions = new ConcurrentHashMap<>();
  private final Map<String, String> csrfTokens = new ConcurrentHashMap<>();
  /** A sign-in token's user and code challenge, until the token is exchanged. */
  private final Map<String, String[]> signIns = new ConcurrentHashMap<>();
  private final List<String> submissions = new ArrayList<>();
  private final List<String> reports = new CopyOnWriteArrayList<>();
  private final Map<String, List<String>> comments = new ConcurrentHashMap<>();
  private final Set<String> offlineUsers = ConcurrentHashMap.newKeySet();
  private final List<String> approvedTasks = new ArrayList<>();
  /** Form requests held by holdTaskForm, answered later (so the handler leaves them open). */
  private final Set<HttpExchange> heldForms = ConcurrentHashMap.newKeySet();
  private final Map<String, String> systemRules = new ConcurrentSkipListMap<>();
  private final List<Map<String, Object>> systemTypes = new CopyOnWriteArrayList<>();
  private final Map<String, Map<String, Map<String, String>>> translations = new ConcurrentHashMap<>();
  private final List<Map<String, Object>> calendars = new CopyOnWriteArrayList<>();
  private final List<Map<String, Object>> entries = new ArrayList<>();
  /**
   * The social tasks posted, each as a news entry (id "s-1", author, content, recipients, published) that is "open"
   * until a close-task comment closes it.
   */
  private final List<Map<String, Object>> socialTasks = new ArrayList<>();
  private final Map<String, String> recordTypes = new LinkedHashMap<>();
  private final List<Map<String, Object>> records = new ArrayList<>();
  private final Map<String, List<String>> relatedActions = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();
  private final Map<String, Map<String, Object>> sites = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();
  private final Map<String, Map<String, Object>> reportContents = new ConcurrentHashMap<>();
  /** The charts of each report, by its title. */
  private final Map<String, List<Object>> reportCharts = new ConcurrentHashMap<>();
  private final List<Map<String, String>> cases = new CopyOnWriteArrayList<>();
  private final List<String> messages = new ArrayList<>();
  /** The participants each posted message names (its recipient links' addresses), in the order posted. */
  private final List<List<String>> messageParticipants = new ArrayList<>();
  private final List<String> attachedDocuments = new ArrayList<>();
  /** The users taking part in each news entry (by its id), as tests and Add participant add them. */
  private final Map<String, List<String>> entryParticipants = new ConcurrentHashMap<>();
  /** The documents attached to each news entry and comment (by its id: "e-1", "e-1-c2"). */
  private final Map<String, List<String>> entryAttachments = new ConcurrentHashMap<>();
  private final List<Map<String, Object>> actions = new CopyOnWriteArrayList<>();
  private final Map<String, Map<String, Object>> submittedValues = new ConcurrentHashMap<>();
  private final List<Map<String, Object>> sitePageRequests = new ArrayList<>();
  private final Map<String, List<String[]>> validations = new ConcurrentHashMap<>();
  /** The public key each device of a user registered for pushes, by user and device token. */
  private final Map<String, Map<String, String>> pushKeys = new ConcurrentHashMap<>();
  private volatile String version = VERSION;
  private volatile boolean sailRecords = true;

  public ServerStandIn() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext(CONTEXT, this::handle);
    server.createContext("/", this::root);
    server.start();
  }

  /** e.g. http://127.0.0.1:40123/suite */
  public String getBaseUrl() {
    return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + CONTEXT;
  }

  public void addUser(String user, String password) {
    passwords.put(user, password);
    tasks.putIfAbsent(user, new ArrayList<>());
  }

  /** Gives the user a profile: the details (e.g. "Email") shown on their user record, under their name. */
  public void addUser(String user, String password, String firstName, String lastName, Map<String, Object> details) {
    addUser(user, password);
    final Map<String, Object> profile = new LinkedHashMap<>();
    profile.put("First name", firstName);
    profile.put("Last name", lastName);
    profile.putAll(details);
    profiles.put(user, profile);
  }

  /** Assigns a task to the user; its id is returned. */
  public String addTask(String user, String title, boolean offlineEnabled) {
    return addTask(user, title, offlineEnabled, new LinkedHashMap<>());
  }

  /**
   * Assigns a task to the user whose form has these fields, by name, with their values (a String, Number or
   * Boolean each); its id is returned.
   */
  public synchronized String addTask(String user, String title, boolean offlineEnabled, Map<String, Object> fields) {
    final List<Map<String, Object>> list = tasks.computeIfAbsent(user, u -> new ArrayList<>());
    final String id = String.valueOf(1000 + submissions.size() + list.size() + tasks.size() * 100);
    final Map<String, Object> task = new LinkedHashMap<>();
    task.put("id", id);
    task.put("title", title);
    task.put("offlineEnabled", offlineEnabled);
    task.put("assignedTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
    task.put("fields", new LinkedHashMap<>(fields));
    list.add(task);
    return id;
  }

  /**
   * Gives the user's task a file upload field of that name in its form, holding no document yet, with these
   * instructions and required or not.
   */
  @SuppressWarnings("unchecked")
  public synchronized void addFileUploadField(String user, String taskId, String name, String instructions,
      boolean required) {
    final Map<String, Object> task = findTask(user, taskId);
    ((List<String>) task.computeIfAbsent("fileUploads", k -> new ArrayList<String>())).add(name);
    ((Map<String, Object>) task.computeIfAbsent("fieldDetails", k -> new LinkedHashMap<>())).put(name,
        Map.of("instructions", instructions, "required", required));
    ((Map<String, Object>) task.get("fields")).put(name, "");
  }

  /**
   * Gives the user's task a field of that name and SAIL type ("DateField", "DateTimeField" or "TimeField") in its form,
   * holding the value as typed JSON writes it ("2027-01-15", "2027-01-15T09:30:00Z", "09:30"; null for none),
   * required or not.
   */
  @SuppressWarnings("unchecked")
  public synchronized void addDateTimeField(String user, String taskId, String type, String name, String value,
      boolean required) {
    final Map<String, Object> task = findTask(user, taskId);
    ((Map<String, Object>) task.computeIfAbsent("fieldTypes", k -> new LinkedHashMap<>())).put(name, type);
    ((Map<String, Object>) task.computeIfAbsent("fieldDetails", k -> new LinkedHashMap<>())).put(name,
        Map.of("required", required));
    ((Map<String, Object>) task.get("fields")).put(name, value == null ? "" : value);
  }

  /** Gives the user's task a milestone of that name in its form, with its steps and the active one (from 1). */
  @SuppressWarnings("unchecked")
  public synchronized void addMilestone(String user, String taskId, String name, int active, String... steps) {
    ((Map<String, Object>) findTask(user, taskId).computeIfAbsent("milestones", k -> new LinkedHashMap<>())).put(name,
        Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId", name)), "label", name, "steps", List.of(steps),
            "active", active));
  }

  /**
   * Gives the user's task a rich text field of that name in its form, its text a link to the record type's list, or
   * with a search term (null for none) to the type's records that the term finds.
   */
  @SuppressWarnings("unchecked")
  public synchronized void addRecordTypeLink(String user, String taskId, String name, String recordType, String searchTerm) {
    ((Map<String, Object>) findTask(user, taskId).computeIfAbsent("recordTypeLinks", k -> new LinkedHashMap<>()))
        .put(name, Map.of("@attributes", Map.of("@anyAttribute", searchTerm == null ? Map.of()
            : Map.of("searchTerm", searchTerm)), "label", recordTypes.get(recordType), "urlstub", recordType));
  }

  /**
   * Gives the user's task a rich text field of that name in its form, its text (the page's name) a link to the site's
   * page in that group with that page context.
   */
  @SuppressWarnings("unchecked")
  public synchronized void addSitePageLink(String user, String taskId, String name, String site, String group,
      String page, Map<String, String> context) {
    ((Map<String, Object>) findTask(user, taskId).computeIfAbsent("recordTypeLinks", k -> new LinkedHashMap<>()))
        .put(name, Map.of("@attributes", Map.of("@anyAttribute", Map.of()), "label",
            ((Map<String, String>) sites.get(site).get("pages")).get(page), "baseUrlStub", site,
            "groupUrlStub", group, "pageUrlStub", page, "contextParameters", Map.of("#t", "Map", "#v", context)));
  }

  /**
   * Adds a chart after the values of the report of that title (user null) or of the user's task: a "PieChart" (a
   * slice a series, of its first value), "BarChart", "ColumnChart", "LineChart" or "StackedBarChart" of that label
   * over the categories, its series' values by label. Point i of each series (slice i of a pie) links to the record records.get(i) names ("<record
   * type>/<id>"), or, with records null, is a dynamic link that saves its category (a slice's label) into saveInto;
   * with both null the points have no links.
   */
  @SuppressWarnings("unchecked")
  public synchronized void addChart(String user, String item, String type, String label, List<String> categories,
      Map<String, List<Number>> series, List<String> records, String saveInto) {
    final boolean pie = type.equals("PieChart");
    final List<Object> seriesList = new ArrayList<>();
    for (Map.Entry<String, List<Number>> entry : series.entrySet()) {
      final List<Object> data = new ArrayList<>();
      final List<Object> links = new ArrayList<>();
      for (int i = 0; i < (pie ? 1 : entry.getValue().size()); i++) {
        data.add(entry.getValue().get(i).doubleValue());
        final int point = pie ? seriesList.size() : i;
        if (records != null || saveInto != null) {
          final String name = pie ? entry.getKey() : categories.get(point);
          final Map<String, Object> link = new LinkedHashMap<>(Map.of("@attributes", Map.of("@anyAttribute", Map.of(
              "_cId", label + "/" + entry.getKey() + "/" + point)), "label", name));
          link.putAll(records != null ? Map.of("recordRef", records.get(point))
              : Map.of("value", Map.of("#t", "Text", "#v", name), "saveInto", List.of(saveInto)));
          links.add(typedValue(records != null ? "RecordLink" : "DynamicLink", link));
        }
      }
      final Map<String, Object> value = new LinkedHashMap<>(Map.of("label", entry.getKey(), "data", pie ? data.get(0) : data));
      if (!links.isEmpty()) {
        value.put("links", pie ? links.get(0) : links);
      }
      seriesList.add(value);
    }
    final Map<String, Object> chart = new LinkedHashMap<>(Map.of("@attributes", Map.of("@anyAttribute", Map.of(
        "_cId", label)), "label", label, "series", seriesList));
    if (!pie) {
      chart.put("categories", categories);
    }
    ((List<Object>) (user == null ? reportCharts.computeIfAbsent(item, i -> new ArrayList<>())
        : findTask(user, item).computeIfAbsent("charts", k -> new ArrayList<>()))).add(typedValue(type, chart));
  }

  /**
   * Gives the user's task a SAIL field of that type in its form, saving into its name: a MaskedTextField or a
   * ParagraphField holding the text, a PeopleSuggestField holding the users named (a list), which suggests the users
   * whose name holds the text typed, or an AnyLinkField whose links (a list) are each a link to the list of the record
   * type of that url stub or else a dynamic link saving that text into the field.
   */
  @SuppressWarnings("unchecked")
  public synchronized void addSailField(String user, String taskId, String name, String type, Object value) {
    final Map<String, Object> task = findTask(user, taskId);
    ((Map<String, Object>) task.computeIfAbsent("sailFields", k -> new LinkedHashMap<>())).put(name, type);
    ((Map<String, Object>) task.get("fields")).put(name, "AnyLinkField".equals(type) ? "" : value);
    if ("AnyLinkField".equals(type)) {
      final List<Object> links = new ArrayList<>();
      for (Object link : (List<?>) value) {
        links.add(recordTypes.containsKey(link) ? typedValue("TempoRecordTypeLink", Map.of("@attributes", Map.of(
            "@anyAttribute", Map.of()), "label", recordTypes.get(link), "urlstub", link)) : typedValue("DynamicLink",
            Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId", name + "-" + links.size())), "label", link,
                "value", Map.of("#t", "Text", "#v", link), "saveInto", List.of(name))));
      }
      ((Map<String, Object>) task.computeIfAbsent("anyLinks", k -> new LinkedHashMap<>())).put(name, links);
    }
  }

  /** Makes the field of that name in the user's task's form "readOnly" or "disabled", as a SAIL component says so. */
  @SuppressWarnings("unchecked")
  public synchronized void setSailFieldState(String user, String taskId, String name, String state) {
    ((Map<String, Object>) findTask(user, taskId).computeIfAbsent("fieldDetails", k -> new LinkedHashMap<>()))
        .put(name, Map.of(state, true));
  }

  /**
   * Gives the user's task an image gallery of that name in its form, at that size (e.g. "THUMBNAIL"), showing the
   * documents with these ids, each image's alternative text its document's name.
   */
  public synchronized void addImageGallery(String user, String taskId, String name, String size, String... documentIds) {
    final List<Object> images = new ArrayList<>();
    for (String id : documentIds) {
      images.add(typedValue("DocumentImage", Map.of("document", Long.valueOf(id), "altText", documents.get(id).get("name"))));
    }
    addComponent(user, taskId, typedValue("ImageGalleryField", Map.of("@attributes", Map.of("@anyAttribute",
        Map.of("_cId", name)), "label", name, "size", size, "images", images)));
  }

  /** Gives the user's task a video field of that name in its form, playing the document with that id, with that text. */
  public synchronized void addVideo(String user, String taskId, String name, String documentId, String altText) {
    addComponent(user, taskId, typedValue("VideoField", Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId",
        name)), "label", name, "videos", List.of(typedValue("SafeVideo", Map.of("altText", altText, "source",
        Map.of("#t", "SafeUri", "#v", getBaseUrl() + DOCUMENTS + documentId)))))));
  }

  @SuppressWarnings("unchecked")
  private void addComponent(String user, String taskId, Map<String, Object> component) {
    ((List<Object>) findTask(user, taskId).computeIfAbsent("components", k -> new ArrayList<>())).add(component);
  }

  /** The documents kept so far (uploaded or added), their contents by name. */
  public synchronized Map<String, byte[]> getDocuments() {
    final Map<String, byte[]> files = new LinkedHashMap<>();
    documents.values().forEach(document -> files.put((String) document.get("name"), (byte[]) document.get("content")));
    return files;
  }

  /**
   * Offers every user an action of the application, whose start form has these fields, by name, with their
   * values; its id is returned.
   */
  public String addAction(String application, String label, boolean offlineEnabled, Map<String, Object> fields) {
    final Map<String, Object> action = new LinkedHashMap<>();
    final String id = stub(label) + "-" + (actions.size() + 1);
    action.put("id", id);
    action.put("application", application);
    action.put("title", label);
    action.put("offlineEnabled", offlineEnabled);
    action.put("fields", new LinkedHashMap<>(fields));
    actions.add(action);
    return id;
  }

  /**
   * Refuses a submission of the task or action with that id whose field's value does not match the pattern, with the
   * message (see submit).
   */
  public void addValidation(String id, String field, String pattern, String message) {
    validations.computeIfAbsent(id, i -> new CopyOnWriteArrayList<>()).add(new String[] {field, pattern, message});
  }

  /** The server version that the bootstrap and the feeds give, which decides how the app shows forms. */
  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Whether the bootstrap gives the records tab, whose link tells the app that records show as SAIL; without it a
   * record type link opens the app's own record list or record search.
   */
  public void setSailRecords(boolean sailRecords) {
    this.sailRecords = sailRecords;
  }

  /** The values submitted for that task or action id, by field name; null before any submission. */
  public Map<String, Object> getSubmittedValues(String id) {
    return submittedValues.get(id);
  }

  /** Offers a report of that title to every user. */
  public void addReport(String title) {
    reports.add(title);
  }

  /** Offers a report of that title to every user, its interface showing the values given. */
  public void addReport(String title, Map<String, Object> content) {
    reportContents.put(title, new LinkedHashMap<>(content));
    addReport(title);
  }

  // Event data: each news entry's rows of a label with its values, served with the entry's details as its "eventData"
  private final Map<String, List<Object>> eventData = new ConcurrentHashMap<>();

  /** Adds a row of that label and values to the data of the news entry with that id. */
  public void addEventData(String entryId, String label, String... values) {
    eventData.computeIfAbsent(entryId, e -> new CopyOnWriteArrayList<>()).add(Map.of("label", label, "values", List.of(values)));
  }

  /** Posts a news entry of the author to the users named, or to every user when none is; its id is returned. */
  public synchronized String addEntry(String author, String content, String... recipients) {
    final String id = "e-" + (entries.size() + 1);
    final Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("id", id);
    entry.put("author", author);
    entry.put("content", content);
    entry.put("recipients", List.of(recipients));
    entry.put("published", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
    entries.add(entry);
    return id;
  }

  /** Adds a comment of that text to the entry with that id. */
  public void addComment(String entryId, String text) {
    comments.computeIfAbsent(entryId, e -> new CopyOnWriteArrayList<>()).add(text);
  }

  // Comments' authors and hazards: the author of each comment and the comments that are hazards, by comment id
  private final Map<String, String> commentAuthors = new ConcurrentHashMap<>();
  private final Set<String> hazardComments = ConcurrentHashMap.newKeySet();

  /** Adds a comment of that author and text to the entry with that id; a hazard is a comment of the category Hazard. */
  public synchronized void addComment(String entryId, String author, String text, boolean hazard) {
    addComment(entryId, text);
    final String id = entryId + "-c" + comments.get(entryId).size();
    commentAuthors.put(id, author);
    if (hazard) {
      hazardComments.add(id);
    }
  }

  /** The entry's comments as entries: id, author, category (Hazard or Comment), content and attached documents. */
  private List<Object> entryComments(String base, String entryId) {
    final List<Object> list = new ArrayList<>();
    final List<String> texts = comments.getOrDefault(entryId, List.of());
    for (int i = 0; i < texts.size(); i++) {
      final String id = entryId + "-c" + (i + 1);
      final Map<String, Object> comment = new LinkedHashMap<>();
      comment.put("id", id);
      comment.put("author", commentAuthors.get(id));
      comment.put("category", hazardComments.contains(id) ? "Hazard" : "Comment");
      comment.put("content", texts.get(i));
      comment.put("attachments", attachments(base, id));
      list.add(comment);
    }
    return list;
  }

  /**
   * Gives the user's task a paging grid of that name in its form, a row per document: its name (a dynamic link that
   * saves the name into the form's field of that name), its type, a link that downloads it and its image.
   */
  @SuppressWarnings("unchecked")
  public synchronized void addGridField(String user, String taskId, String name, String field, String... documentIds) {
    final Map<String, Object> task = findTask(user, taskId);
    final List<Map<String, Object>> rows = new ArrayList<>();
    for (String id : documentIds) {
      rows.add(Map.of("id", Long.valueOf(id), "name", documents.get(id).get("name"), "type",
          documents.get(id).get("contentType")));
    }
    ((Map<String, Object>) task.computeIfAbsent("grids", k -> new LinkedHashMap<>())).put(name,
        Map.of("field", field, "rows", rows));
    ((Map<String, Object>) task.get("fields")).putIfAbsent(field, "");
  }

  /** Adds a record type of that name; its url stub is returned. */
  public synchronized String addRecordType(String name) {
    final String stub = stub(name);
    recordTypes.put(stub, name);
    return stub;
  }

  /** Adds a record of the record type (its url stub) with its fields; the record's id is returned. */
  public synchronized String addRecord(String recordType, String title, Map<String, Object> fields) {
    final String id = String.valueOf(records.size() + 1);
    final Map<String, Object> record = new LinkedHashMap<>();
    record.put("id", id);
    record.put("recordType", recordType);
    record.put("title", title);
    record.put("fields", new LinkedHashMap<>(fields));
    records.add(record);
    return id;
  }

  /** Offers the action (its id) as a related action of each record of the record type (its url stub). */
  public synchronized void addRelatedAction(String recordType, String actionId) {
    relatedActions.computeIfAbsent(recordType, k -> new ArrayList<>()).add(actionId);
  }

  /** Posts a news entry of the author about the record (its type's url stub and its id) to every user; its id is returned. */
  public synchronized String addRecordEntry(String recordType, String recordId, String author, String content) {
    final String id = addEntry(author, content);
    entries.get(entries.size() - 1).put("record", recordType + "/" + recordId);
    return id;
  }

  /** Refuses the record (its type's url stub and its id): its dashboard embeds the error's title and message. */
  public synchronized void refuseRecord(String recordType, String recordId, String title, String message) {
    for (Map<String, Object> record : records) {
      if (recordType.equals(record.get("recordType")) && recordId.equals(record.get("id"))) {
        record.put("refusal", Map.of("title", title, "message", message));
      }
    }
  }

  // The list rows: a record type's description and icon, a report's description, a record's field and date.
  private final Map<String, Map<String, String>> recordTypeRows = new ConcurrentHashMap<>();
  private final Map<String, String> reportDescriptions = new ConcurrentHashMap<>();

  /**
   * Adds a record type of that name whose row shows the description and icon (a document's id); its url stub is
   * returned.
   */
  public synchronized String addRecordType(String name, String description, String iconDocumentId) {
    final String stub = addRecordType(name);
    recordTypeRows.put(stub, Map.of("description", description, "icon", iconDocumentId));
    return stub;
  }

  /** Offers a report of that title to every user, its row showing the description. */
  public void addReport(String title, String description) {
    reportDescriptions.put(title, description);
    addReport(title);
  }

  /** The record type's row in the record types list: its name and address, and its description and icon when added. */
  private Map<String, Object> recordTypeRow(String base, String stub) {
    final Map<String, Object> row = new LinkedHashMap<>(Map.of("name", recordTypes.get(stub), "href",
        base + RECORD_LISTS + "/" + stub));
    if (recordTypeRows.containsKey(stub)) {
      row.put("description", recordTypeRows.get(stub).get("description"));
      row.put("icon", base + DOCUMENTS + recordTypeRows.get(stub).get("icon"));
    }
    return row;
  }

  /** A report's row with its description, when it was added with one. */
  private Map<String, Object> reportRow(String title, Map<String, Object> report) {
    final Map<String, Object> row = new LinkedHashMap<>(report);
    if (reportDescriptions.containsKey(title)) {
      row.put("description", reportDescriptions.get(title));
    }
    return row;
  }

  /**
   * A record's row in its type's list and in searches: its title and address, its first field holding a timestamp
   * (RFC 3339) as its date and its first other field's value as its field.
   */
  private static Map<String, Object> recordRow(String href, Map<String, Object> record) {
    final Map<String, Object> row = new LinkedHashMap<>(Map.of("title", record.get("title"), "href", href));
    for (Object value : ((Map<?, ?>) record.get("fields")).values()) {
      row.putIfAbsent(String.valueOf(value).matches("\\d{4}-\\d{2}-\\d{2}T.*") ? "date" : "field",
          String.valueOf(value));
    }
    return row;
  }

  /** The records related to each news entry (by its id): their record types' url stubs and their ids. */
  private final Map<String, List<String[]>> relatedRecords = new ConcurrentHashMap<>();

  /** Relates the record (its type's url stub and its id) to the news entry with that id. */
  public void addRelatedRecord(String entryId, String recordType, String recordId) {
    relatedRecords.computeIfAbsent(entryId, e -> new CopyOnWriteArrayList<>()).add(new String[] {recordType, recordId});
  }

  /**
   * The records related to the entry, as its "related-records" link answers them: a feed ({"feed": ...}) with an
   * entry per record, its title, its type's name as its category and its address as its "details" link; null when
   * one of them is not there.
   */
  private synchronized Map<String, Object> relatedRecords(String base, String entryId) {
    final List<Object> list = new ArrayList<>();
    for (String[] related : relatedRecords.getOrDefault(entryId, List.of())) {
      final Object title = records.stream().filter(r -> related[0].equals(r.get("recordType")) && related[1].equals(r.get("id")))
          .map(r -> r.get("title")).findFirst().orElse(null);
      if (title == null) {
        return null;
      }
      list.add(Map.of("id", related[1], "title", title, "category", recordTypes.get(related[0]),
          "links", Map.of("details", base + RECORD_LISTS + "/" + related[0] + "/" + related[1])));
    }
    return Map.of("feed", Map.of("title", "Related records", "entries", list));
  }

  /** Adds a site of that name, whose users see its task list or not; its url stub is returned. */
  public synchronized String addSite(String name, boolean showTasks) {
    final String stub = stub(name);
    final Map<String, Object> site = new LinkedHashMap<>();
    site.put("name", name);
    site.put("showTasks", showTasks);
    site.put("pages", new LinkedHashMap<String, String>());
    sites.put(stub, site);
    return stub;
  }

  /** Adds a page of that name to the site (its url stub); the page's url stub is returned. */
  @SuppressWarnings("unchecked")
  public synchronized String addPage(String site, String name) {
    final String stub = stub(name);
    ((Map<String, String>) sites.get(site).get("pages")).put(stub, name);
    return stub;
  }

  /**
   * Adds a page group of that name to the site, holding pages of those names (none for an empty group); the group's url
   * stub is returned. The site's data shows the group as a tab whose children are its pages.
   */
  @SuppressWarnings("unchecked")
  public synchronized String addPageGroup(String site, String name, String... pages) {
    final List<String> stubs = new ArrayList<>();
    for (String page : pages) {
      stubs.add(addPage(site, page));
    }
    final String stub = stub(name);
    ((Map<String, Object>) sites.get(site).computeIfAbsent("groups", k -> new LinkedHashMap<>()))
        .put(stub, Map.of("name", name, "pages", stubs));
    return stub;
  }

  /**
   * A site's data (the site bootstrap asked for as plain JSON): whether it shows its task list, and its navigation in
   * plain JSON under "ui": a tab for each page outside a group, then a group tab for each page group with its pages
   * as children (their links name the group); icons are their Font Awesome characters. Null for no site.
   */
  @SuppressWarnings("unchecked")
  private synchronized Map<String, Object> siteData(String stub) {
    final Map<String, Object> site = sites.get(stub);
    if (site == null) {
      return null;
    }
    final Map<String, String> pages = new LinkedHashMap<>((Map<String, String>) site.get("pages"));
    final List<Object> groupTabs = new ArrayList<>();
    for (Map.Entry<String, Map<String, Object>> group : ((Map<String, Map<String, Object>>) site.getOrDefault("groups",
        Map.of())).entrySet()) {
      final List<Object> children = new ArrayList<>();
      for (String page : (List<String>) group.getValue().get("pages")) {
        children.add(Map.of("fontAwesomeIconId", "\uf15b", "link", Map.of("label", pages.remove(page), "pageUrlStub", page,
            "groupUrlStub", group.getKey(), "baseUrlStub", stub)));
      }
      groupTabs.add(Map.of("isGroup", true, "children", children, "fontAwesomeIconId", "\uf07b", "link", Map.of("label",
          group.getValue().get("name"), "groupUrlStub", group.getKey(), "baseUrlStub", stub)));
    }
    final List<Object> tabs = new ArrayList<>();
    for (Map.Entry<String, String> page : pages.entrySet()) {
      tabs.add(Map.of("fontAwesomeIconId", "\uf15b", "link", Map.of("label", page.getValue(), "pageUrlStub", page.getKey(),
          "baseUrlStub", stub)));
    }
    tabs.addAll(groupTabs);
    return Map.of("tasksInSiteVisibility", site.get("showTasks"), "siteNavigation", Map.of("ui", Map.of("tabs", tabs)));
  }

  /** Keeps a document of that name, type and content; its id is returned. */
  public synchronized String addDocument(String name, String contentType, byte[] content) {
    final String id = String.valueOf(documents.size() + 1);
    documents.put(id, Map.of("id", id, "name", name, "contentType", contentType, "content", content.clone()));
    return id;
  }

  /** Attaches the document with that id to the news entry (or comment, "e-1-c2") with that id. */
  public void attach(String entryId, String documentId) {
    entryAttachments.computeIfAbsent(entryId, e -> new CopyOnWriteArrayList<>()).add(documentId);
  }

  /** Ends the user's sessions, as the server does when they expire: their cookies are refused from then on. */
  public void endSessions(String user) {
    sessions.values().removeIf(user::equals);
  }

  /** The cases opened so far, each with its "entry", "user" and "note", in order. */
  public List<Map<String, String>> getCases() {
    return new ArrayList<>(cases);
  }

  /** The site pages asked for so far, in order: each one's site, group (when given), page and context. */
  public synchronized List<Map<String, Object>> getSitePageRequests() {
    return new ArrayList<>(sitePageRequests);
  }

  /** The ids of the tasks submitted so far, in order. */
  public synchronized List<String> getSubmissions() {
    return new ArrayList<>(submissions);
  }

  /** Offers offline forms to the user: the bootstrap then names the offline environment's addresses. */
  public void markOffline(String user) {
    offlineUsers.add(user);
  }

  /** Adds a system rule file (its name and XML) to the offline rules bundle. */
  public void addSystemRule(String fileName, String xml) {
    systemRules.put(fileName, xml);
  }

  /** Adds a system type, one typed JSON object of a datatype. */
  public void addSystemType(String typedJson) throws IOException {
    systemTypes.add(json.readValue(typedJson, LinkedHashMap.class));
  }

  /** Adds a translation of the key in the bundle for the locale (a language tag such as "en-US" or "en"). */
  public void addTranslation(String locale, String bundle, String key, String text) {
    translations.computeIfAbsent(locale, l -> new ConcurrentHashMap<>())
        .computeIfAbsent(bundle, b -> new ConcurrentHashMap<>()).put(key, text);
  }

  /**
   * Adds a working calendar whose work days each have one period from the start minute, of that
   * length, in the time zone; the first calendar added is the default one.
   */
  public void addWorkingCalendar(String name, String timeZoneId, int startMinute, int lengthInMinutes,
      DayOfWeek... workDays) {
    final List<Object> week = new ArrayList<>();
    for (int day = 0; day < 7; day++) {
      // the calendar's rows run from Sunday to Saturday
      final boolean works = List.of(workDays).contains(DayOfWeek.SUNDAY.plus(day));
      week.add(works ? List.of(Map.of("minuteOfDay", startMinute, "lengthInMinutes", lengthInMinutes)) : List.of());
    }
    final Map<String, Object> calendar = new LinkedHashMap<>();
    calendar.put("name", name);
    calendar.put("timeZoneId", timeZoneId);
    calendar.put("defaultDayOfWeek", week);
    calendar.put("specific", List.of());
    calendars.add(calendar);
  }

  /** Gives the user's task a deadline, which its feed entry carries as "deadline" (RFC 3339). */
  public synchronized void setTaskDeadline(String user, String taskId, Instant deadline) {
    findTask(user, taskId).put("deadline", deadline.truncatedTo(ChronoUnit.SECONDS).toString());
  }

  /** Assigns the user an approval task: its feed entry's "approve" link approves it with a POST. Its id is returned. */
  public synchronized String addApprovalTask(String user, String title) {
    final String id = addTask(user, title, false);
    findTask(user, id).put("approval", true);
    return id;
  }

  /** The ids of the approval tasks approved, in order. */
  public synchronized List<String> getApprovedTasks() {
    return new ArrayList<>(approvedTasks);
  }

  /** The requests for the user's task's form wait, unanswered, until failTaskForm (as a slow download does). */
  public synchronized void holdTaskForm(String user, String taskId) {
    findTask(user, taskId).put("heldForms", new ArrayList<HttpExchange>());
  }

  /**
   * The user's task's form is no longer served for offline use: it is answered (the held requests now, later ones when
   * they come) as an online form, without the offline form's hash.
   */
  @SuppressWarnings("unchecked")
  public synchronized void failTaskForm(String user, String taskId) throws IOException {
    final Map<String, Object> task = findTask(user, taskId);
    task.put("formFails", true);
    final List<HttpExchange> waiting = (List<HttpExchange>) task.remove("heldForms");
    for (HttpExchange held : waiting == null ? List.<HttpExchange>of() : waiting) {
      heldForms.remove(held);
      holdOrFailForm(held, task);
      held.close();
    }
  }

  /** Holds or fails the task's form request as holdTaskForm and failTaskForm say; false for a form served as usual. */
  @SuppressWarnings("unchecked")
  private synchronized boolean holdOrFailForm(HttpExchange exchange, Map<String, Object> task) throws IOException {
    if (task.get("heldForms") != null) {
      heldForms.add(exchange);
      ((List<HttpExchange>) task.get("heldForms")).add(exchange);
      return true;
    }
    if (Boolean.TRUE.equals(task.get("formFails"))) {
      final Map<String, Object> online = new LinkedHashMap<>(task);
      online.put("offlineEnabled", false);
      sendForm(exchange, baseUrl(exchange) + TASK_FORMS + task.get("id") + "/form", online, false);
      return true;
    }
    return false;
  }

  /** Approves the user's approval task with that id, which then leaves the user's tasks; else 404. */
  private synchronized void approveTask(HttpExchange exchange, String user, String id) throws IOException {
    final Map<String, Object> task = findTask(user, id);
    if (task == null || !Boolean.TRUE.equals(task.get("approval"))) {
      send(exchange, 404, "{\"message\":\"No approval task " + id + "\"}");
      return;
    }
    tasks.get(user).remove(task);
    approvedTasks.add(id);
    sendNoContent(exchange);
  }

  @Override
  public void close() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      final String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
      final Map<String, String> query = formValues(exchange.getRequestURI().getRawQuery());
      if ((path.isEmpty() || path.equals("/")) && query.containsKey("codeChallenge") && query.containsKey("scheme")) {
        signInPage(exchange, query);
        return;
      }
      if (path.equals(TOKEN_PATH) && "POST".equals(exchange.getRequestMethod())) {
        exchangeToken(exchange);
        return;
      }
      final String user = authenticate(exchange);
      if (user == null) {
        send(exchange, 401, json.writeValueAsString(Map.of("message", "Sign in required", "title", "Unauthorized",
            "contextUrl", baseUrl(exchange), "tokenUrl", baseUrl(exchange) + TOKEN_PATH)));
        return;
      }
      if ("POST".equals(exchange.getRequestMethod()) && !csrfOk(exchange)) {
        send(exchange, 403, "{\"message\":\"Missing or wrong CSRF token\"}");
        return;
      }
      final String base = baseUrl(exchange);
      if (path.equals("/rest/a/bootstrap/latest/session") || path.equals("/rest/a/bootstrap/latest/tempo")) {
        send(exchange, 200, json.writeValueAsString(bootstrap(base, user)));
      } else if (path.equals("/api/feed/tempo/default") || path.equals("/api/feed/tempo/tasks")) {
        final Map<String, Object> feed = feed(base, user, path.endsWith("tasks"), query(exchange, "facet"));
        if (query(exchange, "opaqueRecordId") != null) {
          // a record's news: its entries alone
          final String record = query(exchange, "recordTypeStub") + "/" + query(exchange, "opaqueRecordId");
          ((List<?>) feed.get("entries")).removeIf(entry -> !record.equals(((Map<?, ?>) entry).get("record")));
        }
        send(exchange, 200, json.writeValueAsString(feed));
      } else if (path.startsWith(SITE_TASKS)) {
        final Map<String, Object> list = siteTasks(base, user, path.substring(SITE_TASKS.length()));
        send(exchange, list == null ? 404 : 200, list == null ? "{\"message\":\"No task view\"}" : json.writeValueAsString(list));
      } else if (path.equals(REPORTS) || path.equals(REPORTS_CONTAINER)) {
        send(exchange, 200, json.writeValueAsString(reportList(base)));
      } else if (path.startsWith(SITE_BOOTSTRAP)) {
        // the site's bootstrap as an Atom feed, or its site data (asked for as plain JSON)
        final Map<String, Object> site = String.valueOf(exchange.getRequestHeaders().getFirst("Accept")).contains("atom+json")
            ? siteBootstrap(base, user, path.substring(SITE_BOOTSTRAP.length())) : siteData(path.substring(SITE_BOOTSTRAP.length()));
        send(exchange, site == null ? 404 : 200, site == null ? "{\"message\":\"No site\"}" : json.writeValueAsString(site));
      } else if (path.equals("/rest/a/sites/latest/all")) {
        send(exchange, 200, json.writeValueAsString(siteList()), "application/" + TV_JSON);
      } else if (path.startsWith(SITES_NAV) && path.endsWith("/nav")) {
        final Map<String, Object> nav = siteNavigation(path.substring(SITES_NAV.length(), path.length() - "/nav".length()));
        send(exchange, nav == null ? 404 : 200, nav == null ? "{\"message\":\"No site\"}" : json.writeValueAsString(nav),
            nav == null ? "application/json" : "application/" + TV_JSON);
      } else if (path.equals(REPORTS + "/search")) {
        send(exchange, 200, json.writeValueAsString(reportSearch(base, query(exchange, SEARCH_QUERY))));
      } else if (path.equals(FEED_SEARCH)) {
        send(exchange, 200, json.writeValueAsString(feedSearch(base, user, query(exchange, SEARCH_QUERY))));
      } else if (path.startsWith(RECORDS) && path.endsWith("/search")) {
        send(exchange, 200, json.writeValueAsString(recordSearch(base,
            path.substring(RECORDS.length(), path.length() - "/search".length()), query(exchange, SEARCH_QUERY))));
      } else if (path.startsWith(RECORDS) && recordTypes.containsKey(path.substring(RECORDS.length()))) {
        send(exchange, 200, json.writeValueAsString(recordList(base + path, path.substring(RECORDS.length()),
            "POST".equals(exchange.getRequestMethod()) ? String.valueOf(formState(readBody(exchange)).get("search")) : "")),
            "application/" + TV_JSON);
      } else if (path.equals("/rest/a/applications/actions")) {
        send(exchange, 200, json.writeValueAsString(actions(base)));
      } else if (path.startsWith("/rest/a/task/latest/") && path.endsWith("/attributes")) {
        taskAttributes(exchange, user, path.substring("/rest/a/task/latest/".length(), path.length() - "/attributes".length()));
      } else if (path.startsWith(TASK_FORMS) && path.endsWith("/approve") && "POST".equals(exchange.getRequestMethod())) {
        approveTask(exchange, user, path.substring(TASK_FORMS.length(), path.length() - "/approve".length()));
      } else if (path.startsWith(TASK_FORMS) && path.endsWith("/status")) {
        taskForm(exchange, base, user, path.substring(TASK_FORMS.length(), path.length() - "/status".length()));
      } else if (path.startsWith("/rest/a/task/latest/") && path.endsWith("/accept")) {
        acceptTask(exchange, user, path.substring("/rest/a/task/latest/".length(), path.length() - "/accept".length()));
      } else if (path.startsWith("/rest/a/task/latest/") && path.endsWith("/form")
          && "POST".equals(exchange.getRequestMethod())) {
        submitTask(exchange, base, user, path.substring("/rest/a/task/latest/".length(), path.length() - "/form".length()));
      } else if (path.startsWith(TASK_FORMS) && path.endsWith("/form")) {
        taskForm(exchange, base, user, path.substring(TASK_FORMS.length(), path.length() - "/form".length()));
      } else if (path.startsWith(ACTION_FORMS) && (path.endsWith("/form") || path.endsWith("/start"))) {
        actionForm(exchange, base, path.substring(ACTION_FORMS.length(), path.lastIndexOf('/')), path.endsWith("/start"));
      } else if (path.startsWith(ENTRIES) && "POST".equals(exchange.getRequestMethod())
          && "PATCH".equals(exchange.getRequestHeaders().getFirst("X-HTTP-Method"))) {
        addParticipants(exchange, base, user, path.substring(ENTRIES.length()));
      } else if (path.startsWith(ENTRIES) && path.endsWith("/comments")
          && "POST".equals(exchange.getRequestMethod())) {
        postComment(exchange, base, user, path.substring(ENTRIES.length(), path.length() - "/comments".length()));
      } else if (path.startsWith("/api/users/") || path.startsWith(RECORD_LISTS) || path.startsWith(RECORDS)) {
        final Object body = recordRoute(base, user,
            path.startsWith(RECORDS) ? RECORD_LISTS + "/" + path.substring(RECORDS.length()) : path);
        send(exchange, body == null ? 404 : 200, body == null ? "{\"message\":\"No record\"}" : json.writeValueAsString(body));
      } else if (path.startsWith(REPORTS + "/") && path.endsWith("/ui")) {
        final Map<String, Object> ui = reportUi(base, path.substring(REPORTS.length() + 1, path.length() - "/ui".length()),
            String.valueOf(exchange.getRequestHeaders().getFirst("Accept")).contains(TV_JSON));
        send(exchange, ui == null ? 404 : 200, ui == null ? "{\"message\":\"No report\"}" : json.writeValueAsString(ui));
      } else if (path.startsWith(ENTRIES) && path.endsWith("/case")
          && "POST".equals(exchange.getRequestMethod())) {
        openCase(exchange, user, path.substring(ENTRIES.length(), path.length() - "/case".length()));
      } else if (path.startsWith(ENTRIES) && path.endsWith("/related-records")) {
        final Map<String, Object> related = relatedRecords(base, path.substring(ENTRIES.length(), path.lastIndexOf('/')));
        send(exchange, related == null ? 404 : 200, related == null ? "{\"message\":\"No record\"}" : json.writeValueAsString(related));
      } else if (path.startsWith(ENTRIES) && "GET".equals(exchange.getRequestMethod())) {
        final Map<String, Object> feed = entryFeed(base, user, path.substring(ENTRIES.length()));
        send(exchange, feed == null ? 404 : 200, feed == null ? "{\"message\":\"No entry\"}" : json.writeValueAsString(feed));
      } else if (path.equals(GROUPS)) {
        send(exchange, 200, json.writeValueAsString(groupList()));
      } else if (path.equals("/api/feed/broadcast") && "POST".equals(exchange.getRequestMethod())) {
        postMessage(exchange, base, user);
      } else if (path.equals(UPLOADS) && "POST".equals(exchange.getRequestMethod())) {
        upload(exchange);
      } else if (path.startsWith(DOCUMENTS) && path.endsWith(THUMBNAIL)) {
        sendThumbnail(exchange, path.substring(DOCUMENTS.length(), path.length() - THUMBNAIL.length()), query);
      } else if (path.startsWith(DOCUMENTS)) {
        sendDocument(exchange, path.substring(DOCUMENTS.length()));
      } else if (path.startsWith(SITE_PAGES)) {
        sitePage(exchange, base, path.substring(SITE_PAGES.length()).split("/"), query);
      } else if (path.equals(NAVIGATION)) {
        resolveLink(exchange, base, user);
      } else if (path.equals(PUSH_DEVICES) && "POST".equals(exchange.getRequestMethod())) {
        registerDevice(exchange, user);
      } else if (path.startsWith(OFFLINE) && !offlineUsers.contains(user)) {
        send(exchange, 404, "{\"message\":\"Offline forms are not offered to " + user + "\"}");
      } else if (path.equals(OFFLINE + "rules")) {
        sendRules(exchange);
      } else if (path.equals(OFFLINE + "types")) {
        send(exchange, 200, json.writeValueAsString(Map.of("#t", "{" + TYPES_NS + "}Map?list", "#v", systemTypes)));
      } else if (path.startsWith(OFFLINE + "i18n/")) {
        send(exchange, 200, json.writeValueAsString(translations(path.substring((OFFLINE + "i18n/").length()))));
      } else if (path.equals(OFFLINE + "calendars")) {
        final Map<String, Object> body = new LinkedHashMap<>();
        body.put("defaultCalendarName", calendars.isEmpty() ? "" : calendars.get(0).get("name"));
        body.put("calendars", calendars);
        send(exchange, 200, json.writeValueAsString(body));
      } else if (path.equals(PEOPLE)) {
        send(exchange, 200, json.writeValueAsString(suggestedPeople(query.getOrDefault("q", ""))));
      } else if (path.equals("/logout")) {
        sessions.remove(cookie(exchange, SESSION_COOKIE));
        send(exchange, 200, "{}");
      } else {
        send(exchange, 404, "{\"message\":\"No such resource: " + path + "\"}");
      }
    } catch (RuntimeException e) {
      send(exchange, 500, "{\"message\":\"" + e.getClass().getSimpleName() + "\"}");
    } finally {
      if (!heldForms.contains(exchange)) {
        exchange.close();
      }
    }
  }

  /** The user of a valid session cookie, else null. */
  private String authenticate(HttpExchange exchange) {
    final String session = cookie(exchange, SESSION_COOKIE);
    return session == null ? null : sessions.get(session);
  }

  /** The root sends the browser on to the site, keeping the query (e.g. the sign-in page's). */
  private void root(HttpExchange exchange) throws IOException {
    try {
      if (!exchange.getRequestURI().getPath().equals("/")) {
        send(exchange, 404, "{\"message\":\"No such resource\"}");
        return;
      }
      final String query = exchange.getRequestURI().getRawQuery();
      exchange.getResponseHeaders().set("Location", CONTEXT + (query == null ? "" : "?" + query));
      exchange.sendResponseHeaders(302, -1);
    } finally {
      exchange.close();
    }
  }

  /**
   * The browser's sign-in page: GET shows its form; a POST whose user name and password match a user sends the
   * browser to the app's scheme with a one-time token bound to the code challenge; else the form again, with 401.
   */
  private void signInPage(HttpExchange exchange, Map<String, String> query) throws IOException {
    String message = "";
    if ("POST".equals(exchange.getRequestMethod())) {
      final Map<String, String> form = formValues(readBody(exchange));
      final String user = form.getOrDefault("username", "");
      if (passwords.containsKey(user) && passwords.get(user).equals(form.get("password"))) {
        final String token = token();
        signIns.put(token, new String[] {user, query.get("codeChallenge")});
        exchange.getResponseHeaders().set("Location", query.get("scheme") + "://signin?result=login&token=" + token);
        exchange.sendResponseHeaders(302, -1);
        return;
      }
      message = "<p>Wrong user name or password.</p>";
    }
    final String user = query.getOrDefault("username", "").replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    final byte[] page = ("<html><body><form method=\"post\" action=\"?" + exchange.getRequestURI().getRawQuery() + "\">"
        + message + "<input name=\"username\" value=\"" + user + "\"><input name=\"password\" type=\"password\">"
        + "<button type=\"submit\">Sign in</button></form></body></html>").getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
    exchange.sendResponseHeaders(message.isEmpty() ? 200 : 401, page.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(page);
    }
  }

  /**
   * Trades a sign-in token, once, for a session of its user when the code verifier hashes (SHA-256, base64url)
   * to the token's code challenge; the reply is the user's bootstrap.
   */
  private void exchangeToken(HttpExchange exchange) throws IOException {
    final Map<String, String> form = formValues(readBody(exchange));
    final String[] signIn = signIns.remove(form.getOrDefault("token", ""));
    final String verifier = form.get("codeVerifier");
    if (signIn == null || verifier == null || !signIn[1].equals(Base64.getUrlEncoder().withoutPadding()
        .encodeToString(sha256(verifier.getBytes(StandardCharsets.US_ASCII))))) {
      send(exchange, 400, "{\"message\":\"Unknown token or wrong code verifier\"}");
      return;
    }
    final String session = token();
    final String csrf = token();
    sessions.put(session, signIn[0]);
    csrfTokens.put(session, csrf);
    exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=" + CONTEXT);
    exchange.getResponseHeaders().add("Set-Cookie", CSRF_COOKIE + "=" + csrf + "; Path=" + CONTEXT + "; Max-Age=86400");
    send(exchange, 200, json.writeValueAsString(bootstrap(baseUrl(exchange), signIn[0])));
  }

  private static byte[] sha256(byte[] bytes) {
    try {
      return MessageDigest.getInstance("SHA-256").digest(bytes);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The name=value pairs of a query or form body, decoded. */
  private static Map<String, String> formValues(String encoded) {
    final Map<String, String> values = new LinkedHashMap<>();
    for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
      final String[] nameValue = pair.split("=", 2);
      values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
          nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
    }
    return values;
  }

  private boolean csrfOk(HttpExchange exchange) {
    final String expected = csrfTokens.get(String.valueOf(cookie(exchange, SESSION_COOKIE)));
    return expected != null && expected.equals(exchange.getRequestHeaders().getFirst(CSRF_HEADER));
  }

  private Map<String, Object> bootstrap(String base, String user) {
    final Map<String, Object> links = new LinkedHashMap<>();
    addLink(links, "my-profile", user, base + "/api/users/" + user);
    addLink(links, "avatar", user, base + "/api/users/" + user + "/avatar");
    addLink(links, "favorite", "Favorite", base + "/api/feed/favorite");
    addLink(links, "post-broadcast", "Post", base + "/api/feed/broadcast");
    addLink(links, "groups", "Groups", base + GROUPS);
    addLink(links, "message-file-upload", "Attach", base + UPLOADS);
    addLink(links, "actions", "Actions", base + "/rest/a/applications/actions");
    addLink(links, "menu-news", "News", base + "/api/feed/tempo/default");
    addLink(links, "menu-tasks", "Tasks", base + "/api/feed/tempo/tasks");
    addLink(links, "menu-reports", "Reports", base + REPORTS_CONTAINER);
    if (sailRecords) {
      addLink(links, "menu-records", "Records", base + RECORD_LISTS);
    }
    addLink(links, "search", "Search", base + FEED_SEARCH);
    addLink(links, "suggested-recipients", "Recipients", base + PEOPLE + "?q=");
    // the people a social task is sent to, suggested alike
    addLink(links, "suggested-task-recipients", "Task recipients", base + PEOPLE + "?q=");
    if (offlineUsers.contains(user)) {
      // the tasks offered offline (the tasks feed's "available offline" option)
      addLink(links, "offline-available-tasks", "Available offline", base + "/api/feed/tempo/tasks?facet=offline:0");
    }
    final Map<String, Object> body = new LinkedHashMap<>();
    body.put("links", links);
    body.put("version", version);
    body.put("userName", user);
    body.put("maxFileSize", 10);
    body.put("tempoUser", "true");
    body.put("localeMaps", new LinkedHashMap<>());
    body.put("sitesTaskView", SITE_TASK_VIEWS[0]);
    body.put("offlineTasksView", SITE_TASK_VIEWS[1]);
    // the sites the user may discover, in the bootstrap's "sites" list (the sites list's values)
    body.put("sites", siteList().get("#v"));
    body.put("uriTemplates", "<" + CONTEXT + "/rest/a/task/latest/{id}/form>; rel=\"x-web-bookmark\"; dt=\"ProcessTask\","
        + "<" + CONTEXT + "/api/feed/favorite/{id}>; rel=\"x-favorite\"; dt=\"{" + TYPES_NS + "}ProcessTask\","
        + "<" + base + SITE_TASKS + "{identifier}>; rel=\"x-data-request\"; dt=\"{" + TYPES_NS + "}TaskList\","
        + "<" + base + DOCUMENTS + "{id}>; rel=\"x-content\"; dt=\"{" + TYPES_NS + "}Document\","
        + "<" + base + DOCUMENTS + "{id}" + THUMBNAIL + "{?maxWidth,maxHeight}>; rel=\"x-thumbnail\"; dt=\"{" + TYPES_NS + "}Document\","
        + "<" + base + NAVIGATION + "{?url}>; rel=\"x-data-request\"; dt=\"{" + TYPES_NS + "}NavigationIntent\","
        + "<" + base + SITE_PAGES + "{siteUrlStub}/{pageUrlStub}>; rel=\"x-data-request\"; dt=\"{" + TYPES_NS + "}SitePageLink\","
        + "<" + base + SITE_PAGES + "{siteUrlStub}/{pageUrlStub}{?contextParameters*}>; rel=\"x-sites-app-page-with-context\"; dt=\"{"
        + TYPES_NS + "}SitePageLink\","
        + "<" + base + SITE_PAGES + "{siteUrlStub}/{groupUrlStub}/{pageUrlStub}{?contextParameters*}>; rel=\"x-sites-app-page-with-context\"; dt=\"{"
        + TYPES_NS + "}NavigationNodeLink\","
        + "<" + base + "/sites/{siteUrlStub}/page/{pageUrlStub}>; rel=\"x-web-bookmark\"; dt=\"{" + TYPES_NS + "}SitePageLink\","
        + "<" + base + "/sites/{baseUrlStub}/{groupUrlStub}/page/{pageUrlStub}{?contextParameters*}>; rel=\"x-web-bookmark-node-with-context\"; dt=\"{"
        + TYPES_NS + "}NavigationNodeLink\","
        + "<" + base + ENTRIES + "{entry}>; rel=\"x-data-request\"; dt=\"{" + TYPES_NS + "}TempoNewsEntryLink\","
        + "<" + base + PUSH_DEVICES + ">; rel=\"x-data-request\"; dt=\"{" + TYPES_NS + "}DeviceRegistration\","
        + "<" + base + RECORDS + "{urlstub}/search{?searchQuery}>; rel=\"x-search\"; dt=\"{" + TYPES_NS + "}TempoRecordTypeLink\","
        + "<" + base + RECORDS + "{urlstub}{?view}>; rel=\"x-data-request\"; dt=\"{" + TYPES_NS + "}TempoRecordTypeLink\","
        + "<" + base + RECORD_LISTS + "/{+recordRef}>; rel=\"x-web-bookmark\"; dt=\"{" + TYPES_NS + "}RecordLink\","
        + "<" + base + ACTION_FORMS + "{opaqueRelatedActionId}/form>; rel=\"x-start\"; dt=\"{" + TYPES_NS + "}InternalRelatedActionLink\""
        + (offlineUsers.contains(user) ? offlineTemplates(base) : ""));
    return body;
  }

  /** The addresses of the offline environment: system rules, types, calendars and a locale's translations. */
  private static String offlineTemplates(String base) {
    final StringBuilder templates = new StringBuilder();
    for (String[] template : new String[][] {{"rules", "x-system-rules"}, {"types", "x-system-types"},
        {"calendars", "x-system-calendars"}, {"i18n/{locale}", "x-i18n"}}) {
      templates.append(",<").append(base).append(OFFLINE).append(template[0]).append(">; rel=\"").append(template[1])
          .append("\"; dt=\"{").append(TYPES_NS).append("}SailEnvironment\"");
    }
    return templates.toString();
  }

  private static void addLink(Map<String, Object> links, String rel, String title, String href) {
    final Map<String, Object> link = new LinkedHashMap<>();
    link.put("rel", rel);
    link.put("title", title);
    link.put("href", href);
    links.put(rel, link);
  }

  private synchronized Map<String, Object> feed(String base, String user, boolean tasksOnly, String facet) throws IOException {
    final List<Object> links = new ArrayList<>();
    links.add(link("filter-everything", "Everything", base + "/api/feed/tempo/default"));
    links.add(link("filter-mytasks", "My tasks", base + "/api/feed/tempo/tasks"));
    final List<Object> entries = tasksOnly ? new ArrayList<>() : newsEntries(base, user);
    final List<Integer> chosen = chosenOfflineOptions(facet);
    for (Map<String, Object> task : tasksOnly ? tasks.getOrDefault(user, new ArrayList<>()) : List.<Map<String, Object>>of()) {
      if (!chosen.isEmpty() && !chosen.contains(Boolean.TRUE.equals(task.get("offlineEnabled")) ? 0 : 1)) {
        continue;
      }
      final Map<String, Object> entry = new LinkedHashMap<>();
      final String id = (String) task.get("id");
      entry.put("id", "t-" + id);
      entry.put("category", "Task");
      entry.put("author", "system");
      entry.put("content", task.get("title"));
      entry.put("offlineEnabled", task.get("offlineEnabled"));
      entry.put("autoDownloadable", task.get("offlineEnabled"));
      final Map<String, String> entryLinks = new LinkedHashMap<>();
      entryLinks.put("form", base + "/rest/a/task/latest/" + id + "/form");
      entryLinks.put("accept", base + "/rest/a/task/latest/" + id + "/accept");
      entryLinks.put("status", base + TASK_FORMS + id + "/form");
      entryLinks.put("details", base + ENTRIES + "t-" + id);
      entryLinks.put("comments", base + ENTRIES + "t-" + id + "/comments");
      if (Boolean.TRUE.equals(task.get("approval"))) {
        entryLinks.put("approve", base + TASK_FORMS + id + "/approve");
      }
      entry.put("deadline", task.get("deadline"));
      entry.put("links", entryLinks);
      entries.add(entry);
    }
    for (Map<String, Object> task : tasksOnly && (chosen.isEmpty() || chosen.contains(1)) ? socialTasks
        : List.<Map<String, Object>>of()) {
      // the open social tasks posted to the user (online only), as their details give them
      if (Boolean.TRUE.equals(task.get("open")) && ((List<?>) task.get("recipients")).contains(user)) {
        entries.add(((List<?>) entryFeed(base, user, (String) task.get("id")).get("entries")).get(0));
      }
    }
    final Map<String, Object> generator = new LinkedHashMap<>();
    generator.put("version", version);
    final Map<String, Object> body = new LinkedHashMap<>();
    body.put("title", tasksOnly ? "Tasks" : "News");
    body.put("links", links);
    body.put("generator", generator);
    body.put("entries", entries);
    if (!tasks.getOrDefault(user, new ArrayList<>()).isEmpty()) {
      body.put("extensions", List.of(Map.of("name", "facets", "children", List.of(offlineFacet(chosen)))));
    }
    return body;
  }

  /** The options (0 available offline, 1 online only) chosen by a "facet=offline:i,j" parameter. */
  private static List<Integer> chosenOfflineOptions(String facet) {
    final List<Integer> chosen = new ArrayList<>();
    if (facet != null && facet.startsWith("offline:")) {
      for (String index : facet.substring("offline:".length()).split(",")) {
        chosen.add(Integer.valueOf(index.trim()));
      }
    }
    return chosen;
  }

  /** The task feed's facet as the app reads it from the feed's "facets" extension. */
  private String offlineFacet(List<Integer> chosen) throws IOException {
    final List<Object> options = new ArrayList<>();
    for (int i = 0; i < OFFLINE_FACET_OPTIONS.length; i++) {
      options.add(Map.of("id", String.valueOf(i), "label", OFFLINE_FACET_OPTIONS[i], "selected", chosen.contains(i)));
    }
    return json.writeValueAsString(List.of(
        Map.of("id", "offline", "label", "Availability", "exclusiveOptions", false, "options", options)));
  }

  /** The news entries the user sees and the user's tasks whose text contains the query, as a feed. */
  private synchronized Map<String, Object> feedSearch(String base, String user, String query) throws IOException {
    final String needle = String.valueOf(query).toLowerCase(Locale.ROOT);
    final List<Object> found = new ArrayList<>();
    for (Map<String, Object> e : entries) {
      final List<?> recipients = (List<?>) e.get("recipients");
      if ((recipients.isEmpty() || recipients.contains(user))
          && String.valueOf(e.get("content")).toLowerCase(Locale.ROOT).contains(needle)) {
        final Map<String, Object> entry = new LinkedHashMap<>(e);
        entry.put("category", "Business Event");
        entry.put("links", Map.of("details", base + ENTRIES + e.get("id")));
        whoFor(base, e, entry);
        found.add(entry);
      }
    }
    final Map<String, Object> body = feed(base, user, false, null);
    body.remove("extensions");
    ((List<?>) body.get("entries")).removeIf(
        task -> !String.valueOf(((Map<?, ?>) task).get("content")).toLowerCase(Locale.ROOT).contains(needle));
    found.addAll((List<?>) body.get("entries"));
    body.put("title", "Search");
    body.put("entries", found);
    return body;
  }

  /** The news entries posted to the user or to everyone, newest first. */
  private List<Object> newsEntries(String base, String user) {
    final List<Object> list = new ArrayList<>();
    for (Map<String, Object> entry : entries) {
      final List<?> recipients = (List<?>) entry.get("recipients");
      if (recipients.isEmpty() || recipients.contains(user)) {
        final Map<String, Object> item = new LinkedHashMap<>(entry);
        item.put("category", "Business Event");
        item.put("links", entryLinks(base + ENTRIES + entry.get("id")));
        item.put("attachments", attachments(base, (String) entry.get("id")));
        item.put("comments", entryComments(base, (String) entry.get("id")));
        whoFor(base, entry, item);
        list.add(0, item);
      }
    }
    return list;
  }

  private static Map<String, Object> link(String rel, String title, String href) {
    final Map<String, Object> link = new LinkedHashMap<>();
    link.put("rel", rel);
    link.put("title", title);
    link.put("href", href);
    return link;
  }

  /** A sites task view: all the user's tasks, or those available offline; null for an unknown view. */
  private synchronized Map<String, Object> siteTasks(String base, String user, String view) {
    final int index = List.of(SITE_TASK_VIEWS).indexOf(view);
    if (index < 0) {
      return null;
    }
    final List<Object> items = new ArrayList<>();
    for (Map<String, Object> task : tasks.getOrDefault(user, new ArrayList<>())) {
      if (index == 0 || Boolean.TRUE.equals(task.get("offlineEnabled"))) {
        final Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", task.get("id"));
        item.put("displayName", task.get("title"));
        item.put("assignedTime", task.get("assignedTime"));
        item.put("offlineEnabled", task.get("offlineEnabled"));
        // a task offered offline is downloaded with the offline data
        item.put("autoDownloadable", task.get("offlineEnabled"));
        item.put("formUiLink", base + "/rest/a/task/latest/" + task.get("id") + "/form");
        item.put("statusLink", base + "/rest/a/task/latest/" + task.get("id") + "/status");
        if (!Boolean.TRUE.equals(task.get("accepted"))) {
          item.put("acceptLink", base + "/rest/a/task/latest/" + task.get("id") + "/accept");
        }
        items.add(item);
      }
    }
    final List<Object> views = new ArrayList<>();
    for (int i = 0; i < SITE_TASK_VIEWS.length; i++) {
      views.add(Map.of("key", SITE_TASK_VIEWS[i], "title", SITE_TASK_VIEW_TITLES[i]));
    }
    final Map<String, Object> body = new LinkedHashMap<>();
    body.put("tasks", items);
    body.put("taskViews", views);
    return body;
  }

  /** A site's bootstrap: a feed of the session's links with the site's properties as extensions; null for no site. */
  @SuppressWarnings("unchecked")
  private synchronized Map<String, Object> siteBootstrap(String base, String user, String stub) {
    final Map<String, Object> site = sites.get(stub);
    if (site == null) {
      return null;
    }
    final List<Object> extensions = new ArrayList<>();
    extensions.add(Map.of("name", "tasksInSiteVisibility", "children", List.of(String.valueOf(site.get("showTasks")))));
    extensions.add(Map.of("name", "sitesTasksView", "children", List.of(SITE_TASK_VIEWS[0])));
    extensions.add(Map.of("name", "offlineTasksView", "children", List.of(SITE_TASK_VIEWS[1])));
    final Map<String, Object> feed = new LinkedHashMap<>();
    feed.put("title", site.get("name"));
    feed.put("links", new ArrayList<>(((Map<String, Object>) bootstrap(base, user).get("links")).values()));
    feed.put("generator", Map.of("version", VERSION));
    feed.put("extensions", extensions);
    return Map.of("feed", feed);
  }

  /** Every site with its pages, as the typed JSON of a list of Site. */
  @SuppressWarnings("unchecked")
  private synchronized Map<String, Object> siteList() {
    final List<Object> list = new ArrayList<>();
    for (Map.Entry<String, Map<String, Object>> site : sites.entrySet()) {
      final List<Object> pages = new ArrayList<>();
      for (Map.Entry<String, String> page : ((Map<String, String>) site.getValue().get("pages")).entrySet()) {
        pages.add(Map.of("name", page.getValue(), "urlStub", page.getKey(), "pageWidth", "STANDARD"));
      }
      final Map<String, Object> value = new LinkedHashMap<>();
      value.put("name", site.getValue().get("name"));
      value.put("urlStub", site.getKey());
      value.put("pages", pages);
      value.put("tasksInSitesVisibility", Boolean.TRUE.equals(site.getValue().get("showTasks")) ? "VISIBLE" : "HIDDEN");
      list.add(value);
    }
    final Map<String, Object> siteList = typedValue("Site?list", list);
    siteList.put("#s", schema(SITE_TYPES, SITE_TYPE_IDS));
    return siteList;
  }

  /** A site's navigation: the typed JSON of a UiConfig whose site header (its ui) has a tab for each page; null for no site. */
  @SuppressWarnings("unchecked")
  private synchronized Map<String, Object> siteNavigation(String stub) {
    final Map<String, Object> site = sites.get(stub);
    if (site == null) {
      return null;
    }
    final List<Object> tabs = new ArrayList<>();
    for (Map.Entry<String, String> page : ((Map<String, String>) site.get("pages")).entrySet()) {
      final Object link = Map.of("label", page.getValue(), "siteUrlStub", stub, "pageUrlStub", page.getKey());
      tabs.add(Map.of("fontAwesomeIconId", "f15b", "link", link));
    }
    final Map<String, Object> navigation = typedValue("UiConfig", Map.of("ui", Map.of("tabs", tabs, "profileMenu",
        Map.of("contents", List.of()))));
    navigation.put("#s", schema(SITE_TYPES, SITE_TYPE_IDS));
    return navigation;
  }


  private Map<String, Object> reportList(String base) {
    final List<Object> list = new ArrayList<>();
    for (String title : reports) {
      final String stub = stub(title);
      list.add(reportRow(title, Map.of("title", title, "urlStub", stub, "editUrl",
          base + REPORTS + "/" + stub + "/ui")));
    }
    return Map.of("reports", list, "searchUrl", link("search", "Search", base + REPORTS + "/search"));
  }

  /** The reports whose title contains the query, as the reports list gives them. */
  private Map<String, Object> reportSearch(String base, String query) {
    final List<Object> found = new ArrayList<>();
    for (Object report : (List<?>) reportList(base).get("reports")) {
      if (String.valueOf(((Map<?, ?>) report).get("title")).toLowerCase(Locale.ROOT)
          .contains(String.valueOf(query).toLowerCase(Locale.ROOT))) {
        found.add(report);
      }
    }
    return Map.of("reports", found);
  }

  /** The records of the record type (its url stub) whose title or a field value contains the query. */
  private synchronized List<Object> recordSearch(String base, String recordType, String query) {
    final List<Object> found = new ArrayList<>();
    for (Map<String, Object> record : records) {
      if (recordType.equals(record.get("recordType")) && matches(record, query)) {
        found.add(recordRow(base + RECORDS + recordType + "/" + record.get("id"), record));
      }
    }
    return found;
  }

  /** Whether the record's title or a field value contains the query. */
  private static boolean matches(Map<String, Object> record, String query) {
    return (record.get("title") + " " + ((Map<?, ?>) record.get("fields")).values()).toLowerCase(Locale.ROOT)
        .contains(String.valueOf(query).toLowerCase(Locale.ROOT));
  }

  /**
   * A record type's list as a SAIL interface (a typed value): a records layout of the type's name whose search box
   * holds the query, which a reevaluation saves into "search", over the records it finds, a line each.
   */
  private synchronized Map<String, Object> recordList(String href, String recordType, String query) throws IOException {
    final List<String> lines = new ArrayList<>();
    for (Map<String, Object> record : records) {
      if (recordType.equals(record.get("recordType")) && matches(record, query)) {
        lines.add(record.get("title") + ": " + String.join(", ", ((Map<?, ?>) record.get("fields")).values().stream()
            .map(String::valueOf).toArray(String[]::new)));
      }
    }
    final Map<String, Object> noAttributes = Map.of("@anyAttribute", Map.of());
    final Map<String, Object> layout = Map.of("@attributes", noAttributes, "title", recordTypes.get(recordType),
        "searchBox", typedValue("SearchBox", Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId", "search")),
            "value", query, "placeholder", "Search " + recordTypes.get(recordType), "saveInto", List.of("search"))),
        "contents", List.of(typedValue("RichTextDisplayField", Map.of("@attributes", Map.of("@anyAttribute",
            Map.of("_cId", "records")), "value", Map.of("#t", "Text", "#v", String.join("\n", lines))))));
    return withFormTypes(typedValue("UiConfig", new LinkedHashMap<>(Map.of("@attributes", noAttributes, "links",
        List.of(typedLink("update", href)), "ui", typedValue("RecordsLayout", layout), "context",
        json.writeValueAsString(Map.of("search", query))))));
  }

  /** The applications in the order their first action was added, each with its actions. */
  private List<Object> actions(String base) {
    final Map<String, List<Object>> byApplication = new LinkedHashMap<>();
    for (Map<String, Object> added : actions) {
      final Map<String, Object> action = new LinkedHashMap<>();
      action.put("displayLabel", added.get("title"));
      action.put("formHref", base + ACTION_FORMS + added.get("id") + "/form");
      action.put("initiateActionHref", base + ACTION_FORMS + added.get("id") + "/start");
      action.put("offlineEnabled", added.get("offlineEnabled"));
      action.put("opaqueId", added.get("id"));
      byApplication.computeIfAbsent((String) added.get("application"), a -> new ArrayList<>()).add(action);
    }
    final List<Object> list = new ArrayList<>();
    byApplication.forEach((name, applicationActions) -> list.add(Map.of("name", name, "actions", applicationActions)));
    return list;
  }

  private synchronized Map<String, Object> findTask(String user, String id) {
    for (Map<String, Object> task : tasks.getOrDefault(user, new ArrayList<>())) {
      if (id.equals(task.get("id"))) {
        return task;
      }
    }
    return null;
  }

  /** A task's form; the PUT that opens it takes the status ("accepted" or "assigned") it leaves the task in. */
  private void taskForm(HttpExchange exchange, String base, String user, String id) throws IOException {
    final Map<String, Object> task = findTask(user, id);
    if (task == null) {
      send(exchange, 404, "{\"message\":\"No task " + id + "\"}");
      return;
    }
    if ("GET".equals(exchange.getRequestMethod()) && holdOrFailForm(exchange, task)) {
      return;
    }
    if ("PUT".equals(exchange.getRequestMethod())) {
      task.put("accepted", "accepted".equals(readBody(exchange).trim()));
    }
    sendForm(exchange, base + TASK_FORMS + id + "/form", task, false);
  }

  /** An action's start form by GET; a POST to its form or start keeps the values and starts it. */
  private void actionForm(HttpExchange exchange, String base, String id, boolean start) throws IOException {
    Map<String, Object> action = null;
    for (Map<String, Object> added : actions) {
      action = id.equals(added.get("id")) ? added : action;
    }
    if (action == null) {
      send(exchange, 404, "{\"message\":\"No action " + id + "\"}");
    } else if ("POST".equals(exchange.getRequestMethod())) {
      submit(exchange, base + ACTION_FORMS + id + "/start", action, values -> submittedValues.put(id, values));
    } else if (start || ((Map<?, ?>) action.get("fields")).isEmpty()) {
      sendNoContent(exchange);
    } else {
      sendForm(exchange, base + ACTION_FORMS + id + "/start", action, true);
    }
  }

  /**
   * The form of a task or action in the media type the request accepts: the legacy mobile form, or its UiConfig as
   * typed JSON (a form layout of one field per value, each saving into its name; a "title" names the form for the
   * React client). An offline-enabled form carries the hash the app keeps it under.
   */
  private void sendForm(HttpExchange exchange, String submitHref, Map<String, Object> item, boolean startForm)
      throws IOException {
    final String accept = String.valueOf(exchange.getRequestHeaders().getFirst("Accept"));
    final Map<?, ?> fields = (Map<?, ?>) item.get("fields");
    final String body;
    final String contentType;
    if (accept.contains(MOBILE_JSON)) {
      final List<Object> formFields = new ArrayList<>();
      fields.forEach((name, value) -> formFields.add(Map.of("id", name, "label", name, "defaultValue", value,
          "type", value instanceof Boolean ? "boolean" : value instanceof Number ? "number" : "text")));
      body = json.writeValueAsString(Map.of("data", Map.of("title", item.get("title"), "startForm", startForm,
          "fields", formFields)));
      contentType = "application/" + MOBILE_JSON + columns(accept);
    } else if (accept.contains(TV_JSON) && (!accept.contains("application/json")
        || accept.indexOf(TV_JSON) < accept.indexOf("application/json"))) {
      // the typed value, unless plain JSON comes first (as the React client lists them)
      body = json.writeValueAsString(typedValueForm(submitHref, item));
      contentType = "application/" + TV_JSON + columns(accept);
    } else {
      final List<Object> contents = new ArrayList<>();
      fields.forEach((name, value) -> contents.add(typed(value instanceof Boolean ? "CheckboxField" : "TextField",
          Map.of("label", name, "value", value instanceof Boolean ? value : String.valueOf(value), "saveInto", name))));
      final Map<String, Object> config = typed("UiConfig", Map.of("ui", typed("FormLayout",
          Map.of("label", item.get("title"), "contents", contents)),
          "links", List.of(typed("Link", Map.of("rel", "update", "href", submitHref)))));
      config.put("title", item.get("title"));
      if (Boolean.TRUE.equals(item.get("offlineEnabled"))
          && offlineUsers.contains(String.valueOf(sessions.get(String.valueOf(cookie(exchange, SESSION_COOKIE)))))) {
        config.put("offlineData", offlineData(item));
        // the interface as the client evaluates it: the UiConfig of the offline data's designer expression
        config.put("uiExpression", "'type!{" + TYPES_NS + "}UiConfig'(a!eval(ct!designerUi))");
        config.put("context", "DYNAMIC_OFFLINE_IN_MEMORY:");
        config.put("@attributes", Map.of("@anyAttribute", Map.of("offlineData", config.get("offlineData"))));
        // an offline form is submitted by the client's offline sync to the form's address, not through its links
        config.remove("links");
      }
      body = json.writeValueAsString(config);
      contentType = "application/json";
    }
    if (Boolean.TRUE.equals(item.get("offlineEnabled"))) {
      exchange.getResponseHeaders().set("X-Talsatra-Offline-Cached-Form-Hash", Integer.toHexString(body.hashCode()));
    }
    send(exchange, 200, body, contentType);
  }

  /**
   * What an offline user's client evaluates the form with: the rules bundle's version, the actions it may take
   * offline, the documents it shows (none here) and the form's interface as an expression of its fields.
   */
  private String offlineData(Map<String, Object> item) throws IOException {
    final StringBuilder fields = new StringBuilder();
    final StringBuilder locals = new StringBuilder();
    ((Map<?, ?>) item.get("fields")).forEach((name, value) -> {
      locals.append("local!").append(name).append(": \"").append(value).append("\", ");
      fields.append(fields.length() == 0 ? "" : ", ").append("'type!{" + TYPES_NS + "}TextField'(label: \"").append(name)
          .append("\", value: local!").append(name).append(", saveInto: local!").append(name).append(")");
    });
    final Map<String, Object> data = new LinkedHashMap<>();
    data.put("offlineBundleVersion", bundleVersion());
    data.put("supportedActions", Map.of("#t", "Text?list", "#v", List.of("SUBMIT", "SAVE")));
    data.put("documents", Map.of("#t", "Map", "#v", Map.of()));
    // a field per value, each saving into its variable, and a button that submits the form
    data.put("designerUiExpression", "load(" + locals + "a!formLayout(label: \"" + item.get("title") + "\", contents: {"
        + fields + "}, buttons: {'type!{" + TYPES_NS + "}ButtonWidget'(label: \"Submit\", saveInto: a!save(flow!submit, true))}))");
    return json.writeValueAsString(data);
  }

  /**
   * A form as a typed value: a UiConfig whose form layout holds, in one column, the item's "components" (typed
   * values), a text field per value (a file upload
   * field, with its "fieldDetails", for the item's "fileUploads"; a date, date-time or time field for its "fieldTypes";
   * the type addSailField gave it, for its "sailFields"), saving into its name, then its "milestones", then a rich text field
   * linking to a record type's list or a site page for each of its "recordTypeLinks", with the schema of these types
   * embedded (the app's built-in types lack them).
   */
  @SuppressWarnings("unchecked")
  private Map<String, Object> typedValueForm(String submitHref, Map<String, Object> item) {
    final List<Object> contents = new ArrayList<>((List<?>) item.getOrDefault("components", List.of()));
    final List<?> fileUploads = (List<?>) item.getOrDefault("fileUploads", List.of());
    final Map<?, Map<String, Object>> details = (Map<?, Map<String, Object>>) item.getOrDefault("fieldDetails",
        Map.of());
    final Map<?, ?> types = (Map<?, ?>) item.getOrDefault("fieldTypes", Map.of());
    ((Map<?, ?>) item.get("fields")).forEach((name, value) -> {
      final Map<String, Object> field = new LinkedHashMap<>(Map.of("@attributes", Map.of("@anyAttribute",
          Map.of("_cId", name)), "label", name, "saveInto", List.of(name)));
      if (types.containsKey(name)) {
        // a date, date-time or time: its text as typed JSON writes it, none when empty
        if (value != null && !"".equals(value)) {
          field.put("value", value);
        }
      } else if (!fileUploads.contains(name)) {
        field.put("value", String.valueOf(value));
      } else if (value instanceof Number) {
        // the id of the document that the file upload field holds
        field.put("value", value);
      }
      field.putAll(details.getOrDefault(name, Map.of()));
      contents.add(typedValue(types.containsKey(name) ? (String) types.get(name)
          : fileUploads.contains(name) ? "FileUploadField" : sailField(submitHref, item, name, field), field));
    });
    ((Map<?, ?>) item.getOrDefault("milestones", Map.of())).values().forEach(milestone -> contents.add(typedValue(
        "MilestoneField", milestone)));
    ((Map<?, ?>) item.getOrDefault("grids", Map.of())).forEach((name, grid) -> contents.add(gridField((String) name,
        (String) ((Map<?, ?>) grid).get("field"), (List<Map<?, ?>>) ((Map<?, ?>) grid).get("rows"))));
    ((Map<?, ?>) item.getOrDefault("recordTypeLinks", Map.of())).forEach((name, link) -> contents.add(typedValue(
        "RichTextDisplayField", Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId", name)), "label", name,
            "value", typedValue("LinkedItem", Map.of("values", Map.of("#t", "Text", "#v", ((Map<?, ?>) link).get("label")),
                "link", typedValue(((Map<?, ?>) link).containsKey("pageUrlStub") ? "NavigationNodeLink"
                    : "TempoRecordTypeLink", link)))))));
    contents.addAll((List<?>) item.getOrDefault("charts", List.of()));
    final Map<String, Object> noAttributes = Map.of("@anyAttribute", Map.of());
    final Map<String, Object> layout = new LinkedHashMap<>(Map.of("@attributes", noAttributes, "label", item.get("title"),
        "content", Map.of("@attributes", noAttributes, "columns", List.of(Map.of("@attributes", noAttributes,
            "contents", contents)))));
    final Map<String, Object> config = new LinkedHashMap<>(Map.of("@attributes", noAttributes, "links",
        List.of(typedLink("update", submitHref), typedLink("upload",
            submitHref.substring(0, submitHref.indexOf(CONTEXT + "/") + CONTEXT.length()) + UPLOADS)),
        "ui", typedValue("FormLayout", layout)));
    final List<Object> messages = new ArrayList<>();
    ((List<?>) item.getOrDefault("validations", List.of())).forEach(message -> messages.add(typedValue(
        "ValidationMessage", Map.of("message", message))));
    layout.put("validations", messages);
    if (item.containsKey("id")) {
      // a task's or action's form: its submit button, and its values as the context a reevaluation sends back
      layout.put("buttons", Map.of("@attributes", noAttributes, "primaryButtons", List.of(typedValue("ButtonWidget",
          Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId", SUBMIT, "action", "SUBMIT")), "label", "Submit",
              "value", Map.of("#t", "Text", "#v", "Submit"), "saveInto", List.of(SUBMIT))))));
      try {
        config.put("context", new ObjectMapper().writeValueAsString(item.get("fields")));
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
    return withFormTypes(typedValue("UiConfig", config));
  }

  /**
   * The type of the item's field of that name as addSailField gave it, else TextField; a people suggest field gets
   * its users with their names and its suggest address, an any-link field its links in place of a value.
   */
  private String sailField(String submitHref, Map<String, Object> item, Object name, Map<String, Object> field) {
    final Object type = ((Map<?, ?>) item.getOrDefault("sailFields", Map.of())).get(name);
    if ("PeopleSuggestField".equals(type)) {
      final Object value = ((Map<?, ?>) item.get("fields")).get(name);
      final List<Object> users = value instanceof List ? new ArrayList<>((List<?>) value) : new ArrayList<>();
      final List<Object> names = new ArrayList<>();
      users.forEach(user -> names.add(typedValue("LegacyPeopleSuggestFieldValueDetails", Map.of("displayName",
          displayName(String.valueOf(user))))));
      field.putAll(Map.of("value", Map.of("#t", "User?list", "#v", users), "valueDetails", names, "multiple", true,
          "suggestUrl", submitHref.substring(0, submitHref.indexOf(CONTEXT + "/") + CONTEXT.length()) + PEOPLE + "?q="));
    } else if ("AnyLinkField".equals(type)) {
      field.remove("value");
      field.remove("saveInto");
      field.put("links", ((Map<?, ?>) item.get("anyLinks")).get(name));
    }
    return type == null ? "TextField" : String.valueOf(type);
  }

  /** The users whose user name or name holds the text, as the app's people suggestions read them. */
  private List<Object> suggestedPeople(String text) {
    final List<Object> people = new ArrayList<>();
    for (String user : passwords.keySet()) {
      if ((user + " " + displayName(user)).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
        people.add(Map.of("id", user, "displayName", displayName(user), "type", "xs:string"));
      }
    }
    return people;
  }

  /** The user's first and last name from their profile, else the user name. */
  private String displayName(String user) {
    final Map<String, Object> profile = profiles.get(user);
    return profile == null ? user : profile.get("First name") + " " + profile.get("Last name");
  }

  /** A paging grid of the rows, all on one page: the columns Name (dynamic links saving into the field), Type, File, Image. */
  private static Map<String, Object> gridField(String name, String field, List<Map<?, ?>> rows) {
    final List<Object> names = new ArrayList<>();
    final List<Object> types = new ArrayList<>();
    final List<Object> links = new ArrayList<>();
    final List<Object> downloads = new ArrayList<>();
    final List<Object> images = new ArrayList<>();
    for (Map<?, ?> row : rows) {
      names.add(row.get("name"));
      types.add(row.get("type"));
      links.add(typedValue("DynamicLink", Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId", name + "-"
          + links.size())), "label", row.get("name"), "value", Map.of("#t", "Text", "#v", row.get("name")),
          "saveInto", List.of(field))));
      downloads.add(typedValue("DocumentDownloadLink", Map.of("label", row.get("name"), "document", row.get("id"))));
      images.add(typedValue("DocumentImage", Map.of("document", row.get("id"), "altText", row.get("name"))));
    }
    return typedValue("GridField", Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId", name)), "label", name,
        "columns", List.of(typedValue("GridTextColumn", Map.of("label", "Name", "field", "name", "data", names, "links",
            links)), typedValue("GridTextColumn", Map.of("label", "Type", "field", "type", "data", types)),
            typedValue("GridTextColumn", Map.of("label", "File", "field", "file", "data", names, "links", downloads)),
            typedValue("GridImageColumn", Map.of("label", "Image", "field", "image", "data", images, "size", "THUMBNAIL"))),
        "value", typedValue("PagingInfo", Map.of("startIndex", 1, "batchSize", Math.max(1, rows.size()))),
        "totalCount", rows.size(), "saveInto", List.of()));
  }

  private static Map<String, Object> typedLink(String rel, String href) {
    return typedValue("Link", Map.of("@attributes", Map.of("rel", rel, "href", href, "@anyAttribute", Map.of())));
  }

  /** The typed value with the schema of the form's types embedded (the app's built-in types lack them). */
  private static Map<String, Object> withFormTypes(Map<String, Object> form) {
    final List<Object> types = new ArrayList<>((List<?>) schema(FORM_TYPES, FORM_TYPE_IDS).get("#v"));
    types.addAll((List<?>) schema(GRID_TYPES, GRID_TYPE_IDS).get("#v"));
    form.put("#s", Map.of("#v", types));
    return form;
  }

  /** The schema to embed under "#s": the types given, numbered from the first id, each list type after its type. */
  private static Map<String, Object> schema(String[][] types, long firstId) {
    final List<Object> datatypes = new ArrayList<>();
    for (String[] type : types) {
      final Map<String, Object> datatype = new LinkedHashMap<>();
      datatype.put("id", firstId + datatypes.size());
      datatype.put("localPart", type[0]);
      datatype.put("namespace", TYPES_NS);
      final List<Object> properties = new ArrayList<>();
      for (int i = 1; i < type.length; i++) {
        final String[] property = type[i].split(":", 2);
        properties.add(Map.of("name", property[0], "value", Map.of("#t", property[1])));
      }
      if (type[0].endsWith("?list")) {
        datatype.put("foundation", LIST_FOUNDATION);
        datatype.put("typeof", firstId + datatypes.size() - 1);
      } else {
        datatype.put("foundation", RECORD_FOUNDATION);
        datatype.put("list", firstId + datatypes.size() + 1);
        datatype.put("instanceProperties", properties);
      }
      datatypes.add(datatype);
    }
    return Map.of("#v", datatypes);
  }

  /** The typed JSON of a value: its type and, apart, the value in the form of that type. */
  private static Map<String, Object> typedValue(String type, Object value) {
    final Map<String, Object> typed = new LinkedHashMap<>();
    typed.put("#t", "{" + TYPES_NS + "}" + type);
    typed.put("#v", value);
    return typed;
  }

  private static Map<String, Object> typed(String type, Map<String, Object> properties) {
    final Map<String, Object> value = new LinkedHashMap<>();
    value.put("#t", "{" + TYPES_NS + "}" + type);
    value.putAll(properties);
    return value;
  }

  /** The columns parameter of the accepted media type, e.g. ";columns=1". */
  private static String columns(String accept) {
    final Matcher columns = Pattern.compile("columns=(\\d)").matcher(accept);
    return columns.find() ? ";columns=" + columns.group(1) : "";
  }

  /**
   * The values of a submission by field name: the rows of a legacy label/value table (XML), else the entries of a
   * typed-value dictionary (JSON; a SAIL form's "updates") or the save requests of an offline form's sync (by their
   * component's id), each with its plain value.
   */
  private Map<String, Object> submittedValues(HttpExchange exchange) throws IOException {
    return submittedValues(readBody(exchange));
  }

  private Map<String, Object> submittedValues(String body) throws IOException {
    final Map<String, Object> values = new LinkedHashMap<>();
    if (body.trim().startsWith("<")) {
      final Matcher row = Pattern.compile("<row>\\s*<label>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</label>(.*?)</row>",
          Pattern.DOTALL).matcher(body);
      while (row.find()) {
        final List<Object> rowValues = new ArrayList<>();
        final Matcher value = Pattern.compile("<value[^>]*?(?:/>|>(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</value>)",
            Pattern.DOTALL).matcher(row.group(2));
        while (value.find()) {
          rowValues.add(value.group(1));
        }
        values.put(row.group(1), rowValues.size() == 1 ? rowValues.get(0) : rowValues);
      }
    } else if (!body.isBlank()) {
      Object dictionary = plain(json.readValue(body, Object.class));
      // A SAIL form's update: the interface's state with the values in its "updates" dictionary.
      if (dictionary instanceof Map && ((Map<?, ?>) dictionary).get("updates") instanceof Map) {
        dictionary = ((Map<?, ?>) dictionary).get("updates");
      }
      if (dictionary instanceof Map) {
        ((Map<?, ?>) dictionary).forEach((name, value) -> values.put(String.valueOf(name), value));
      } else if (dictionary instanceof List) {
        // an offline form's sync: the save requests made on the device, each by its component's id (the last wins)
        for (Object save : (List<?>) dictionary) {
          if (save instanceof Map && ((Map<?, ?>) save).get("_cId") != null) {
            values.put(String.valueOf(((Map<?, ?>) save).get("_cId")), ((Map<?, ?>) save).get("value"));
          }
        }
      }
    }
    return values;
  }

  /** A typed-value JSON value without its types: the "#v" of a typed object, recursively. */
  private static Object plain(Object value) {
    if (value instanceof Map && ((Map<?, ?>) value).containsKey("#v")) {
      return plain(((Map<?, ?>) value).get("#v"));
    } else if (value instanceof Map) {
      final Map<String, Object> map = new LinkedHashMap<>();
      ((Map<?, ?>) value).forEach((k, v) -> {
        if (!String.valueOf(k).startsWith("#")) {
          map.put(String.valueOf(k), plain(v));
        }
      });
      return map;
    } else if (value instanceof List) {
      final List<Object> list = new ArrayList<>();
      ((List<?>) value).forEach(v -> list.add(plain(v)));
      return list;
    }
    return value;
  }

  /**
   * What the app asks before it opens a task's form: the user's own task is accepted without asking and has a SAIL
   * form; an unknown task is refused with 404.
   */
  private synchronized void taskAttributes(HttpExchange exchange, String user, String id) throws IOException {
    for (Map<String, Object> task : tasks.getOrDefault(user, new ArrayList<>())) {
      if (id.equals(task.get("id"))) {
        send(exchange, 200, json.writeValueAsString(Map.of("taskId", id, "autoAcceptable", true, "sailTask", true,
            "offlineTask", task.get("offlineEnabled"))));
        return;
      }
    }
    send(exchange, 404, "{\"message\":\"No task " + id + "\"}");
  }

  /** Marks the user's task with that id accepted; an unknown task is refused with 404. */
  private synchronized void acceptTask(HttpExchange exchange, String user, String id) throws IOException {
    for (Map<String, Object> task : tasks.getOrDefault(user, new ArrayList<>())) {
      if (id.equals(task.get("id"))) {
        task.put("accepted", true);
        send(exchange, 200, "{\"result\":\"success\"}");
        return;
      }
    }
    send(exchange, 404, "{\"message\":\"No task " + id + "\"}");
  }

  /** Keeps the submitted values and completes the user's task with that id; an unknown task is refused with 404. */
  private synchronized void submitTask(HttpExchange exchange, String base, String user, String id) throws IOException {
    final Map<String, Object> task = findTask(user, id);
    if (task == null) {
      send(exchange, 404, "{\"message\":\"No task " + id + "\"}");
      return;
    }
    submit(exchange, base + TASK_FORMS + id + "/form", task, values -> {
      tasks.get(user).remove(task);
      submissions.add(id);
      submittedValues.put(id, values);
    });
  }

  /**
   * A task's or action's submission: its values are accepted, and the completion answered. A SAIL reevaluation (a
   * UiConfig whose context holds the form's values) gives its context's values with its updates (a dictionary or a
   * list of named values); until they set the submit button the form is answered again with these values, and so it is
   * when a validation of the item refuses them, with the validation's message. Other submissions a validation refuses
   * are answered with 400 and its message.
   */
  private void submit(HttpExchange exchange, String submitHref, Map<String, Object> item,
      Consumer<Map<String, Object>> accept) throws IOException {
    final String body = readBody(exchange);
    final Object context = context(body);
    final Map<String, Object> values = formState(body);
    final boolean submitted = !(context instanceof String) || values.remove(SUBMIT) != null;
    final List<String> refusals = new ArrayList<>();
    for (String[] validation : validations.getOrDefault(item.get("id"), List.of())) {
      if (submitted && !String.valueOf(values.get(validation[0])).matches(validation[1])) {
        refusals.add(validation[2]);
      }
    }
    if (context instanceof String && (!submitted || !refusals.isEmpty())) {
      // the SAIL form again with these values; a refused submission shows the messages and waits for the next Submit
      final Map<String, Object> form = new LinkedHashMap<>(item);
      form.put("fields", values);
      form.put("validations", refusals);
      send(exchange, 200, json.writeValueAsString(typedValueForm(submitHref, form)), "application/" + TV_JSON);
      return;
    }
    if (!refusals.isEmpty()) {
      send(exchange, 400, json.writeValueAsString(Map.of("title", "Not submitted", "message", refusals.get(0))));
      return;
    }
    accept.accept(values);
    sendCompletion(exchange, context instanceof String);
  }

  /** A SAIL form's state's context (the values it was sent with, as JSON), else null. */
  private Object context(String body) throws IOException {
    final Object state = body.trim().startsWith("{") ? plain(json.readValue(body, Object.class)) : null;
    return state instanceof Map && String.valueOf(((Map<?, ?>) state).get("context")).startsWith("{")
        ? ((Map<?, ?>) state).get("context") : null;
  }

  /** The values of a SAIL form's state, its context's with its updates over them, else of a plain submission. */
  private Map<String, Object> formState(String body) throws IOException {
    final Object context = context(body);
    final Map<String, Object> values = context instanceof String
        ? new LinkedHashMap<>(json.readValue((String) context, LinkedHashMap.class)) : submittedValues(body);
    final Object updates = context instanceof String ? ((Map<?, ?>) plain(json.readValue(body, Object.class))).get("updates") : null;
    if (updates instanceof Map) {
      ((Map<?, ?>) updates).forEach((name, value) -> values.put(String.valueOf(name), value));
    }
    for (Object update : updates instanceof List ? (List<?>) updates : List.of()) {
      final Object name = ((Map<?, ?>) update).get("@attributes");
      values.put(String.valueOf(name instanceof Map ? ((Map<?, ?>) name).get("name") : null), ((Map<?, ?>) update).get("value"));
    }
    return values;
  }

  /**
   * What follows a completed submission: for a SAIL reevaluation, a typed UiConfig whose only link is "next"; no next
   * form (204) for a client that reads typed-value or legacy forms; for the React client, a UiConfig whose only link is
   * "next".
   */
  private void sendCompletion(HttpExchange exchange, boolean reevaluation) throws IOException {
    final String accept = String.valueOf(exchange.getRequestHeaders().getFirst("Accept"));
    if (reevaluation) {
      send(exchange, 200, json.writeValueAsString(withFormTypes(typedValue("UiConfig", Map.of("@attributes",
          Map.of("@anyAttribute", Map.of()), "links", List.of(typedLink("next", baseUrl(exchange) + "/api/feed/tempo/tasks")))))),
          "application/" + TV_JSON);
    } else if (accept.contains(MOBILE_JSON) || accept.contains(TV_JSON)) {
      sendNoContent(exchange);
    } else {
      send(exchange, 200, json.writeValueAsString(typed("UiConfig", Map.of("links",
          List.of(typed("Link", Map.of("rel", "next", "href", baseUrl(exchange) + "/api/feed/tempo/tasks")))))));
    }
  }

  /** The texts commented on the entry so far, in order. */
  public List<String> getComments(String entryId) {
    return new ArrayList<>(comments.getOrDefault(entryId, new ArrayList<>()));
  }

  /**
   * Keeps the text of the posted Atom entry as a comment and answers a feed with the entry commented on as it is now
   * (with the comment as the entry when the entry isn't a news entry held here).
   */
  private void postComment(HttpExchange exchange, String base, String user, String entryId) throws IOException {
    final String atom;
    final String text;
    final List<String> attached;
    synchronized (this) {
      final int before = attachedDocuments.size();
      atom = readBody(exchange);
      text = postedText(atom);
      attached = new ArrayList<>(attachedDocuments.subList(before, attachedDocuments.size()));
    }
    if (text == null) {
      send(exchange, 400, "{\"message\":\"No comment\"}");
      return;
    }
    if (hasCategory(atom, "close-task")) {
      closeSocialTask(entryId);
    }
    final List<String> entryComments = comments.computeIfAbsent(entryId, e -> new CopyOnWriteArrayList<>());
    entryComments.add(text);
    final String commentId = entryId + "-c" + entryComments.size();
    commentAuthors.put(commentId, user);
    attached.forEach(document -> attach(commentId, document));
    final Map<String, Object> entry = entryFeed(base, user, entryId);
    send(exchange, 200, json.writeValueAsString(entry != null ? entry : postedFeed(base, user, entryId, text, "Comments")));
  }

  /** Closes the social task with that id (when there is one): it leaves the open tasks and loses its close-task link. */
  private synchronized void closeSocialTask(String id) {
    socialTasks.stream().filter(task -> id.equals(task.get("id"))).forEach(task -> task.put("open", false));
  }

  /** The texts of the messages posted so far, in order. */
  public synchronized List<String> getMessages() {
    return new ArrayList<>(messages);
  }

  /** The participants of the messages posted so far (their addresses), in order. */
  public synchronized List<List<String>> getMessageParticipants() {
    return new ArrayList<>(messageParticipants);
  }

  /** The files attached to the comments and messages posted so far, by name, in the order they were posted. */
  public synchronized Map<String, byte[]> getAttachments() {
    final Map<String, byte[]> files = new LinkedHashMap<>();
    for (String id : attachedDocuments) {
      files.put((String) documents.get(id).get("name"), ((byte[]) documents.get(id).get("content")).clone());
    }
    return files;
  }

  /**
   * Keeps the text and the participants of the posted Atom entry as a message (of the category Social Task, also as a
   * social task for them) and answers a feed with the new entry.
   */
  private void postMessage(HttpExchange exchange, String base, String user) throws IOException {
    final String atom = readBody(exchange);
    final String text = postedText(atom);
    if (text == null) {
      send(exchange, 400, "{\"message\":\"No message\"}");
      return;
    }
    String id;
    synchronized (this) {
      messages.add(text);
      id = "m-" + messages.size();
      final List<String> participants = atomHrefs(atom, "recipient");
      messageParticipants.add(participants);
      if (hasCategory(atom, "Social Task")) {
        id = addSocialTask(user, text, participants);
      }
    }
    send(exchange, 200, json.writeValueAsString(postedTo(atom, user, text, postedFeed(base, user, id, text, "Posts"))));
  }

  /** Keeps an open social task of the author for the users named (user names, URI-encoded); its id is returned. */
  private synchronized String addSocialTask(String author, String text, List<String> named) {
    final List<String> recipients = new ArrayList<>();
    named.forEach(name -> recipients.add(URLDecoder.decode(name, StandardCharsets.UTF_8)));
    final Map<String, Object> task = new LinkedHashMap<>();
    task.put("id", "s-" + (socialTasks.size() + 1));
    task.put("author", author);
    task.put("content", text);
    task.put("recipients", recipients);
    task.put("published", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
    task.put("open", true);
    socialTasks.add(task);
    return (String) task.get("id");
  }

  // Broadcast groups: the groups a message can be sent to, and each posted message's group and lock
  private static final String GROUPS = "/api/groups";
  private final List<String> groups = new CopyOnWriteArrayList<>();
  private final List<String> messageGroups = new ArrayList<>();
  private final List<Boolean> messageRestricted = new ArrayList<>();

  /** Offers a group of that name to send messages to. */
  public void addGroup(String name) {
    groups.add(name);
  }

  /** The group each posted message was sent to (null for none), in the order posted. */
  public synchronized List<String> getMessageGroups() {
    return new ArrayList<>(messageGroups);
  }

  /** Whether each posted message was locked to its recipients, in the order posted. */
  public synchronized List<Boolean> getMessageRestricted() {
    return new ArrayList<>(messageRestricted);
  }

  /** The groups at the root's groups link, each with its id and name. */
  private List<Object> groupList() {
    final List<Object> list = new ArrayList<>();
    for (int i = 0; i < groups.size(); i++) {
      list.add(Map.of("id", "g-" + (i + 1), "name", groups.get(i)));
    }
    return list;
  }

  /**
   * Keeps the group (its recipient-group link) and the lock (a restricted link) of the posted Atom entry; the posted
   * feed's entry names the group among its recipients and is public unless locked. A message to a group is news
   * from then on, under its group and lock.
   */
  @SuppressWarnings("unchecked")
  private synchronized Map<String, Object> postedTo(String atom, String user, String text, Map<String, Object> feed) {
    final List<String> groupLinks = atomHrefs(atom, "recipient-group");
    final String name = groupLinks.isEmpty() ? null : URLDecoder.decode(groupLinks.get(0), StandardCharsets.UTF_8);
    final boolean restricted = Pattern.compile("<(?:\\w+:)?link[^>]*rel=\"restricted\"").matcher(atom).find();
    messageGroups.add(name);
    messageRestricted.add(restricted);
    final Map<String, Object> entry = (Map<String, Object>) ((List<?>) feed.get("entries")).get(0);
    if (name != null) {
      entry.put("recipients", List.of(Map.of("rel", "recipient-group", "href", name)));
      addEntry(user, text);
      entries.get(entries.size() - 1).put("group", name);
      entries.get(entries.size() - 1).put("restricted", restricted);
    }
    entry.put("public", !restricted);
    return feed;
  }

  /**
   * The content of a posted Atom entry with its XML entities decoded, as a server reading XML has it; the documents
   * its enclosure links name are kept as attached. Null when it has no content.
   */
  private synchronized String postedText(String atom) {
    final Matcher content = Pattern.compile("<(?:\\w+:)?content[^>]*>(.*?)</(?:\\w+:)?content>", Pattern.DOTALL)
        .matcher(atom);
    if (!content.find()) {
      return null;
    }
    final Matcher enclosure = Pattern.compile("<(?:\\w+:)?link[^>]*rel=\"enclosure\"[^>]*href=\"[^\"]*" + DOCUMENTS
        + "([^\"/]+)\"").matcher(atom);
    while (enclosure.find()) {
      if (documents.containsKey(enclosure.group(1))) {
        attachedDocuments.add(enclosure.group(1));
      }
    }
    final Matcher entity = Pattern.compile("&(?:#(x?)([0-9a-fA-F]+)|(lt|gt|quot|apos|amp));").matcher(content.group(1));
    final StringBuilder text = new StringBuilder();
    while (entity.find()) {
      final String named = entity.group(3);
      entity.appendReplacement(text, Matcher.quoteReplacement(named == null
          ? new String(Character.toChars(Integer.parseInt(entity.group(2), entity.group(1).isEmpty() ? 10 : 16)))
          : Map.of("lt", "<", "gt", ">", "quot", "\"", "apos", "'", "amp", "&").get(named)));
    }
    return entity.appendTail(text).toString();
  }

  /** The address part made of a name: lower case, each run of other characters a hyphen. */
  private static String stub(String name) {
    return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
  }

  /** The addresses of the posted Atom entry's links of that rel, in order. */
  private static List<String> atomHrefs(String atom, String rel) {
    final List<String> hrefs = new ArrayList<>();
    final Matcher link = Pattern.compile("<(?:\\w+:)?link[^>]*rel=\"" + Pattern.quote(rel) + "\"[^>]*href=\"([^\"]*)\"")
        .matcher(atom);
    while (link.find()) {
      hrefs.add(link.group(1));
    }
    return hrefs;
  }

  /** Whether the posted Atom entry has a category of that term. */
  private static boolean hasCategory(String atom, String term) {
    return Pattern.compile("<(?:\\w+:)?category[^>]*term=\"" + Pattern.quote(term) + "\"").matcher(atom).find();
  }

  /** The feed the server answers a post with: the new entry alone. */
  private Map<String, Object> postedFeed(String base, String user, String id, String text, String title) {
    final Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("id", id);
    entry.put("author", user);
    entry.put("content", text);
    entry.put("links", Map.of("details", base + ENTRIES + id));
    final Map<String, Object> body = new LinkedHashMap<>();
    body.put("title", title);
    body.put("links", List.of());
    body.put("generator", Map.of("version", version));
    body.put("entries", List.of(entry));
    return body;
  }

  /** Keeps the file part of a multipart upload as a document; answers its id, which posts then name. */
  private void upload(HttpExchange exchange) throws IOException {
    final Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)")
        .matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
    final byte[] body;
    try (InputStream in = exchange.getRequestBody()) {
      body = in.readAllBytes();
    }
    final String text = new String(body, StandardCharsets.ISO_8859_1);
    final Matcher part = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"\r\n((?:[^\r\n]+\r\n)*)\r\n").matcher(text);
    if (!boundary.find() || !part.find()) {
      send(exchange, 400, "{\"message\":\"No file\"}");
      return;
    }
    final Matcher type = Pattern.compile("(?i)content-type: *([^\r\n;]+)").matcher(part.group(2));
    final String id = addDocument(part.group(1), type.find() ? type.group(1) : "application/octet-stream",
        Arrays.copyOfRange(body, part.end(), text.indexOf("\r\n--" + boundary.group(1), part.end())));
    send(exchange, 200, "{\"id\":" + id + ",\"opaqueId\":\"" + id + "\"}");
  }

  /** A document's image scaled down (never up) to fit the box of the query's maxWidth and maxHeight, as PNG. */
  private void sendThumbnail(HttpExchange exchange, String id, Map<String, String> query) throws IOException {
    final Map<String, Object> document = documents.get(id);
    final BufferedImage image = document == null ? null
        : ImageIO.read(new ByteArrayInputStream((byte[]) document.get("content")));
    if (image == null) {
      send(exchange, 404, "{\"message\":\"No image " + id + "\"}");
      return;
    }
    final double scale = Math.min(1, Math.min(Double.parseDouble(query.get("maxWidth")) / image.getWidth(),
        Double.parseDouble(query.get("maxHeight")) / image.getHeight()));
    final BufferedImage scaled = new BufferedImage(Math.max(1, (int) (image.getWidth() * scale)),
        Math.max(1, (int) (image.getHeight() * scale)), BufferedImage.TYPE_INT_ARGB);
    scaled.createGraphics().drawImage(image, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
    final ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(scaled, "png", png);
    exchange.getResponseHeaders().set("Content-Type", "image/png");
    exchange.sendResponseHeaders(200, png.size());
    try (OutputStream out = exchange.getResponseBody()) {
      png.writeTo(out);
    }
  }

  /**
   * A document's content in its type, named in its Content-Disposition (a HEAD request gets the headers alone); an
   * unknown document is refused with 404.
   */
  private void sendDocument(HttpExchange exchange, String id) throws IOException {
    final Map<String, Object> document = documents.get(id);
    if (document == null) {
      send(exchange, 404, "{\"message\":\"No document " + id + "\"}");
      return;
    }
    final byte[] content = (byte[]) document.get("content");
    exchange.getResponseHeaders().set("Content-Type", (String) document.get("contentType"));
    exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + document.get("name") + "\"");
    if ("HEAD".equals(exchange.getRequestMethod())) {
      // the metadata a download asks for first: the headers alone
      exchange.sendResponseHeaders(200, -1);
      return;
    }
    exchange.sendResponseHeaders(200, content.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(content);
    }
  }

  /**
   * The in-app link that the web address in the "url" parameter stands for, as a typed value with the schema of its
   * type embedded: the address of one of the user's tasks is its task's link, that of a news entry the user sees its
   * entry's link; any other address is refused with 404.
   */
  private void resolveLink(HttpExchange exchange, String base, String user) throws IOException {
    final String query = String.valueOf(exchange.getRequestURI().getRawQuery());
    final String url = URLDecoder.decode(query.replaceFirst("^(?:.*&)?url=([^&]*).*$", "$1"), StandardCharsets.UTF_8);
    final Matcher task = TASK_ADDRESS.matcher(url);
    final Matcher entry = ENTRY_ADDRESS.matcher(url);
    final boolean isTask = task.find();
    final String id = isTask ? task.group(1) : entry.find() ? entry.group(1) : null;
    final String title;
    synchronized (this) {
      final Map<String, Object> entryFeed = isTask || id == null ? null : entryFeed(base, user, id);
      title = isTask ? tasks.getOrDefault(user, new ArrayList<>()).stream().filter(t -> t.get("id").equals(id))
          .map(t -> (String) t.get("title")).findFirst().orElse(null)
          : entryFeed == null ? null : (String) ((Map<?, ?>) ((List<?>) entryFeed.get("entries")).get(0)).get("content");
    }
    if (title == null) {
      send(exchange, 404, "{\"message\":\"No link for " + url + "\"}");
      return;
    }
    final List<Object> properties = new ArrayList<>();
    for (String property : isTask ? new String[] {"label:Text", "task:Variant", "opaqueTaskId:Text", "actions:Variant?list"}
        : new String[] {"entry:Text", "label:Text", "actions:Variant?list"}) {
      properties.add(Map.of("name", property.split(":")[0], "value", Map.of("#t", property.split(":")[1])));
    }
    final String type = isTask ? "ProcessTaskLink" : "TempoNewsEntryLink";
    final byte[] bytes = json.writeValueAsBytes(Map.of("#t", "{" + TYPES_NS + "}" + type,
        "#v", Map.of(isTask ? "opaqueTaskId" : "entry", id, "label", title), "#s", Map.of("#v", List.of(Map.of(
            "id", LINK_TYPE_ID + (isTask ? 0 : 1), "localPart", type, "namespace", TYPES_NS, "foundation",
            RECORD_FOUNDATION, "instanceProperties", properties)))));
    exchange.getResponseHeaders().set("Content-Type", "application/vnd.talsatra.tv+json; charset=utf-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /**
   * A site page's form ({site}/{page} or {site}/{group}/{page}): titled by the page's name, a field for each of its
   * context parameters (the query) holding its value; the request is kept.
   */
  @SuppressWarnings("unchecked")
  private void sitePage(HttpExchange exchange, String base, String[] stubs, Map<String, String> context)
      throws IOException {
    final Map<String, Object> site = stubs.length < 2 || stubs.length > 3 ? null : sites.get(stubs[0]);
    final String name = site == null ? null : ((Map<String, String>) site.get("pages")).get(stubs[stubs.length - 1]);
    if (name == null) {
      send(exchange, 404, "{\"message\":\"No site page\"}");
      return;
    }
    final Map<String, Object> request = new LinkedHashMap<>();
    request.put("site", stubs[0]);
    if (stubs.length == 3) {
      request.put("group", stubs[1]);
    }
    request.put("page", stubs[stubs.length - 1]);
    request.put("context", new LinkedHashMap<>(context));
    synchronized (this) {
      sitePageRequests.add(request);
    }
    sendForm(exchange, base + SITE_PAGES + String.join("/", stubs),
        Map.of("title", name, "fields", new LinkedHashMap<String, Object>(context)), false);
  }

  /** Keeps the public key that the device (its push token) of the user registers, as the app posts them in JSON. */
  private void registerDevice(HttpExchange exchange, String user) throws IOException {
    final Map<?, ?> registration = json.readValue(readBody(exchange), Map.class);
    if (!(registration.get("deviceToken") instanceof String) || !(registration.get("publicKey") instanceof String)) {
      send(exchange, 400, "{\"message\":\"No device token or public key\"}");
      return;
    }
    pushKeys.computeIfAbsent(user, u -> new ConcurrentHashMap<>())
        .put((String) registration.get("deviceToken"), (String) registration.get("publicKey"));
    sendNoContent(exchange);
  }

  /** The public keys (base64 X.509) that the user's devices registered for pushes, by their push token. */
  public Map<String, String> getPushKeys(String user) {
    return new LinkedHashMap<>(pushKeys.getOrDefault(user, Map.of()));
  }

  /**
   * The record routes: "/api/users/<user>" and "/api/records/<type>/<id>" give a record's dashboard (a feed
   * whose "filter-summary" link leads to ".../summary", its read-only interface); "/api/records" the record
   * types and "/api/records/<type>" that type's records. Null for what no test added.
   */
  private synchronized Object recordRoute(String base, String user, String path) {
    final String[] parts = path.substring(1).split("/");
    final boolean summary = parts[parts.length - 1].equals("summary");
    final boolean related = parts[parts.length - 1].equals("actions");
    final int length = summary || related ? parts.length - 1 : parts.length;
    String title = null;
    Map<String, Object> fields = null;
    Map<String, Object> found = null;
    if (parts[1].equals("users") && length == 3 && profiles.containsKey(parts[2])) {
      fields = profiles.get(parts[2]);
      title = fields.get("First name") + " " + fields.get("Last name");
    } else if (parts[1].equals("users") && length == 3 && passwords.containsKey(parts[2])) {
      fields = Map.of("Username", parts[2]);
      title = parts[2];
    } else if (!parts[1].equals("records")) {
      return null;
    } else if (length == 2 && !summary) {
      final List<Object> types = new ArrayList<>();
      recordTypes.keySet().forEach(stub -> types.add(recordTypeRow(base, stub)));
      return types;
    } else if (length == 3 && !summary && recordTypes.containsKey(parts[2])) {
      final List<Object> list = new ArrayList<>();
      for (Map<String, Object> record : records) {
        if (parts[2].equals(record.get("recordType"))) {
          list.add(recordRow(base + RECORD_LISTS + "/" + parts[2] + "/" + record.get("id"), record));
        }
      }
      return list;
    } else if (length == 4) {
      for (Map<String, Object> record : records) {
        if (parts[2].equals(record.get("recordType")) && parts[3].equals(record.get("id"))) {
          title = (String) record.get("title");
          @SuppressWarnings("unchecked") final Map<String, Object> recordFields = (Map<String, Object>) record.get("fields");
          fields = recordFields;
          found = record;
        }
      }
    }
    if (fields == null) {
      return null;
    }
    if (summary && parts[1].equals("users") && profiles.containsKey(parts[2])) {
      return typedValueForm(base + path, Map.of("title", title, "fields", fields, "components",
          List.of(userSummary(parts[2], fields))));
    } else if (summary) {
      return sailUi(base + path, title, fields);
    }
    final String href = base + "/" + String.join("/", Arrays.copyOf(parts, length));
    final Map<String, Object> dashboard = new LinkedHashMap<>();
    if (found != null && found.containsKey("refusal")) {
      dashboard.put("links", List.of(embedded(href, "x-error-message", found.get("refusal"))));
      return dashboard;
    }
    final List<Object> links = new ArrayList<>();
    links.add(link("filter-summary", "Summary", href + "/summary"));
    if (found != null) {
      links.add(link("menu-news", "News", base + "/api/feed/tempo/default"));
      links.add(link("filter-news", "News", href + "/view/news"));
      links.add(link("filter-actions", "Related actions", href + "/actions"));
    }
    links.add(link("record-header", title, href));
    if (related) {
      return Map.of("actions", relatedActionList(base, parts[2]), "filters", links);
    }
    if (found != null) {
      // a record's dashboard embeds its header (the record chrome with its related actions) and its summary
      links.add(0, embedded(href, "x-embedded-header", recordHeader(parts[2], parts[3], title)));
      links.add(1, embedded(href, "x-embedded-summary", sailUi(href + "/summary", title, fields)));
    }
    dashboard.put("title", title);
    dashboard.put("links", links);
    dashboard.put("entries", List.of());
    return dashboard;
  }

  /** A dashboard link embedding the value (as JSON) under the extension's name. */
  private Map<String, Object> embedded(String href, String extension, Object value) {
    final Map<String, Object> link = link("x-embedded-uis", null, href);
    try {
      link.put("extensions", List.of(Map.of("name", extension, "children", List.of(json.writeValueAsString(value)))));
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return link;
  }

  /** A record's header: a UiConfig of a content layout whose record chrome offers the type's related actions. */
  private Map<String, Object> recordHeader(String recordType, String recordId, String title) {
    final List<Object> links = new ArrayList<>();
    for (Map<String, Object> action : relatedActionsOf(recordType)) {
      links.add(Map.of("label", action.get("title"), "source", typedValue("InternalRelatedActionLink", Map.of(
          "recordTypeStub", recordType, "opaqueRecordId", recordId, "opaqueRelatedActionId", action.get("id")))));
    }
    final Map<String, Object> header = typedValue("UiConfig", Map.of("ui", Map.of("contents", List.of(typedValue(
        "RecordChrome", Map.of("relatedActions", links, "headerUi", Map.of("#t", "Text", "#v", title),
            "isHeaderFixed", true))))));
    header.put("#s", schema(RECORD_HEADER_TYPES, RECORD_HEADER_TYPE_IDS));
    return header;
  }

  /** The record type's related actions, each starting its action's form. */
  private List<Object> relatedActionList(String base, String recordType) {
    final List<Object> list = new ArrayList<>();
    for (Map<String, Object> action : relatedActionsOf(recordType)) {
      list.add(Map.of("id", action.get("id"), "title", action.get("title"),
          "processModelUrl", base + ACTION_FORMS + action.get("id") + "/form"));
    }
    return list;
  }

  /** The actions offered as related actions of the record type's records. */
  private List<Map<String, Object>> relatedActionsOf(String recordType) {
    final List<Map<String, Object>> related = new ArrayList<>(actions);
    related.removeIf(action -> !relatedActions.getOrDefault(recordType, List.of()).contains(action.get("id")));
    return related;
  }

  /**
   * A user's summary card: their profile's "Title", "Email", phones ("Office phone", "Mobile phone"), "City" and
   * "Country", its "About" as the blurb, and as scores the tasks assigned to them and the news entries they posted.
   */
  private Map<String, Object> userSummary(String user, Map<String, Object> profile) {
    final Map<String, Object> card = new LinkedHashMap<>();
    card.put("active", true);
    card.put("avatar", typedValue("DocumentImage", Map.of("altText", profile.get("First name") + " " + profile.get("Last name"))));
    card.put("email", typedValue("SafeLink", Map.of("uri", Map.of("#t", "SafeUri", "#v", profile.getOrDefault("Email", "")))));
    final String[] names = {"phoneOffice", "Office phone", "phoneMobile", "Mobile phone", "city", "City", "country",
        "Country", "title", "Title"};
    for (int i = 0; i < names.length; i += 2) {
      card.put(names[i], String.valueOf(profile.getOrDefault(names[i + 1], "")));
    }
    card.put("scoreBoards", List.of(typedValue("Scoreboard", Map.of("label", "Tasks", "score",
        tasks.getOrDefault(user, List.of()).size())), typedValue("Scoreboard", Map.of("label", "Posts", "score",
        entries.stream().filter(entry -> user.equals(entry.get("author"))).count()))));
    return typedValue("UserSummaryLayout", Map.of("@attributes", Map.of("@anyAttribute", Map.of("_cId", "summary")),
        "cover", typedValue("DocumentImage", Map.of("altText", "Cover")), "blurb", profile.getOrDefault("About", ""),
        "editUserCard", typedValue("EditUserCard", Map.of("userCard", typedValue("UserCard", card)))));
  }

  /**
   * The report with that url stub: for a request accepting typed values its interface (its values, read-only), else
   * its details feed (its title and the address of that interface); null for an unknown report.
   */
  private Map<String, Object> reportUi(String base, String stub, boolean typed) {
    for (String title : reports) {
      if (stub(title).equals(stub)) {
        final String href = base + REPORTS + "/" + stub + "/ui";
        return typed ? typedValueForm(href, Map.of("title", title, "fields", reportContents.getOrDefault(title, Map.of()),
            "charts", reportCharts.getOrDefault(title, List.of())))
            : Map.of("title", title, "detailsUrl", href);
      }
    }
    return null;
  }

  /** A SAIL interface at that address (a typed value): a form layout of that label showing the values. */
  private Map<String, Object> sailUi(String href, String label, Map<String, Object> values) {
    return typedValueForm(href, Map.of("title", label, "fields", values));
  }

  /**
   * A feed of the one news entry (or social task) with that id that the user may see, with its comments and the
   * addresses to comment on it and to open a case from it (and, for an open social task, its "close-task" link, where
   * a close-task comment is posted); null for an unknown entry.
   */
  private synchronized Map<String, Object> entryFeed(String base, String user, String id) {
    final List<Map<String, Object>> all = new ArrayList<>(entries);
    all.addAll(socialTasks);
    for (Map<String, Object> added : all) {
      final List<?> recipients = (List<?>) added.get("recipients");
      if (id.equals(added.get("id")) && (recipients.isEmpty() || recipients.contains(user) || user.equals(added.get("author")))) {
        final String href = base + ENTRIES + id;
        final Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("author", added.get("author"));
        entry.put("category", added.containsKey("open") ? "Social Task" : "Business Event");
        entry.put("content", added.get("content"));
        entry.put("published", added.get("published"));
        final Map<String, String> links = entryLinks(href);
        if (Boolean.TRUE.equals(added.get("open"))) {
          links.put("close-task", href + "/comments");
        }
        entry.put("links", links);
        entry.put("attachments", attachments(base, id));
        whoFor(base, added, entry);
        entry.put("comments", entryComments(base, id));
        entry.put("eventData", eventData.getOrDefault(id, List.of()));
        final Map<String, Object> body = new LinkedHashMap<>();
        body.put("title", "Entry");
        body.put("links", List.of());
        body.put("generator", Map.of("version", VERSION));
        body.put("entries", List.of(entry));
        return body;
      }
    }
    return null;
  }

  /** The documents attached to the entry or comment with that id, as links to their contents with their details. */
  private List<Object> attachments(String base, String id) {
    final List<Object> list = new ArrayList<>();
    for (String documentId : entryAttachments.getOrDefault(id, List.of())) {
      final Map<String, Object> document = documents.get(documentId);
      final String name = (String) document.get("name");
      final Map<String, Object> attachment = new LinkedHashMap<>(link("enclosure", name, base + DOCUMENTS + documentId));
      attachment.put("docName", name);
      attachment.put("docExtension", name.substring(name.lastIndexOf('.') + 1));
      attachment.put("type", document.get("contentType"));
      attachment.put("docSize", ((byte[]) document.get("content")).length);
      attachment.put("opaqueIdLatest", documentId);
      attachment.put("attachment", true);
      list.add(attachment);
    }
    return list;
  }

  /**
   * A news entry's links from its address: itself, where comments on it are posted, where a case opens from it and,
   * when it has some, where its related records are listed.
   */
  private Map<String, String> entryLinks(String href) {
    final Map<String, String> links = new LinkedHashMap<>(Map.of("details", href, "comments", href + "/comments",
        "open-case", href + "/case"));
    if (relatedRecords.containsKey(href.substring(href.lastIndexOf('/') + 1))) {
      links.put("related-records", href + "/related-records");
    }
    return links;
  }

  /** Adds the user to the participants of the news entry with that id (once). */
  public void addParticipant(String entryId, String user) {
    final List<String> users = entryParticipants.computeIfAbsent(entryId, e -> new CopyOnWriteArrayList<>());
    if (!users.contains(user)) {
      users.add(user);
    }
  }

  /**
   * Adds the users that a partial update of an entry the user sees names (an Atom entry of participant links, each to a
   * user's address, whose last segment is the user name) to its participants.
   */
  private void addParticipants(HttpExchange exchange, String base, String user, String entryId) throws IOException {
    final Matcher link = Pattern.compile("<(?:\\w+:)?link[^>]*href=\"([^\"]*)\"").matcher(readBody(exchange));
    if (entryFeed(base, user, entryId) == null) {
      send(exchange, 404, "{\"message\":\"No entry\"}");
      return;
    }
    while (link.find()) {
      addParticipant(entryId, URLDecoder.decode(link.group(1).substring(link.group(1).lastIndexOf('/') + 1),
          StandardCharsets.UTF_8));
    }
    sendNoContent(exchange);
  }

  /**
   * Who a news entry is for, as the app reads it: "recipients" (each user it was posted to, by the user's address, or
   * its "group" by name), "participants" (by their addresses), "public" (posted to everyone, or to a group without its
   * "restricted" flag); and the author's "avatar" link.
   */
  @SuppressWarnings("unchecked")
  private void whoFor(String base, Map<String, Object> source, Map<String, Object> item) {
    final List<Object> recipients = new ArrayList<>();
    for (Object name : (List<?>) source.get("recipients")) {
      recipients.add(Map.of("rel", "recipient", "href", base + "/api/users/" + name));
    }
    if (source.get("group") != null) {
      recipients.add(Map.of("rel", "recipient-group", "href", source.get("group")));
    }
    final List<Object> participants = new ArrayList<>();
    for (String name : entryParticipants.getOrDefault((String) source.get("id"), List.of())) {
      participants.add(Map.of("rel", "participant", "href", base + "/api/users/" + name));
    }
    item.put("recipients", recipients);
    item.put("participants", participants);
    item.put("public", source.get("group") != null ? !Boolean.TRUE.equals(source.get("restricted"))
        : ((List<?>) source.get("recipients")).isEmpty());
    final Map<String, Object> links = new LinkedHashMap<>((Map<String, Object>) item.get("links"));
    links.put("avatar", base + "/api/users/" + source.get("author") + "/avatar");
    item.put("links", links);
  }

  /** Keeps the note posted (plain text) as a case opened by the user from the entry. */
  private void openCase(HttpExchange exchange, String user, String entryId) throws IOException {
    cases.add(Map.of("entry", entryId, "user", user, "note", readBody(exchange)));
    send(exchange, 200, "{\"result\":\"success\"}");
  }

  /** The rules bundle as a zip of the rule files, with its version. */
  private void sendRules(HttpExchange exchange) throws IOException {
    final ByteArrayOutputStream zip = new ByteArrayOutputStream();
    try (ZipOutputStream out = new ZipOutputStream(zip)) {
      for (Map.Entry<String, String> rule : systemRules.entrySet()) {
        out.putNextEntry(new ZipEntry(rule.getKey()));
        out.write(rule.getValue().getBytes(StandardCharsets.UTF_8));
        out.closeEntry();
      }
    }
    exchange.getResponseHeaders().set("X-Talsatra-Offline-Bundle-Version", bundleVersion());
    exchange.getResponseHeaders().set("Content-Type", "application/zip");
    exchange.sendResponseHeaders(200, zip.size());
    try (OutputStream out = exchange.getResponseBody()) {
      zip.writeTo(out);
    }
  }

  /** The rules bundle's version follows the rules it holds. */
  private String bundleVersion() {
    return VERSION + "-" + Integer.toHexString(systemRules.hashCode());
  }

  /** The translation bundles of the locale, over those of its language. */
  private Map<String, Map<String, String>> translations(String locale) {
    final Map<String, Map<String, String>> bundles = new LinkedHashMap<>();
    for (String tag : new String[] {locale.split("-")[0], locale}) {
      translations.getOrDefault(tag, Map.of()).forEach((bundle, texts) ->
          bundles.computeIfAbsent(bundle, b -> new LinkedHashMap<>()).putAll(texts));
    }
    return bundles;
  }

  private static String readBody(HttpExchange exchange) throws IOException {
    try (InputStream in = exchange.getRequestBody()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The first value of the request's query parameter, decoded; null when it has none. */
  private static String query(HttpExchange exchange, String name) {
    final String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      final String[] nameValue = pair.split("=", 2);
      if (URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8).equals(name)) {
        return nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
      }
    }
    return null;
  }

  private static String baseUrl(HttpExchange exchange) {
    final String host = exchange.getRequestHeaders().getFirst("Host");
    return "http://" + (host != null ? host : exchange.getLocalAddress().getHostString() + ":"
        + exchange.getLocalAddress().getPort()) + CONTEXT;
  }

  private static String cookie(HttpExchange exchange, String name) {
    final List<String> headers = exchange.getRequestHeaders().get("Cookie");
    if (headers == null) {
      return null;
    }
    for (String header : headers) {
      for (String part : header.split(";")) {
        final String[] pair = part.trim().split("=", 2);
        if (pair.length == 2 && pair[0].equals(name)) {
          return pair[1];
        }
      }
    }
    return null;
  }

  private String token() {
    final byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }

  private static void send(HttpExchange exchange, int status, String body) throws IOException {
    send(exchange, status, body, "application/json");
  }

  private static void sendNoContent(HttpExchange exchange) throws IOException {
    exchange.sendResponseHeaders(204, -1);
  }

  private static void send(HttpExchange exchange, int status, String body, String contentType) throws IOException {
    final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
