/*
 * Holds which client features are on, as one boolean per feature bit, and converts that set to and
 * from a hex bitmask string. parse reads a mask digit by digit from the right, so bit n of the hex
 * number becomes entry n of the array. Builder sets entries one feature at a time, and its build
 * writes the same layout back through toString. Every query goes through supports(Feature), where
 * the ALL_FEATURES bit turns on every feature except the four constants built with the unaffected
 * flag. A constant's bit index is also its position in the array, and arrays are sized by the
 * number of constants.
 */
package com.torneno.suite.cfg;

/**
 * Set of client features, exchanged as a hex bitmask in which each feature occupies one bit.
 */
public final class Features {
  public static final String LEGACY_REQUEST_HEADER_KEY = "X-Talsatra-Features";
  public static final String REQUEST_HEADER_KEY = "X-Talsatra-Features-Extended";

  /**
   * Holds one entry per bit index, true when that bit is set. Its length is either the number of
   * Feature constants or zero, the zero case coming from an empty or unreadable mask; supports
   * treats any index past the end as off.
   */
  private final boolean[] features;

  /**
   * Each feature maps to the bit at its bit index in the serialized bitmask.
   */
  public enum Feature {
    //INTERVENTION FEATURES
    NO_FEATURES(0, true), 
    /**
     * Setting this bit makes supports report true for every feature not built with the unaffected
     * flag, without setting their own bits; Builder.allFeatures sets it.
     */
    ALL_FEATURES(1),
    
    //FEATURES
    SAIL_FORMS(2),
    TASK_PREVIEW(3),
    RECORD_NEWS(4),
    IMPLICIT_SYSTYPE_NAMESPACE(5),
    OFFLINE(6),
    PARTIAL_RENDERING(7),
    /**
     * This constant is built with the unaffected flag, so the ALL_FEATURES bit alone does not turn
     * it on; its own bit 8 must be set.
     */
    SHORT_CIRCUIT_PARTIAL_RENDERING(8, true),
    REST_REDIRECT(9),
    /**
     * Deprecated constants still hold their bit index, so the indexes after them do not shift;
     * none has a named builder or query method, so they are reached only through
     * supports(Feature).
     */
    @Deprecated
    COMPACT_URI_TEMPLATES(10),
    /**
     * Also unaffected by ALL_FEATURES: a mask of "2", which is bit 1 alone, leaves
     * supportsReactClient false while supportsSailForms returns true.
     */
    REACT_CLIENT(11, true),
    INLINE_TASK_CONTROLS(12),
    @Deprecated
    RELATIVE_URI_TEMPLATES(13),
    @Deprecated
    BODY_URI_TEMPLATES(14),
    TWO_PART_RECORD_TAG_URI(15),
    NESTED_COLUMNS(16),
    MULTI_SELECT_RECORD_FILTERS(17),
    POSITIVE_NEGATIVE_RICH_TEXT(18),
    MEDIUM_LARGE_RICH_TEXT(19),
    BOX_LAYOUT(20),
    IMAGE_CROPPING(21),
    JUSTIFIED_LABEL_POSITION(22),
    DATA_EXPORT(23),
    SITE_RECORD_NEWS(24),
    START_PROCESS_LINK(25),
    REPORT_LINK(26),
    IMAGES_INTERFACES_2(27),
    SIDE_BY_SIDE_LAYOUT(28),
    WCC_READ_ONLY(29),
    WCC_READ_WRITE(30),
    ICON_WIDGET(31),
    RICH_TEXT_ACCENT_STYLE(32),
    TASK_FORM_LAYOUT(33),
    RECORD_CHROME(34),
    BILLBOARD_LAYOUT(35),
    RECORD_LIST_FEED_ITEM_DTO(36),
    RECORD_NEWS_FIELD(37),
    MODERN_RECORD_TYPES_LIST(38),
    CARD_LAYOUT(39),
    GRID_ROW_SELECTION(40),
    USE_CLIENT_LOCALE(41),
    USE_MULTIPART_RECORD_UIS(42),
    NEWS_ENTRY_LAYOUT(43),
    DOCUMENT_VIEWER_LAYOUT(44),
    ALWAYS_ADD_RECORD_TYPE_INFORMATION(45),
    NEWS_SUBSCRIPTION_SETTINGS(46),
    CERTIFIED_SAIL_EXTENSION(47),
    FILTERS_LAYOUT(48),
    RECORD_LIST_ACTION_LINK(49),
    EVOLVED_BILLBOARD_LAYOUT(50),
    SUBMISSION_LOCATION(51),
    EVOLVED_GRIDFIELD(52),
    NEW_COLUMN_WIDTHS(53),
    NEW_RICH_TEXT_SIZES(54),
    GAUGE_FIELD(55),
    TAG_FIELD(56),
    FLUSH_RECORD_HEADERS(57),
    LESS_OPAQUE_BILLBOARD_OVERLAYS(58),
    IN_APP_BROWSER_AUTH(59),
    MULTIPLE_SAVE_USER_FILTERS(60),
    RECORD_ACTION_COMPONENT(61),
    OPAQUE_TASK_ID(62),
    PROGRESS_BAR_IN_GRIDFIELD(63),
    NON_STRING_CONTEXT(64),
    DISC_WIDGET(65),
    CUSTOM_RICH_TEXT_SIZES(66),
    RECORD_HEADER_IN_GRIDFIELD(67),
    PIE_CHART_LEGENDS(68),
    RESPONSIVE_FUNCTION(69),
    DYNAMIC_OFFLINE(70),
    SIGNATURE_WIDGET(71),
    NEW_CARD_BILLBOARD_HEIGHTS(72),
    SITE_XRAY(73),
    FIXED_HEADER(74),
    HEADER_CONTENT_FOOTER_LAYOUT(75),
    MORE_THAN_5_SITE_PAGES(76),
    SITE_PAGE_GROUPS(77),
    HORIZONTAL_LINE(78),
    ADDITIONAL_IMAGE_SIZES(79),
    BUTTON_COLOR(80),
    EVALUATE_SECURITY_ONDEMAND(81),
    PANE_LAYOUT(82),
    ASYNC_GRIDS(83),
    EVENT_COLLAB_STEF_COMPONENT(84),
    NO_CONTENT_RESPONSE(85),
    ASYNC_GRID_FILTERS(86),
    ASYNC_EVAL(87),
    CARD_GROUP_LAYOUT(88),
    OFFLINE_BATCHED_REQUESTS_OPTIMIZATION(89),
    /**
     * Like SHORT_CIRCUIT_PARTIAL_RENDERING and REACT_CLIENT, this is turned on only by its own bit
     * 90; in the hex string that is bit 2 of the 23rd digit from the right, since 90 = 22 * 4 + 2.
     */
    THEME_DATA_IN_SESSION_BOOTSTRAP(90, true),
    LOADING_STATE_WIDGET(91),
    HEADING_FIELD(92),
    RICH_TEXT_STRIKETHROUGH(93);

