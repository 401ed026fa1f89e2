package com.talsatra.android.service;

import android.net.Uri;

import com.talsatra.android.model.records.Record;
import com.talsatra.android.model.reports.Report;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches through the SAIL interfaces the server offers for search.
 */
public class SearchService {
  static final String SEARCH_QUERY_PARAMETER = "searchQuery";

  final SailService sailService;
  final TemplateFactory templates;

  @Inject
  public SearchService(SailService sailService, TemplateFactory templates) {
    this.sailService = sailService;
    this.templates = templates;
  }

  /** The search address with its searchQuery parameter set to the query; its other parameters stay. */
  public Uri getSearchUri(Uri searchUrl, String query) {
    final Uri.Builder builder = searchUrl.buildUpon().clearQuery();
    for (String name : searchUrl.getQueryParameterNames()) {
      if (!SEARCH_QUERY_PARAMETER.equals(name)) {
        for (String value : searchUrl.getQueryParameters(name)) {
          builder.appendQueryParameter(name, value);
        }
      }
    }
    return builder.appendQueryParameter(SEARCH_QUERY_PARAMETER, query).build();
  }

  /** The reports that the server finds for the query at its reports search address. */
  public List<Report> searchReports(Uri searchUrl, String query) {
    return sailService.getReports(getSearchUri(searchUrl, query)).getReports();
  }

  /** The records of a record type that the server finds for the query at the type's search address. */
  public List<Record> searchRecords(Uri searchUrl, String query) {
    final Record[] records = templates.createTemplate(new MappingJackson2HttpMessageConverter())
        .getForObject(getSearchUri(searchUrl, query).toString(), Record[].class);
    return Arrays.asList(records == null ? new Record[0] : records);
  }
}
