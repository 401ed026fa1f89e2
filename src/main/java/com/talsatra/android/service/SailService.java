/*
 * Fetches SAIL screens and report data, asking the template factory for a template on each call.
 * getUiAsJson sends React SAIL headers and returns the body as raw JSON text. The report methods
 * map plain JSON into model objects. The four fields are package-visible, so RecordService, which
 * extends this class, reaches the same template factory.
 */
package com.talsatra.android.service;

import android.net.Uri;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.model.reports.ReportDetailsFeed;
import com.talsatra.android.model.reports.ReportList;
import com.talsatra.android.service.converters.JsonTalsatraTvMessageConverter;
import com.talsatra.android.service.http.HttpUtils;

import javax.inject.Inject;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * Reads SAIL interfaces (reports, record lists) as their UI JSON, and the reports list.
 */
public class SailService {
  final TemplateFactory templates;
  final SessionManager session;
  final TalsatraPreferences preferences;
  final DeviceAttributes deviceAttributes;

  @Inject
  public SailService(TemplateFactory templates, SessionManager session, TalsatraPreferences preferences,
      DeviceAttributes deviceAttributes) {
    this.templates = templates;
    this.session = session;
    this.preferences = preferences;
    this.deviceAttributes = deviceAttributes;
  }

  /** The interface at the address, as the React screens render it. */
  public String getUiAsJson(Uri uri) {
    // The entity carries headers only: HttpUtils builds them for the REACT request type from the
    // session, the preferences and the device attributes.
    final HttpEntity<String> request = new HttpEntity<>(
        HttpUtils.getSailHeaders(HttpUtils.RequestType.REACT, session, preferences, deviceAttributes));
    // exchange is used because it takes the header entity. The result is the body text exactly as
    // received, and getBody() is null when the response has no body.
    return templates.createTemplate(new JsonTalsatraTvMessageConverter())
        .exchange(uri.toString(), HttpMethod.GET, request, String.class).getBody();
  }

  public ReportList getReports(Uri reportsUri) {
    // Each call gets its own template with a Jackson converter, which maps the JSON straight onto
    // ReportList.
    return templates.createTemplate(new MappingJackson2HttpMessageConverter())
        .getForObject(reportsUri.toString(), ReportList.class);
  }

  public ReportDetailsFeed getReportDetailsFeed(Uri reportUri) {
    return templates.createTemplate(new MappingJackson2HttpMessageConverter())
        .getForObject(reportUri.toString(), ReportDetailsFeed.class);
  }
}