    /**
     * This is the feature's position in the mask and in every features array. It must stay below
     * Feature.values().length, because parse and Builder size their arrays by that count and then
     * index them with this value directly. The listed values run from 0 to 93 with no gaps, one
     * per constant.
     */
    private final int bitIndex;
    /**
     * Whether this feature ignores the all features flag, so that it is only supported when its own
     * bit is set.
     */
    private final boolean unaffectedByAllFeaturesFlag;

    /**
     * Most constants use this form, which leaves them subject to the ALL_FEATURES bit.
     */
    private Feature(int bitIndex) {
      this(bitIndex, false);
    }

    /**
     * Full form, used with true by the constants that only their own bit may turn on.
     */
    private Feature(int bitIndex, boolean unaffectedByAllFeaturesFlag) {
      this.bitIndex = bitIndex;
      this.unaffectedByAllFeaturesFlag = unaffectedByAllFeaturesFlag;
    }

    /**
     * Private, so bit positions stay inside this class; outside code passes Feature constants to
     * supports instead.
     */
    private int getBitIndex() {
      return bitIndex;
    }

    private boolean isUnaffectedByAllFeaturesFlag() {
      return unaffectedByAllFeaturesFlag;
    }
  }

  /**
   * Starts with every bit off; the chain of setters ends in build for the hex string or in
   * features for the object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Turns a hex mask into a Features. Digits are read right to left, four bits each, so digit k
   * from the right fills bits 4k to 4k+3. For example, "14" sets bit 2 (SAIL_FORMS) from the '4'
   * and bit 4 (RECORD_NEWS) from the '1'. Upper- and lower-case hex digits both parse.
   */
  public static Features parse(String str) {
    if(str == null || str.isEmpty()){
      // A zero-length array, so every supports call on the result returns false, ALL_FEATURES
      // included.
      return new Features(new boolean[0]);
    }
    // Sized to the number of constants; any bits beyond that in a longer string are dropped.
    boolean[] features = new boolean[Feature.values().length];
    try {
      // Reads hex digits from the last (lowest order) to the first, four bits per digit
      int bitMapIndex = 0;
      // Each digit spends four positions, so bitMapIndex equals 4 times the number of digits
      // already read from the right, until the array is full.
      for(int hexIndex = str.length()-1; hexIndex >= 0; hexIndex--) {
        // Each character is parsed alone in base 16. A non-hex character anywhere, even one whose
        // bits would be dropped, throws NumberFormatException and sends the whole mask to the
        // empty fallback.
        int current = Integer.parseInt(str.substring(hexIndex, hexIndex+1), 16);  
        // The bound on bitMapIndex stops writing once every position is filled; with 94 positions
        // the 24th digit from the right fills only bits 92 and 93.
        for(int hexBitIndex = 0; hexBitIndex < 4 && bitMapIndex < features.length; hexBitIndex++, bitMapIndex++) {
          // Tests bit hexBitIndex of the digit's value; for 'a', which is 1010, this sets
          // positions 1 and 3 of that digit's group and leaves 0 and 2 false.
          features[bitMapIndex] = ((1 << hexBitIndex) & current) > 0;
        }
      }
    }catch(NumberFormatException nfe) {
      //Fall back to no features instead of failing the request
      return new Features(new boolean[0]);
    }
    // Entries no digit reached stay false, so a short mask such as "1" turns on only bit 0.
    return new Features(features);
  }

