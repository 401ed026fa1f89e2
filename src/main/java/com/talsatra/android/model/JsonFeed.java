/*
 * Holds a feed document mapped by Jackson, with unknown properties ignored, and turns it into a
 * Feed through toFeed. toFeed copies the links, the generator version and the uri template
 * builder, then reads named extensions, each a string taken from the first child of the extension
 * with that name. Extensions that carry JSON, booleans or numbers are parsed into the Feed's own
 * types, and most are applied only when non-blank. The generator and uri template builder are set
 * through public setters, and the generator must be non-null before toFeed runs.
 */
package com.talsatra.android.model;

import com.talsatra.android.Json;
import com.talsatra.android.Utils;
import com.talsatra.android.service.UriTemplateBuilderAndroid;
import com.talsatra.android.model.records.Facet;
import com.talsatra.android.model.records.FacetOption;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonFeed {
    private String title;
    private Link[] links;
    private JsonFeedEntry[] entries;
    private JsonFeedExtension[] extensions;
    private Generator generator;
    private UriTemplateBuilderAndroid uriTemplateBuilder;

    private static final String BRANDING_EXTENSION = "branding";
    private static final String SITE_TEMPO_VISIBILITY = "siteTempoVisibility";
    private static final String MAX_FILE_SIZE_EXTENSION = "maxFileSize";
    private static final String USER_START_PAGE_EXTENSION = "userStartPage";
    private static final String TEMPO_USER_EXTENSION = "tempoUser";
    private static final String SITE_LIST_EXTENSION = "sites";
    private static final String TASKS_IN_SITE_VISIBILITY = "tasksInSiteVisibility";
    private static final String SITES_TASKS_VIEW_EXT = "sitesTasksView";
    private static final String SITES_OFFLINE_TASKS_VIEW_EXT = "offlineTasksView";
    private static final String CUSTOM_TYPEFACE_EXTENSION = "customTypeface";
    private static final String FACETS_EXTENSION = "facets";

    private void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    private void setLinks(Link[] links) {
        this.links = links;
    }

    public Link[] getLinks() {
        return links;
    }

    private void setEntries(JsonFeedEntry[] entries) {
        this.entries = entries;
    }

    /**
     * Never returns null: a missing entries array becomes an empty one.
     */
    public JsonFeedEntry[] getEntries() {
        return entries == null ? new JsonFeedEntry[0] : entries;
    }

    public JsonFeedExtension[] getExtensions() {
        return extensions;
    }

    private void setExtensions(JsonFeedExtension[] extensions) {
        this.extensions = extensions;
    }

    public void setGenerator(Generator generator) {
        this.generator = generator;
    }

    public void setUriTemplateBuilder(UriTemplateBuilderAndroid uriTemplateBuilder) {
        this.uriTemplateBuilder = uriTemplateBuilder;
    }

    /**
     * Links, the generator version and the builder are all set before updateDefaultFeed runs; the
     * extensions are applied after it.
     */
    public Feed toFeed() {
        Feed feed = new Feed();

        // getLinks is not guarded here, so a feed with no links array throws NullPointerException.
        for (Link link : getLinks()) {
            feed.addLink(link.getRel(), link.getTitle(), link.getHref().toString());
            if ("menu-records".equals(link.getRel())) {
                // Only a link whose rel is "menu-records" supplies the record types extension.
                feed.setSailRecordTypesExtension(link.getExtensionValue("TempoRecordsTabLink"));
            }
        }
        // The generator is dereferenced without a check, although a null version is tolerated.
        String generatorVersion = generator.getVersion();
        if (generatorVersion != null) {
            feed.setGeneratorVersion(generatorVersion);
        }
        feed.setUriTemplateBuilder(uriTemplateBuilder);
        feed.updateDefaultFeed();

        String brandingExtensionString = getExtensionValue(BRANDING_EXTENSION);
        if (brandingExtensionString != null) {
            try {
                // A branding string that fails to parse is logged and skipped, so no branding is
                // set and toFeed carries on.
                feed.setBranding(Json.m().readValue(brandingExtensionString, ServerBranding.class));
            } catch (Exception ex) {
                Timber.e(ex, "Could not serialize branding");
            }
        }

        String siteTempoVisibility = getExtensionValue(SITE_TEMPO_VISIBILITY);
        if (!Utils.isStringBlank(siteTempoVisibility)) {
            // Boolean.valueOf gives true only for "true", ignoring case; any other non-blank text
            // sets false.
            feed.setSiteTempoVisibility(Boolean.valueOf(siteTempoVisibility));
        }

        String maxFileSize = getExtensionValue(MAX_FILE_SIZE_EXTENSION);
        if (!Utils.isStringBlank(maxFileSize)) {
            // A non-numeric value such as "abc" makes parseInt throw NumberFormatException, which
            // is not caught and leaves toFeed.
            feed.setMaxFileSize(Integer.parseInt(maxFileSize));
        }

        String userStartPage = getExtensionValue(USER_START_PAGE_EXTENSION);
        if (!Utils.isStringBlank(userStartPage)) {
            feed.setUserStartPageJson(userStartPage);
        }

        String tempoUser = getExtensionValue(TEMPO_USER_EXTENSION);
        // A blank or missing extension sets true, while any non-blank text other than "true" sets
        // false.
        if (!Utils.isStringBlank(tempoUser)) {
            feed.setTempoUser(Boolean.parseBoolean(tempoUser));
        } else {
            //default to true when the extension is absent
            feed.setTempoUser(true);
        }

        String sitesJson = getExtensionValue(SITE_LIST_EXTENSION);
        if (!Utils.isStringBlank(sitesJson)) {
            // parseDiscoverableSites returns null when the JSON cannot be read, so
            // setDiscoverableSites can receive null.
            List<DiscoverableSiteInfo> discoverableSiteInfos = parseDiscoverableSites(sitesJson);
            feed.setDiscoverableSites(discoverableSiteInfos);
        }

        String tasksInSiteVisibility = getExtensionValue(TASKS_IN_SITE_VISIBILITY);
        if (!Utils.isStringBlank(tasksInSiteVisibility)) {
            feed.setTasksInSiteVisibility(Boolean.valueOf(tasksInSiteVisibility));
        }

        String sitesTasksViewExtensionString = getExtensionValue(SITES_TASKS_VIEW_EXT);
        // Unlike most other extensions, this one and the offline view below are passed on even
        // when null or blank.
        feed.setSitesTasksView(sitesTasksViewExtensionString);

        String offlineTasksViewExtensionString = getExtensionValue(SITES_OFFLINE_TASKS_VIEW_EXT);
        feed.setSitesOfflineTaskView(offlineTasksViewExtensionString);

        String customTypefaceExtensionString = getExtensionValue(CUSTOM_TYPEFACE_EXTENSION);
        if (!Utils.isStringBlank(customTypefaceExtensionString)) {
            try {
                feed.setCustomTypefaceConfigs(Json.m().readValue(customTypefaceExtensionString, CustomTypefaceConfigs.class));
            } catch (Exception ex) {
                Timber.e(ex, "Could not serialize custom typeface");
            }
        }

        String facetsExtensionString = getExtensionValue(FACETS_EXTENSION);
        if (!Utils.isStringBlank(facetsExtensionString)) {
            // Adds to the facets list the Feed already holds instead of replacing it.
            feed.getFacets().addAll(parseFacets(facetsExtensionString));
        }

        return feed;
    }

    /**
     * The facets the feed can be filtered by: [{"id", "label", "exclusiveOptions", "options":
     * [{"id", "label", "selected"}]}]. Unreadable JSON gives none.
     */
    private List<Facet> parseFacets(String facetsJson) {
        // Missing fields read through path give "" for text and false for booleans, and a facet
        // without "options" gets an empty option list. Example:
        // [{"id":"s","label":"Status","options":[{"id":"o","label":"Open","selected":true}]}]
        // gives one facet "s" labelled "Status", with exclusiveOptions false and one selected
        // option. Clearing on failure means facets parsed before the error are dropped too.
        final List<Facet> facets = new ArrayList<>();
        try {
            for (JsonNode facet : Json.m().readTree(facetsJson)) {
                final List<FacetOption> options = new ArrayList<>();
                for (JsonNode option : facet.path("options")) {
                    options.add(new FacetOption(option.path("id").asText(), option.path("label").asText(),
                        option.path("selected").asBoolean()));
                }
                facets.add(new Facet(facet.path("id").asText(), facet.path("label").asText(),
                    facet.path("exclusiveOptions").asBoolean(), options));
            }
        } catch (final Exception e) {
            Timber.w(e, "Could not read the feed's facets.");
            facets.clear();
        }
        return facets;
    }

    /**
     * The name must match exactly and the first matching extension wins. Null comes back when
     * there are no extensions or none matches.
     */
    public String getExtensionValue(String extensionName) {
        final JsonFeedExtension[] extensions = getExtensions();
        if (extensions != null && extensions.length > 0) {
            for (JsonFeedExtension extension : extensions) {
                if (extension.getName().equals(extensionName)) {
                    return extension.getFirstChild();
                }
            }
        }

        return null;
    }

    private List<DiscoverableSiteInfo> parseDiscoverableSites(String sitesJson) {
        try {
            // Arrays.asList gives a fixed-size list backed by the parsed array, so adding to it or
            // removing from it throws UnsupportedOperationException.
            return Arrays.asList(Json.m().readValue(sitesJson, DiscoverableSiteInfo[].class));
        } catch (final Exception e) {
            Timber.w(e, "Could not read site list JSON.");
            return null;
        }
    }
}
