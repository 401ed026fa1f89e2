/*
 * Parses a link-header style string of two templates into a provider and uses it in three ways:
 * expanding through the page and share link builders, writing the templates back out and reading
 * them again, and matching concrete paths against a template. Each entry carries a path in angle
 * brackets, a rel and a dt. Lookup uses a key built from a qualified name and a rel, as the
 * round-trip test shows.
 */
package com.talsatra.uri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talsatra.android.service.UriTemplateBuilderAndroid;
import com.talsatra.android.service.http.SpringHttpHeaders;
import com.torneno.core.expr.portable.cdt.SiteLinkConstants;
import com.torneno.core.expr.portable.cdt.SitePageLinkConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpHeaders;

/** The server's URI templates: announced in a response, looked up by key, expanded and matched. */
public class UriTemplatesTest {
  /**
   * Two comma-separated entries; the second ends in a form-style query expression with an exploded
   * variable, which the share link fills from a map.
   */
  private static final String TEMPLATES =
      "</suite/sites/{siteUrlStub}/page/{pageUrlStub}>; rel=\"x-web-bookmark\"; dt=\"SitePageLink\","
      + "</suite/sites/{baseUrlStub}{?contextParameters*}>; rel=\"x-web-bookmark-site-with-context\"; dt=\"SiteLink\"";

  /**
   * Builds a provider from the string with empty headers; each test gets a fresh one.
   */
  private static UriTemplateProvider announced() {
    return new UriTemplateBuilderAndroid(new SpringHttpHeaders(new HttpHeaders()), TEMPLATES).getUriTemplateProvider();
  }

  @Test
  public void announcedTemplatesExpandThroughTheLinkBuilders() {
    UriTemplateProvider provider = announced();
    assertEquals("/suite/sites/ops/page/home", new SitePageLinkUriTemplate(provider).getPageUri("ops", "home"));
    // A null page stub gives null rather than a partial path.
    assertNull(new SitePageLinkUriTemplate(provider).getPageUri("ops", null));

    // LinkedHashMap keeps insertion order, so the query lists region before id; the space in the
    // value is encoded as %20, not +.
    Map<String, String> context = new LinkedHashMap<>();
    context.put("region", "north west");
    context.put("id", "7");
    assertEquals("/suite/sites/ops?region=north%20west&id=7",
        new SiteShareLinkUriTemplate(provider).getPageUri("ops", context));
    // With no context map the whole query part is dropped.
    assertEquals("/suite/sites/ops", new SiteShareLinkUriTemplate(provider).getPageUri("ops", null));
  }

  @Test
  public void templatesSurviveTheLinkFormatRoundTrip() {
    UriTemplateProvider provider = announced();
    // Serializes the parsed templates back into header form and parses that text again.
    String written = UriTemplateUtils.buildUriTemplateString(provider.getUriTemplates());
    UriTemplateProvider reread =
        new UriTemplateBuilderAndroid(new SpringHttpHeaders(new HttpHeaders()), written).getUriTemplateProvider();

    assertEquals(provider.getUriTemplates().keySet(), reread.getUriTemplates().keySet());
    UriTemplateKey pageKey = UriTemplateKey.builder(SitePageLinkConstants.QNAME).setRel("x-web-bookmark").build();
    assertEquals("/suite/sites/{siteUrlStub}/page/{pageUrlStub}", reread.getUriTemplate(pageKey).getTemplate());
    // The right qualified name with an unknown rel finds nothing.
    assertNull(reread.getUriTemplate(UriTemplateKey.builder(SiteLinkConstants.QNAME).setRel("other").build()));
  }

  @Test
  public void matchingRecoversVariablesAndRejectsOtherAddresses() {
    UriTemplate page = new UriTemplate("/suite/sites/{siteUrlStub}/page/{pageUrlStub}");
    // Matching decodes percent escapes, so my%20home comes back as my home.
    Map<String, Object> values = UriTemplateUtils.tryMatch(page, "/suite/sites/ops/page/my%20home");
    assertEquals("ops", values.get("siteUrlStub"));
    assertEquals("my home", values.get("pageUrlStub"));
    assertTrue(UriTemplateUtils.canMatch(page, "/suite/sites/a/page/b"));
    assertFalse(UriTemplateUtils.canMatch(page, "/suite/tasks/a"));
    // Names come back in order of appearance with operators and the prefix modifier stripped:
    // path, then a, then b.
    assertArrayEquals(new String[] {"path", "a", "b"}, UriUtils.getVariableNames("{+path:6}/x{?a,b}"));
  }

  @Test(expected = UriParseException.class)
  public void unclosedExpressionsAreRefused() {
    new UriTemplate("/suite/{id");
  }
}