  /**
   * Collects bits in its own array and hands that array to a Features. Its methods only ever set
   * bits to true, so a bit cannot be turned off again on the same builder.
   */
  public static final class Builder {
    private boolean[] features = new boolean[Feature.values().length]; //Defaults to all false

    private Builder(){}

    /**
     * Each named method from here on sets the single bit of its constant through supports(Feature)
     * and returns this builder for chaining.
     */
    public Builder sailForms() {
      return supports(Feature.SAIL_FORMS);
    }

    public Builder taskPreview() {
      return supports(Feature.TASK_PREVIEW);
    }

    public Builder recordNews() {
      return supports(Feature.RECORD_NEWS);
    }

    public Builder implicitSystypeNamespace() {
      return supports(Feature.IMPLICIT_SYSTYPE_NAMESPACE);
    }

    public Builder offline() {
      return supports(Feature.OFFLINE);
    }

    public Builder partialRendering() {
      return supports(Feature.PARTIAL_RENDERING);
    }

    public Builder shortCircuitPartialRendering() {
      return supports(Feature.SHORT_CIRCUIT_PARTIAL_RENDERING);
    }

    public Builder restRedirect() {
      return supports(Feature.REST_REDIRECT);
    }
    
    public Builder reactClient() {
      return supports(Feature.REACT_CLIENT);
    }
    
    public Builder inlineTaskControls() {
      return supports(Feature.INLINE_TASK_CONTROLS);
    }

    public Builder twoPartRecordTagUri() {
      return supports(Feature.TWO_PART_RECORD_TAG_URI);
    }

    public Builder nestedColumns() {
      return supports(Feature.NESTED_COLUMNS);
    }

    public Builder multiSelectRecordFilters() {
      return supports(Feature.MULTI_SELECT_RECORD_FILTERS);
    }

    public Builder positiveNegativeRichText() {
      return supports(Feature.POSITIVE_NEGATIVE_RICH_TEXT);
    }

    public Builder mediumLargeRichText() {
      return supports(Feature.MEDIUM_LARGE_RICH_TEXT);
    }

    public Builder boxLayout() {
      return supports(Feature.BOX_LAYOUT);
    }

    public Builder imageCropping() {
      return supports(Feature.IMAGE_CROPPING);
    }

    public Builder justifiedLabelPosition() {
      return supports(Feature.JUSTIFIED_LABEL_POSITION);
    }

    public Builder dataExport() {
      return supports(Feature.DATA_EXPORT);
    }

    public Builder siteRecordNews() {
      return supports(Feature.SITE_RECORD_NEWS);
    }

    public Builder startProcessLink() {
      return supports(Feature.START_PROCESS_LINK);
    }

    public Builder reportLink() {
      return supports(Feature.REPORT_LINK);
    }

    public Builder imagesInterfaces2() {
      return supports(Feature.IMAGES_INTERFACES_2);
    }

    public Builder sideBySideLayout() {
      return supports(Feature.SIDE_BY_SIDE_LAYOUT);
    }

    public Builder wccReadOnly() {
      return supports(Feature.WCC_READ_ONLY);
    }

    public Builder wccReadWrite() {
      return supports(Feature.WCC_READ_WRITE);
    }

