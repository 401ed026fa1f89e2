// Stand-in for the product's server: a small HTTP server on this machine answering the calls the app makes.
package com.talsatra.standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves one site under the context path "/suite": sign-in by HTTP basic authentication against
 * its users, a session cookie and a CSRF cookie that every POST must echo in X-TALSATRA-CSRF-TOKEN,
 * the session bootstrap, the news feed of the entries posted to each user, the task feed and the sites task views
 * built from each user's tasks, the reports and actions lists, the sites list, each site's bootstrap (a feed with
 * the site's properties) and navigation (its pages as tabs, in typed JSON),
 * task form submission (which completes the task) and sign-out. Everything is computed from the
 * request and the data added to it: users, tasks, reports, news entries, record types and records, documents,
 * sites and their pages.
 */
public class ServerStandIn implements AutoCloseable {
  public static final String CONTEXT = "/suite";
  static final String SESSION_COOKIE = "TSESSION";
  static final String CSRF_COOKIE = "__talsatraCsrfToken";
  static final String CSRF_HEADER = "X-TALSATRA-CSRF-TOKEN";
  static final String VERSION = "24.4.0";
  private static final String TYPES_NS = "http://www.talsatra.com/ae/types/2009";
  private static final String SITE_TASKS = "/rest/a/sites/tasks/";
  private static final String REPORTS = "/rest/a/reports";
  private static final String SITE_BOOTSTRAP = "/rest/a/bootstrap/latest/site/";
  private static final String SITES_NAV = "/rest/a/applications/latest/sites/";
  private static final String TYPED_JSON = "application/vnd.talsatra.tv+json";
  private static final String[] SITE_TASK_VIEWS = {"assigned", "offline"};
  private static final String[] SITE_TASK_VIEW_TITLES = {"Assigned to me", "Available offline"};

  private final HttpServer server;
  private final ObjectMapper json = new ObjectMapper();
  private final SecureRandom random = new SecureRandom();
  private final Map<String, String> passwords = new ConcurrentHashMap<>();
  private final Map<String, List<Map<String, Object>>> tasks = new ConcurrentHashMap<>();
  private final Map<String, String> sessions = new ConcurrentHashMap<>();
  private final Map<String, String> csrfTokens = new ConcurrentHashMap<>();
  private final List<String> submissions = new ArrayList<>();
  private final List<String> reports = new CopyOnWriteArrayList<>();
  private final Map<String, List<String>> comments = new ConcurrentHashMap<>();
  private final List<Map<String, Object>> entries = new ArrayList<>();
  private final Map<String, String> recordTypes = new LinkedHashMap<>();
  private final List<Map<String, Object>> records = new ArrayList<>();
  private final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();
  private final Map<String, Map<String, Object>> sites = new LinkedHashMap<>();

  public ServerStandIn() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext(CONTEXT, this::handle);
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

  /** Assigns a task to the user; its id is returned. */
  public synchronized String addTask(String user, String title, boolean offlineEnabled) {
    final List<Map<String, Object>> list = tasks.computeIfAbsent(user, u -> new ArrayList<>());
    final String id = String.valueOf(1000 + submissions.size() + list.size() + tasks.size() * 100);
    final Map<String, Object> task = new LinkedHashMap<>();
    task.put("id", id);
    task.put("title", title);
    task.put("offlineEnabled", offlineEnabled);
    task.put("assignedTime", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
    list.add(task);
    return id;
  }

  /** Offers a report of that title to every user. */
  public void addReport(String title) {
    reports.add(title);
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

  /** Adds a record type of that name; its url stub is returned. */
  public synchronized String addRecordType(String name) {
    final String stub = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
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

  /** Adds a site of that name, whose users see its task list or not; its url stub is returned. */
  public synchronized String addSite(String name, boolean showTasks) {
    final String stub = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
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
    final String stub = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
    ((Map<String, String>) sites.get(site).get("pages")).put(stub, name);
    return stub;
  }

  /** Keeps a document of that name, type and content; its id is returned. */
  public synchronized String addDocument(String name, String contentType, byte[] content) {
    final String id = String.valueOf(documents.size() + 1);
    documents.put(id, Map.of("id", id, "name", name, "contentType", contentType, "content", content.clone()));
    return id;
  }

  /** Ends the user's sessions, as the server does when they expire: their cookies are refused from then on. */
  public void endSessions(String user) {
    sessions.values().removeIf(user::equals);
  }

  /** The ids of the tasks submitted so far, in order. */
  public synchronized List<String> getSubmissions() {
    return new ArrayList<>(submissions);
  }

  @Override
  public void close() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      final String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
      final String user = authenticate(exchange);
      if (user == null) {
        exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"talsatra\"");
        send(exchange, 401, "{\"message\":\"Sign in required\",\"title\":\"Unauthorized\"}");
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
        send(exchange, 200, json.writeValueAsString(feed(base, user, path.endsWith("tasks"))));
      } else if (path.startsWith(SITE_TASKS)) {
        final Map<String, Object> list = siteTasks(base, user, path.substring(SITE_TASKS.length()));
        send(exchange, list == null ? 404 : 200, list == null ? "{\"message\":\"No task view\"}" : json.writeValueAsString(list));
      } else if (path.equals(REPORTS)) {
        send(exchange, 200, json.writeValueAsString(reportList(base)));
      } else if (path.startsWith(SITE_BOOTSTRAP)) {
        final Map<String, Object> site = siteBootstrap(base, user, path.substring(SITE_BOOTSTRAP.length()));
        send(exchange, site == null ? 404 : 200, site == null ? "{\"message\":\"No site\"}" : json.writeValueAsString(site));
      } else if (path.equals("/rest/a/sites/latest/all")) {
        send(exchange, 200, json.writeValueAsString(siteList()), TYPED_JSON);
      } else if (path.startsWith(SITES_NAV) && path.endsWith("/nav")) {
        final Map<String, Object> nav = siteNavigation(path.substring(SITES_NAV.length(), path.length() - "/nav".length()));
        send(exchange, nav == null ? 404 : 200, nav == null ? "{\"message\":\"No site\"}" : json.writeValueAsString(nav),
            nav == null ? "application/json; charset=utf-8" : TYPED_JSON);
      } else if (path.equals("/rest/a/applications/actions")) {
        send(exchange, 200, json.writeValueAsString(actions(base)));
      } else if (path.startsWith("/rest/a/task/latest/") && path.endsWith("/accept")) {
        acceptTask(exchange, user, path.substring("/rest/a/task/latest/".length(), path.length() - "/accept".length()));
      } else if (path.startsWith("/rest/a/task/latest/") && path.endsWith("/form")
          && "POST".equals(exchange.getRequestMethod())) {
        submitTask(exchange, user, path.substring("/rest/a/task/latest/".length(), path.length() - "/form".length()));
      } else if (path.startsWith("/api/feed/tempo/entry/") && path.endsWith("/comments")
          && "POST".equals(exchange.getRequestMethod())) {
        postComment(exchange, base, user, path.substring("/api/feed/tempo/entry/".length(), path.length() - "/comments".length()));
      } else if (path.equals("/logout")) {
        sessions.remove(cookie(exchange, SESSION_COOKIE));
        send(exchange, 200, "{}");
      } else {
        send(exchange, 404, "{\"message\":\"No such resource: " + path + "\"}");
      }
    } catch (RuntimeException e) {
      send(exchange, 500, "{\"message\":\"" + e.getClass().getSimpleName() + "\"}");
    } finally {
      exchange.close();
    }
  }

  /** A valid session cookie, else basic credentials, which open a new session. */
  private String authenticate(HttpExchange exchange) {
    final String session = cookie(exchange, SESSION_COOKIE);
    if (session != null && sessions.containsKey(session)) {
      return sessions.get(session);
    }
    final String header = exchange.getRequestHeaders().getFirst("Authorization");
    if (header == null || !header.startsWith("Basic ")) {
      return null;
    }
    final String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8)
        .split(":", 2);
    if (credentials.length != 2 || !credentials[1].equals(passwords.get(credentials[0]))) {
      return null;
    }
    final String newSession = token();
    final String csrf = token();
    sessions.put(newSession, credentials[0]);
    csrfTokens.put(newSession, csrf);
    exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + newSession + "; Path=" + CONTEXT);
    exchange.getResponseHeaders().add("Set-Cookie", CSRF_COOKIE + "=" + csrf + "; Path=" + CONTEXT + "; Max-Age=86400");
    return credentials[0];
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
    addLink(links, "actions", "Actions", base + "/rest/a/applications/actions");
    addLink(links, "menu-news", "News", base + "/api/feed/tempo/default");
    addLink(links, "menu-tasks", "Tasks", base + "/api/feed/tempo/tasks");
    addLink(links, "menu-reports", "Reports", base + REPORTS);
    final Map<String, Object> body = new LinkedHashMap<>();
    body.put("links", links);
    body.put("version", VERSION);
    body.put("userName", user);
    body.put("maxFileSize", 10);
    body.put("tempoUser", "true");
    body.put("localeMaps", new LinkedHashMap<>());
    body.put("sitesTaskView", SITE_TASK_VIEWS[0]);
    body.put("offlineTasksView", SITE_TASK_VIEWS[1]);
    body.put("uriTemplates", "<" + CONTEXT + "/rest/a/task/latest/{id}/form>; rel=\"x-web-bookmark\"; dt=\"ProcessTask\","
        + "<" + CONTEXT + "/api/feed/favorite/{id}>; rel=\"x-favorite\"; dt=\"{" + TYPES_NS + "}ProcessTask\","
        + "<" + base + SITE_TASKS + "{identifier}>; rel=\"x-data-request\"; dt=\"{" + TYPES_NS + "}TaskList\"");
    return body;
  }

  private static void addLink(Map<String, Object> links, String rel, String title, String href) {
    final Map<String, Object> link = new LinkedHashMap<>();
    link.put("rel", rel);
    link.put("title", title);
    link.put("href", href);
    links.put(rel, link);
  }

  private synchronized Map<String, Object> feed(String base, String user, boolean tasksOnly) {
    final List<Object> links = new ArrayList<>();
    links.add(link("filter-everything", "Everything", base + "/api/feed/tempo/default"));
    links.add(link("filter-mytasks", "My tasks", base + "/api/feed/tempo/tasks"));
    final List<Object> entries = tasksOnly ? new ArrayList<>() : newsEntries(base, user);
    for (Map<String, Object> task : tasksOnly ? tasks.getOrDefault(user, new ArrayList<>()) : List.<Map<String, Object>>of()) {
      final Map<String, Object> entry = new LinkedHashMap<>();
      final String id = (String) task.get("id");
      entry.put("id", "t-" + id);
      entry.put("category", "Task");
      entry.put("author", "system");
      entry.put("content", task.get("title"));
      entry.put("offlineEnabled", task.get("offlineEnabled"));
      final Map<String, String> entryLinks = new LinkedHashMap<>();
      entryLinks.put("form", base + "/rest/a/task/latest/" + id + "/form");
      entryLinks.put("accept", base + "/rest/a/task/latest/" + id + "/accept");
      entryLinks.put("details", base + "/api/feed/tempo/entry/t-" + id);
      entry.put("links", entryLinks);
      entries.add(entry);
    }
    final Map<String, Object> generator = new LinkedHashMap<>();
    generator.put("version", VERSION);
    final Map<String, Object> body = new LinkedHashMap<>();
    body.put("title", tasksOnly ? "Tasks" : "News");
    body.put("links", links);
    body.put("generator", generator);
    body.put("entries", entries);
    return body;
  }

  /** The news entries posted to the user or to everyone, newest first. */
  private List<Object> newsEntries(String base, String user) {
    final List<Object> list = new ArrayList<>();
    for (Map<String, Object> entry : entries) {
      final List<?> recipients = (List<?>) entry.get("recipients");
      if (recipients.isEmpty() || recipients.contains(user)) {
        final Map<String, Object> item = new LinkedHashMap<>(entry);
        item.remove("recipients");
        item.put("category", "Business Event");
        item.put("links", Map.of("details", base + "/api/feed/tempo/entry/" + entry.get("id")));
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
        item.put("formUiLink", base + "/rest/a/task/latest/" + task.get("id") + "/form");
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
        pages.add(typed("NavigationNode", Map.of("name", page.getValue(), "urlStub", page.getKey(), "pageWidth", "STANDARD")));
      }
      final Map<String, Object> value = new LinkedHashMap<>();
      value.put("name", site.getValue().get("name"));
      value.put("urlStub", site.getKey());
      value.put("pages", pages);
      value.put("tasksInSitesVisibility", Boolean.TRUE.equals(site.getValue().get("showTasks")) ? "VISIBLE" : "HIDDEN");
      list.add(value);
    }
    return typed("Site?list", list);
  }

  /** A site's navigation: the typed JSON of a UiConfig whose site header has a tab for each page; null for no site. */
  @SuppressWarnings("unchecked")
  private synchronized Map<String, Object> siteNavigation(String stub) {
    final Map<String, Object> site = sites.get(stub);
    if (site == null) {
      return null;
    }
    final List<Object> tabs = new ArrayList<>();
    for (Map.Entry<String, String> page : ((Map<String, String>) site.get("pages")).entrySet()) {
      final Object link = typed("SitePageLink", Map.of("label", page.getValue(), "siteUrlStub", stub, "pageUrlStub", page.getKey()));
      tabs.add(typed("SiteMenuTab", Map.of("fontAwesomeIconId", "f15b", "link", link)));
    }
    final Object header = typed("SiteHeaderLayout", Map.of("tabs", tabs, "profileMenu", typed("MenuLayout", Map.of("contents", List.of()))));
    return typed("UiConfig", Map.of("ui", header));
  }

  private static Map<String, Object> typed(String type, Object value) {
    return Map.of("#t", "{" + TYPES_NS + "}" + type, "#v", value);
  }

  private Map<String, Object> reportList(String base) {
    final List<Object> list = new ArrayList<>();
    for (String title : reports) {
      final String stub = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
      list.add(Map.of("title", title, "urlStub", stub, "editUrl", base + REPORTS + "/" + stub + "/ui"));
    }
    return Map.of("reports", list);
  }

  private List<Object> actions(String base) {
    final Map<String, Object> action = new LinkedHashMap<>();
    action.put("displayLabel", "New request");
    action.put("formHref", base + "/rest/a/actions/new-request/form");
    action.put("initiateActionHref", base + "/rest/a/actions/new-request/start");
    action.put("offlineEnabled", true);
    action.put("opaqueId", "new-request");
    final Map<String, Object> application = new LinkedHashMap<>();
    application.put("name", "Requests");
    application.put("actions", List.of(action));
    return List.of(application);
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

  /** Completes the user's task with that id; an unknown task is refused with 404. */
  private synchronized void submitTask(HttpExchange exchange, String user, String id) throws IOException {
    readBody(exchange);
    final List<Map<String, Object>> list = tasks.getOrDefault(user, new ArrayList<>());
    if (!list.removeIf(task -> id.equals(task.get("id")))) {
      send(exchange, 404, "{\"message\":\"No task " + id + "\"}");
      return;
    }
    submissions.add(id);
    send(exchange, 200, "{\"submissionComplete\":true,\"task\":\"" + id + "\"}");
  }

  /** The texts commented on the entry so far, in order. */
  public List<String> getComments(String entryId) {
    return new ArrayList<>(comments.getOrDefault(entryId, new ArrayList<>()));
  }

  /** Keeps the text of the posted Atom entry as a comment and answers a feed with the entry. */
  private void postComment(HttpExchange exchange, String base, String user, String entryId) throws IOException {
    final Matcher content = Pattern.compile("<(?:\\w+:)?content[^>]*>(.*?)</(?:\\w+:)?content>", Pattern.DOTALL)
        .matcher(readBody(exchange));
    if (!content.find()) {
      send(exchange, 400, "{\"message\":\"No comment\"}");
      return;
    }
    comments.computeIfAbsent(entryId, e -> new ArrayList<>()).add(content.group(1));
    final Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("id", entryId);
    entry.put("author", user);
    entry.put("content", content.group(1));
    entry.put("links", Map.of("details", base + "/api/feed/tempo/entry/" + entryId));
    final Map<String, Object> body = new LinkedHashMap<>();
    body.put("title", "Comments");
    body.put("links", List.of());
    body.put("generator", Map.of("version", VERSION));
    body.put("entries", List.of(entry));
    send(exchange, 200, json.writeValueAsString(body));
  }

  private static String readBody(HttpExchange exchange) throws IOException {
    try (InputStream in = exchange.getRequestBody()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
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
    send(exchange, status, body, "application/json; charset=utf-8");
  }

  private static void send(HttpExchange exchange, int status, String body, String contentType) throws IOException {
    final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", contentType);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
