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
 * the session bootstrap, the news and task feeds and the sites task views built from each user's tasks, the reports
 * and actions lists,
 * task form submission (which completes the task) and sign-out; a user's profile and each record as a record
 * dashboard ("/api/users/<user>", "/api/records/<type>/<id>") whose summary is a read-only SAIL interface, the
 * record types and each type's records ("/api/records", "/api/records/<type>"), each report's SAIL interface
 * ("/rest/a/reports/<stub>/ui"), a news entry with its comments ("/api/feed/tempo/entry/<id>") and the cases
 * opened from entries. Everything is computed from the
 * request and the data added to it: users, tasks, reports, news entries, record types and records, documents.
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
  private static final String RECORDS = "/api/records";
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
  private final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();
  private final Map<String, Map<String, Object>> reportContents = new ConcurrentHashMap<>();
  private final List<Map<String, String>> cases = new CopyOnWriteArrayList<>();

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

  /** Offers a report of that title to every user, its interface showing the values given. */
  public void addReport(String title, Map<String, Object> content) {
    reportContents.put(title, new LinkedHashMap<>(content));
    addReport(title);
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

  /** Keeps a document of that name, type and content; its id is returned. */
  public synchronized String addDocument(String name, String contentType, byte[] content) {
    final String id = String.valueOf(documents.size() + 1);
    documents.put(id, Map.of("id", id, "name", name, "contentType", contentType, "content", content.clone()));
    return id;
  }

  /** The cases opened so far, each with its "entry", "user" and "note", in order. */
  public List<Map<String, String>> getCases() {
    return new ArrayList<>(cases);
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
      } else if (path.startsWith("/api/users/") || path.startsWith(RECORDS)) {
        final Object body = recordRoute(base, user, path);
        send(exchange, body == null ? 404 : 200, body == null ? "{\"message\":\"No record\"}" : json.writeValueAsString(body));
      } else if (path.startsWith(REPORTS + "/") && path.endsWith("/ui")) {
        final Map<String, Object> ui = reportUi(path.substring(REPORTS.length() + 1, path.length() - "/ui".length()));
        send(exchange, ui == null ? 404 : 200, ui == null ? "{\"message\":\"No report\"}" : json.writeValueAsString(ui));
      } else if (path.startsWith("/api/feed/tempo/entry/") && path.endsWith("/case")
          && "POST".equals(exchange.getRequestMethod())) {
        openCase(exchange, user, path.substring("/api/feed/tempo/entry/".length(), path.length() - "/case".length()));
      } else if (path.startsWith("/api/feed/tempo/entry/") && "GET".equals(exchange.getRequestMethod())) {
        final Map<String, Object> feed = entryFeed(base, user, path.substring("/api/feed/tempo/entry/".length()));
        send(exchange, feed == null ? 404 : 200, feed == null ? "{\"message\":\"No entry\"}" : json.writeValueAsString(feed));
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
    addLink(links, "menu-records", "Records", base + RECORDS);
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
    final List<Object> entries = new ArrayList<>();
    for (Map<String, Object> task : tasks.getOrDefault(user, new ArrayList<>())) {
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

  /**
   * The record routes: "/api/users/<user>" and "/api/records/<type>/<id>" give a record's dashboard (a feed
   * whose "filter-summary" link leads to ".../summary", its read-only interface); "/api/records" the record
   * types and "/api/records/<type>" that type's records. Null for what no test added.
   */
  private synchronized Object recordRoute(String base, String user, String path) {
    final String[] parts = path.substring(1).split("/");
    final boolean summary = parts[parts.length - 1].equals("summary");
    final int length = summary ? parts.length - 1 : parts.length;
    String title = null;
    Map<String, Object> fields = null;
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
      recordTypes.forEach((stub, name) -> types.add(Map.of("name", name, "href", base + RECORDS + "/" + stub)));
      return types;
    } else if (length == 3 && !summary && recordTypes.containsKey(parts[2])) {
      final List<Object> list = new ArrayList<>();
      for (Map<String, Object> record : records) {
        if (parts[2].equals(record.get("recordType"))) {
          list.add(Map.of("title", record.get("title"), "href", base + RECORDS + "/" + parts[2] + "/" + record.get("id")));
        }
      }
      return list;
    } else if (length == 4) {
      for (Map<String, Object> record : records) {
        if (parts[2].equals(record.get("recordType")) && parts[3].equals(record.get("id"))) {
          title = (String) record.get("title");
          @SuppressWarnings("unchecked") final Map<String, Object> recordFields = (Map<String, Object>) record.get("fields");
          fields = recordFields;
        }
      }
    }
    if (fields == null) {
      return null;
    }
    if (summary) {
      return sailUi(title, fields);
    }
    final String href = base + "/" + String.join("/", parts);
    final Map<String, Object> dashboard = new LinkedHashMap<>();
    dashboard.put("title", title);
    dashboard.put("links", List.of(link("filter-summary", "Summary", href + "/summary"), link("record-header", title, href)));
    dashboard.put("entries", List.of());
    return dashboard;
  }

  /** The interface of the report with that url stub: its values, read-only; null for an unknown report. */
  private Map<String, Object> reportUi(String stub) {
    for (String title : reports) {
      if (title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").equals(stub)) {
        return sailUi(title, reportContents.getOrDefault(title, Map.of()));
      }
    }
    return null;
  }

  /**
   * A SAIL interface (a typed value): a form layout of that label whose one column holds a read-only text
   * field a value.
   */
  private static Map<String, Object> sailUi(String label, Map<String, Object> values) {
    final List<Object> fields = new ArrayList<>();
    values.forEach((name, value) -> fields.add(typed("TextField", Map.of("label", name, "value", String.valueOf(value),
        "readOnly", true, "@attributes", componentId("field-" + fields.size())))));
    final Object column = typed("ColumnLayout", Map.of("contents", fields, "@attributes", componentId("column")));
    final Object columns = typed("ColumnArrayLayout", Map.of("columns", List.of(column), "@attributes", componentId("columns")));
    return typed("UiConfig", Map.of("ui", typed("FormLayout", Map.of("label", label, "content", columns,
        "@attributes", componentId("form")))));
  }

  /** A value of the named type in typed JSON. */
  private static Map<String, Object> typed(String type, Object value) {
    return Map.of("#t", "{" + TYPES_NS + "}" + type, "#v", value);
  }

  /** The attributes that give a SAIL component its id. */
  private static Map<String, Object> componentId(String id) {
    return Map.of("@anyAttribute", Map.of("_cId", id));
  }

  /**
   * A feed of the one news entry with that id that the user may see, with its comments and the addresses to
   * comment on it and to open a case from it; null for an unknown entry.
   */
  private synchronized Map<String, Object> entryFeed(String base, String user, String id) {
    for (Map<String, Object> added : entries) {
      final List<?> recipients = (List<?>) added.get("recipients");
      if (id.equals(added.get("id")) && (recipients.isEmpty() || recipients.contains(user) || user.equals(added.get("author")))) {
        final String href = base + "/api/feed/tempo/entry/" + id;
        final Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("author", added.get("author"));
        entry.put("content", added.get("content"));
        entry.put("published", added.get("published"));
        entry.put("links", Map.of("details", href, "comments", href + "/comments", "open-case", href + "/case"));
        final List<Object> entryComments = new ArrayList<>();
        final List<String> texts = comments.getOrDefault(id, List.of());
        for (int i = 0; i < texts.size(); i++) {
          entryComments.add(Map.of("id", id + "-c" + (i + 1), "content", texts.get(i)));
        }
        entry.put("comments", entryComments);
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

  /** Keeps the note posted (plain text) as a case opened by the user from the entry. */
  private void openCase(HttpExchange exchange, String user, String entryId) throws IOException {
    cases.add(Map.of("entry", entryId, "user", user, "note", readBody(exchange)));
    send(exchange, 200, "{\"result\":\"success\"}");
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
    final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