    public Builder iconWidget() {
      return supports(Feature.ICON_WIDGET);
    }

    public Builder richTextAccentStyle() {
      return supports(Feature.RICH_TEXT_ACCENT_STYLE);
    }

    public Builder taskFormLayout() {
      return supports(Feature.TASK_FORM_LAYOUT);
    }

    public Builder recordChrome() {
      return supports(Feature.RECORD_CHROME);
    }

    public Builder billboardLayout() {
      return supports(Feature.BILLBOARD_LAYOUT);
    }

    public Builder recordListFeedItemDto(){
      return supports(Feature.RECORD_LIST_FEED_ITEM_DTO);
    }

    public Builder recordNewsField() {
      return supports(Feature.RECORD_NEWS_FIELD);
    }

    public Builder modernRecordTypesList() {
      return supports(Feature.MODERN_RECORD_TYPES_LIST);
    }

    public Builder cardLayout() {
      return supports(Feature.CARD_LAYOUT);
    }

    public Builder gridRowSelection() {
      return supports(Feature.GRID_ROW_SELECTION);
    }

    public Builder useClientLocale() {
      return supports(Feature.USE_CLIENT_LOCALE);
    }

    public Builder useMultipartRecordUis() {
      return supports(Feature.USE_MULTIPART_RECORD_UIS);
    }

    public Builder newsEntryLayout() {
      return supports(Feature.NEWS_ENTRY_LAYOUT);
    }

    public Builder documentViewerLayout() {
      return supports(Feature.DOCUMENT_VIEWER_LAYOUT);
    }

    public Builder alwaysAddRecordTypeInformation() {
      return supports(Feature.ALWAYS_ADD_RECORD_TYPE_INFORMATION);
    }

    public Builder newsSubscriptionSettings() {
      return supports(Feature.NEWS_SUBSCRIPTION_SETTINGS);
    }

    public Builder certifiedSailExtension() {
      return supports(Feature.CERTIFIED_SAIL_EXTENSION);
    }

    public Builder filtersLayout() {
      return supports(Feature.FILTERS_LAYOUT);
    }

    public Builder recordListActionLink() {
      return supports(Feature.RECORD_LIST_ACTION_LINK);
    }

    public Builder evolvedBillboardLayout() {
      return supports(Feature.EVOLVED_BILLBOARD_LAYOUT);
    }

    public Builder submissionLocation() {
      return supports(Feature.SUBMISSION_LOCATION);
    }

    public Builder evolvedGridField() {
      return supports(Feature.EVOLVED_GRIDFIELD);
    }

    public Builder newColumnWidths() {
      return supports(Feature.NEW_COLUMN_WIDTHS);
    }

    public Builder newRichTextSizes() {
      return supports(Feature.NEW_RICH_TEXT_SIZES);
    }

    public Builder gaugeField() {
      return supports(Feature.GAUGE_FIELD);
    }

    public Builder tagField() {
      return supports(Feature.TAG_FIELD);
    }

    public Builder flushRecordHeaders() {
      return supports(Feature.FLUSH_RECORD_HEADERS);
    }

    public Builder lessOpaqueBillboardOverlays() {
      return supports(Feature.LESS_OPAQUE_BILLBOARD_OVERLAYS);
    }

    public Builder inAppBrowserAuth() {
      return supports(Feature.IN_APP_BROWSER_AUTH);
    }

    public Builder multipleSaveUserFilters() {
      return supports(Feature.MULTIPLE_SAVE_USER_FILTERS);
    }

    public Builder recordActionComponent() {
      return supports(Feature.RECORD_ACTION_COMPONENT);
    }

    public Builder opaqueTaskId() {
      return supports(Feature.OPAQUE_TASK_ID);
    }

    public Builder progressBarInGridField(){
      return supports(Feature.PROGRESS_BAR_IN_GRIDFIELD);
    }

    public Builder nonStringContext() {
      return supports(Feature.NON_STRING_CONTEXT);
    }

    public Builder discWidget() {
      return supports(Feature.DISC_WIDGET);
    }

    public Builder customRichTextSizes() {
      return supports(Feature.CUSTOM_RICH_TEXT_SIZES);
    }

    public Builder recordHeaderInGridField() {
      return supports(Feature.RECORD_HEADER_IN_GRIDFIELD);
    }

    public Builder pieChartLegends() {
      return supports(Feature.PIE_CHART_LEGENDS);
    }

    public Builder responsiveFunction() {
      return supports(Feature.RESPONSIVE_FUNCTION);
    }

    public Builder dynamicOffline() {
      return supports(Feature.DYNAMIC_OFFLINE);
    }

    public Builder signatureWidget() {
      return supports(Feature.SIGNATURE_WIDGET);
    }

    public Builder newCardBillboardHeights() {
      return supports(Feature.NEW_CARD_BILLBOARD_HEIGHTS);
    }

    public Builder siteXray() {
      return supports(Feature.SITE_XRAY);
    }

    public Builder fixedHeader() {
      return supports(Feature.FIXED_HEADER);
    }
    
    /**
     * Same pattern as the other setters, written on one line.
     */
    public Builder headerContentFooterLayout() { return supports(Feature.HEADER_CONTENT_FOOTER_LAYOUT);}

    public Builder moreThan5SitePages() {
      return supports(Feature.MORE_THAN_5_SITE_PAGES);
    }

    public Builder additionalImageSizes() {
      return supports(Feature.ADDITIONAL_IMAGE_SIZES);
    }

    public Builder evaluateSecurityOndemand() {
      return supports(Feature.EVALUATE_SECURITY_ONDEMAND);
    }

    public Builder sitePageGroups() {
      return supports(Feature.SITE_PAGE_GROUPS);
    }
    public Builder horizontalLine() {
      return supports(Feature.HORIZONTAL_LINE);
    }

    public Builder buttonColor() {
      return supports(Feature.BUTTON_COLOR);
    }

    public Builder paneLayout() {
      return supports(Feature.PANE_LAYOUT);
    }

    public Builder asyncGrids() {
      return supports(Feature.ASYNC_GRIDS);
    }

    public Builder eventCollabSTEFComponent() {
      return supports(Feature.EVENT_COLLAB_STEF_COMPONENT);
    }

    public Builder noContentResponse(){
      return supports(Feature.NO_CONTENT_RESPONSE);
    }

    public Builder asyncGridFilters() {
      return supports(Feature.ASYNC_GRID_FILTERS);
    }

    public Builder asyncEval() {
      return supports(Feature.ASYNC_EVAL);
    }

    public Builder cardGroupLayout() {
      return supports(Feature.CARD_GROUP_LAYOUT);
    }

    public Builder headingField() {
      return supports(Feature.HEADING_FIELD);
    }

    public Builder richTextStrikethrough() {
      return supports(Feature.RICH_TEXT_STRIKETHROUGH);
    }

    public Builder themeDataInSessionBootstrap() {
      return supports(Feature.THEME_DATA_IN_SESSION_BOOTSTRAP);
    }

    public Builder loadingStateWidget() {
      return supports(Feature.LOADING_STATE_WIDGET);
    }

    /*
     * Turns every feature on *except for* the features marked as unaffected by all features
     */    
    public Builder allFeatures() {
      // Only bit 1 is set here and the other bits stay as they are; Features.supports applies the
      // exemption for unaffected features when it is queried. With nothing else chosen, build then
      // gives "2".
      features[Feature.ALL_FEATURES.getBitIndex()] = true;
      return this;
    }

    /**
     * Marks the bit at the feature's index; choosing the same feature twice leaves the mask
     * unchanged.
     */
    public Builder supports(Feature feature) {
      features[feature.getBitIndex()] = true;
      return this;
    }

    //Serializes the selected features as a hex bitmask
    public String build() {
      // Goes through Features.toString, so an empty selection, or one with only NO_FEATURES, gives
      // "0".
      return features().toString();
    }

    /**
     * The new Features receives this builder's array itself, so bits set on the builder afterwards
     * also show up in that Features.
     */
    public Features features() {
        return new Features(features);
      }
    }

  /**
   * Each named query from here on delegates to supports(Feature) for its constant, so every one of
   * them follows the ALL_FEATURES rule there.
   */
  public boolean supportsSailForms() {
    return supports(Feature.SAIL_FORMS);
  }

  public boolean supportsTaskPreview() {
    return supports(Feature.TASK_PREVIEW);
  }

  public boolean supportsRecordNews() {
    return supports(Feature.RECORD_NEWS);
  }

  public boolean supportsImplicitSystypeNamespace() {
    return supports(Feature.IMPLICIT_SYSTYPE_NAMESPACE);
  }

  public boolean supportsOffline() {
    return supports(Feature.OFFLINE);
  }

  public boolean supportsPartialRendering() {
    return supports(Feature.PARTIAL_RENDERING);
  }

  public boolean supportsShortCircuitedPartialRendering() {
    return supports(Feature.SHORT_CIRCUIT_PARTIAL_RENDERING);
  }

  public boolean supportsRestRedirect() {
    return supports(Feature.REST_REDIRECT);
  }
  
  public boolean supportsReactClient() {
    return supports(Feature.REACT_CLIENT);
  }
  
  public boolean supportsInlineTaskControls() {
    return supports(Feature.INLINE_TASK_CONTROLS);
  }

  public boolean supportsTwoPartRecordTagUri() {
    return supports(Feature.TWO_PART_RECORD_TAG_URI);
  }

  public boolean supportsNestedColumns() {
    return supports(Feature.NESTED_COLUMNS);
  }

  public boolean supportsMultiSelectRecordFilters() {
    return supports(Feature.MULTI_SELECT_RECORD_FILTERS);
  }

  public boolean supportsPositiveNegativeRichText() {
    return supports(Feature.POSITIVE_NEGATIVE_RICH_TEXT);
  }

  public boolean supportsMediumLargeRichText() {
    return supports(Feature.MEDIUM_LARGE_RICH_TEXT);
  }

  public boolean supportsBoxLayout() {
    return supports(Feature.BOX_LAYOUT);
  }

  public boolean supportsImageCropping() {
    return supports(Feature.IMAGE_CROPPING);
  }

  public boolean supportsJustifiedLabelPosition() {
    return supports(Feature.JUSTIFIED_LABEL_POSITION);
  }

  public boolean supportsDataExport() {
    return supports(Feature.DATA_EXPORT);
  }

  public boolean supportsSiteRecordNews() {
    return supports(Feature.SITE_RECORD_NEWS);
  }

  public boolean supportsStartProcessLink() {
    return supports(Feature.START_PROCESS_LINK);
  }

  public boolean supportsReportLink() {
    return supports(Feature.REPORT_LINK);
  }

  public boolean supportsImagesInterfaces2() {
    return supports(Feature.IMAGES_INTERFACES_2);
  }

  public boolean supportsSideBySideLayout() {
    return supports(Feature.SIDE_BY_SIDE_LAYOUT);
  }

  public boolean supportsWebContentComponentReadOnly() {
    return supports(Feature.WCC_READ_ONLY);
  }

  public boolean supportsWebContentComponentReadWrite() {
    return supports(Feature.WCC_READ_WRITE);
  }

  public boolean supportsIconWidget() {
    return supports(Feature.ICON_WIDGET);
  }

  public boolean supportsRichTextAccentStyle() {
    return supports(Feature.RICH_TEXT_ACCENT_STYLE);
  }

  public boolean supportsTaskFormLayout() {
    return supports(Feature.TASK_FORM_LAYOUT);
  }

  public boolean supportsRecordChrome() {
    return supports(Feature.RECORD_CHROME);
  }

  public boolean supportsBillboardLayout() {
    return supports(Feature.BILLBOARD_LAYOUT);
  }

  public boolean supportsRecordListFeedItemDto() {
    return supports(Feature.RECORD_LIST_FEED_ITEM_DTO);
  }

  public boolean supportsRecordNewsField() {
    return supports(Feature.RECORD_NEWS_FIELD);
  }

  public boolean supportsModernRecordTypesList() {
    return supports(Feature.MODERN_RECORD_TYPES_LIST);
  }

  public boolean supportsCardLayout() {
    return supports(Feature.CARD_LAYOUT);
  }

  public boolean supportsGridRowSelection() {
    return supports(Feature.GRID_ROW_SELECTION);
  }

  public boolean supportsUseClientLocale() {
    return supports(Feature.USE_CLIENT_LOCALE);
  }

  public boolean supportsUseMultipartRecordUis() {
    return supports(Feature.USE_MULTIPART_RECORD_UIS);
  }

  public boolean supportsNewsEntryLayout() {
    return supports(Feature.NEWS_ENTRY_LAYOUT);
  }

  public boolean supportsDocumentViewerLayout() {
    return supports(Feature.DOCUMENT_VIEWER_LAYOUT);
  }

  public boolean supportsAlwaysAddRecordTypeInformation() {
    return supports(Feature.ALWAYS_ADD_RECORD_TYPE_INFORMATION);
  }

  public boolean supportsNewsSubscriptionSettings() {
    return supports(Feature.NEWS_SUBSCRIPTION_SETTINGS);
  }

  public boolean supportsCertifiedSailExtension() {
    return supports(Feature.CERTIFIED_SAIL_EXTENSION);
  }

  public boolean supportsFiltersLayout() {
    return supports(Feature.FILTERS_LAYOUT);
  }

  public boolean supportsRecordListActionLink() {
    return supports(Feature.RECORD_LIST_ACTION_LINK);
  }

  public boolean supportsEvolvedBillboardLayout() {
    return supports(Feature.EVOLVED_BILLBOARD_LAYOUT);
  }

  public boolean supportsSubmissionLocation() {
    return supports(Feature.SUBMISSION_LOCATION);
  }

  public boolean supportsEvolvedGridField() {
    return supports(Feature.EVOLVED_GRIDFIELD);
  }

  public boolean supportsNewColumnWidths() {
    return supports(Feature.NEW_COLUMN_WIDTHS);
  }

  public boolean supportsNewRichTextSizes() {
    return supports(Feature.NEW_RICH_TEXT_SIZES);
  }

  public boolean supportsGaugeField() {
    return supports(Feature.GAUGE_FIELD);
  }
  
  public boolean supportsTagField() {
    return supports(Feature.TAG_FIELD);
  }

  public boolean supportsFlushRecordHeaders() {
    return supports(Feature.FLUSH_RECORD_HEADERS);
  }

  public boolean supportsLessOpaqueBillboardOverlays() {
    return supports(Feature.LESS_OPAQUE_BILLBOARD_OVERLAYS);
  }

  public boolean supportsInAppBrowserAuth() {
    return supports(Feature.IN_APP_BROWSER_AUTH);
  }

  public boolean supportsMultipleSaveUserFilters() {
    return supports(Feature.MULTIPLE_SAVE_USER_FILTERS);
  }

  public boolean supportsRecordActionComponent() {
    return supports(Feature.RECORD_ACTION_COMPONENT);
  }

  public boolean supportsOpaqueTaskId() {
    return supports(Feature.OPAQUE_TASK_ID);
  }

  public boolean supportsProgressBarInGridField(){
    return supports(Feature.PROGRESS_BAR_IN_GRIDFIELD);
  }

  public boolean supportsNonStringContext() {
    return supports(Feature.NON_STRING_CONTEXT);
  }

  public boolean supportsDiscWidget() {
    return supports(Feature.DISC_WIDGET);
  }

  public boolean supportsCustomRichTextSizes() {
    return supports(Feature.CUSTOM_RICH_TEXT_SIZES);
  }

  public boolean supportsRecordHeaderInGridField() {
    return supports(Feature.RECORD_HEADER_IN_GRIDFIELD);
  }

  public boolean supportsPieChartLegends() {
    return supports(Feature.PIE_CHART_LEGENDS);
  }

  public boolean supportsResponsiveFunction() {
    return supports(Feature.RESPONSIVE_FUNCTION);
  }

  public boolean supportsDynamicOffline() {
    return supports(Feature.DYNAMIC_OFFLINE);
  }

  public boolean supportsSignatureWidget() {
    return supports(Feature.SIGNATURE_WIDGET);
  }

  public boolean supportsNewCardBillboardHeights() {
    return supports(Feature.NEW_CARD_BILLBOARD_HEIGHTS);
  }

  public boolean supportsSiteXray() {
    return supports(Feature.SITE_XRAY);
  }

  public boolean supportsFixedHeader() {
    return supports(Feature.FIXED_HEADER);
  }

  /**
   * Same delegation as the other queries, written on one line.
   */
  public boolean supportsHeaderContentFooterLayout() { return supports(Feature.HEADER_CONTENT_FOOTER_LAYOUT);}


  public boolean supportsMoreThan5SitePages() {
    return supports(Feature.MORE_THAN_5_SITE_PAGES);
  }

  public boolean supportsAdditionalImageSizes() {
    return supports(Feature.ADDITIONAL_IMAGE_SIZES);
  }

  public boolean supportsEvaluateSecurityOndemand() {
    return supports(Feature.EVALUATE_SECURITY_ONDEMAND);
  }

  public boolean supportsSitePageGroups() {
    return supports(Feature.SITE_PAGE_GROUPS);
  }
  public boolean supportsHorizontalLine() {
    return supports(Feature.HORIZONTAL_LINE);
  }

  public boolean supportsButtonColor() {
    return supports(Feature.BUTTON_COLOR);
  }

  public boolean supportsPaneLayout() {
    return supports(Feature.PANE_LAYOUT);
  }

  public boolean supportsAsyncGrids() {
    return supports(Feature.ASYNC_GRIDS);
  }

  public boolean supportsEventCollabSTEFComponent() {
    return supports(Feature.EVENT_COLLAB_STEF_COMPONENT);
  }

  public boolean supportsNoContentResponse() {
    return supports(Feature.NO_CONTENT_RESPONSE);
  }

  public boolean supportsAsyncGridFilters() {
    return supports(Feature.ASYNC_GRID_FILTERS);
  }

  public boolean supportsAsyncEval() {
    return supports(Feature.ASYNC_EVAL);
  }

  public boolean supportsCardGroupLayout() {
    return supports(Feature.CARD_GROUP_LAYOUT);
  }

  public boolean supportsHeadingField() {
    return supports(Feature.HEADING_FIELD);
  }

  public boolean supportsRichTextStrikethrough() {
    return supports(Feature.RICH_TEXT_STRIKETHROUGH);
  }

  public boolean supportsThemeDataInSessionBootstrap() {
    return supports(Feature.THEME_DATA_IN_SESSION_BOOTSTRAP);
  }

  public boolean supportsLoadingStateWidget() {
    return supports(Feature.LOADING_STATE_WIDGET);
  }

  /**
   * Answers whether a feature is on. An index at or past the array length counts as off, which
   * covers masks parsed as empty or unreadable. Otherwise the feature's own bit decides, and for
   * features without the unaffected flag the ALL_FEATURES bit can also make the answer true.
   */
  public boolean supports(Feature feature) {

    // The bitmask may be shorter than the feature's index (e.g. an empty one).
    // In that case, assume the feature is not supported.
    if (feature.getBitIndex() >= features.length) {
      // Returns before any array read, so a zero-length array can never be indexed.
      return false;
    }

    // The feature's own bit is read first; only features without the unaffected flag go on to
    // accept the ALL_FEATURES bit as well.
    boolean hasFeature = features[feature.getBitIndex()];

    // Features marked as unaffected ignore the all features flag.
    if (feature.isUnaffectedByAllFeaturesFlag()) {
      // Covers NO_FEATURES, SHORT_CIRCUIT_PARTIAL_RENDERING, REACT_CLIENT and
      // THEME_DATA_IN_SESSION_BOOTSTRAP.
      return hasFeature;
    } else {
      // Reading position 1 cannot overrun: every feature reaching this line has index 1 or more,
      // because NO_FEATURES at index 0 is unaffected, and it has passed the length check. For
      // ALL_FEATURES itself both operands read the same bit.
      return hasFeature || (features[Feature.ALL_FEATURES.getBitIndex()]);
    }
  }

  // Construct a Features from the boolean array.
  private Features(boolean[] features){
    // The array is kept as passed. Its only callers are parse and Builder.features, and its length
    // decides which indexes supports can read.
    this.features = features;
  }

  // Return a hex number as string representing low->high bit order and high->low hex order
  @Override
  public String toString(){
    // Only the bits up to the highest feature that is on are written
    int maxFeature = 0;
    // Scans every position and keeps the last true index, which decides how many hex digits are
    // written.
    for(int i=0; i<features.length; i++){
      if(features[i]){
        maxFeature = i;
      }
    }
    // maxFeature is 0 both for an empty or all-false array and when bit 0 (NO_FEATURES) alone is
    // on. That bit is therefore never written: a mask holding only NO_FEATURES serializes as "0"
    // and parses back with every bit off.
    if(maxFeature == 0) { //No features on only feature 0, so no features on
      return "0";
    }
    StringBuilder sb = new StringBuilder();
    // Walks groups of four bits from position 0 up to the group holding maxFeature, so no leading
    // zero digits are produced; bits 2 and 4 give maxFeature 4 and two groups, with values 4 and
    // 1.
    for(int chunk_idx= 0; (chunk_idx <= maxFeature) ; chunk_idx+=4){
      int chunk = 0;
      for(int bit_idx = 0; bit_idx < 4; bit_idx++){
        int idx = chunk_idx + bit_idx;
        // Stops the last group early when the array length is not a multiple of four; with 94
        // positions the group starting at 92 reads only 92 and 93.
        if(idx == features.length){
          break;
        }
        // Bit bit_idx of the digit mirrors position chunk_idx + bit_idx, the inverse of the test
        // in parse.
        chunk += features[idx]? (1 << bit_idx) : 0;
      }
      // toHexString of a value from 0 to 15 is one lower-case character, which lets the reverse
      // below flip the digit order without splitting a digit.
      sb.append(Integer.toHexString(chunk));
    }
    // Groups were appended lowest first, so "41" from the example above becomes "14", which parse
    // reads back to bits 2 and 4.
    return sb.reverse().toString(); //running from lowest order bit on, reverse to orient highest bit at highest value
  }

}
