/*
 * Collects the features a client declares and turns them into hexadecimal header values. Callers
 * start from builder() and chain the named feature methods. Each of those methods sets one bit in
 * the Builder's BitSet through supports. They then finish with build(), whose value is capped at
 * the low 31 bits, or buildExtended(), which covers every set bit. The constants are bit indexes,
 * not masks, so the feature with index n adds 2 to the power n to the output. An empty set yields
 * "0" on every path rather than an empty string.
 */
package com.talsatra.android.service.httpclient;

import java.util.BitSet;

/**
 * Feature bit flags sent in the X-Talsatra-Features and X-Talsatra-Features-Extended headers.
 * <p>
 * The integer value of each feature is its bit position, i.e. {@link #OFFLINE}
 * (which is 6) is represented by 0b1000000.
 */
public class Features {
    public static final String TALSATRA_FEATURES_HEADER_KEY = "X-Talsatra-Features";
    public static final String TALSATRA_FEATURES_EXTENDED_HEADER_KEY = "X-Talsatra-Features-Extended";
    /**
     * Returned by toString, build and buildExtended whenever no bit is set, so the header value is
     * never empty.
     */
    private static final String NO_FEATURES_VALUE = "0";
    /**
     * Indexes 0 through 30 can appear in build(). ICON_WIDGET at 31 and every index above it reach
     * the output only through buildExtended() or toString(). The public constants can be read from
     * other classes, but supports is private, so a bit is set only when the Builder has a method
     * that passes its constant.
     */
    private static final int SAIL_FORMS = 2;
    private static final int TASK_PREVIEW = 3;
    private static final int RECORD_NEWS = 4;
    private static final int IMPLICIT_SYSTYPE_NAMESPACE = 5;
    public static final int OFFLINE = 6;
    public static final int PARTIAL_RENDERING = 7;
    private static final int REST_REDIRECT = 9;
    private static final int COMPACT_URI_TEMPLATES = 10;
    private static final int REACT_CLIENT = 11;
    private static final int INLINE_TASK_CONTROLS = 12;
    private static final int RELATIVE_URI_TEMPLATES = 13;
    private static final int BODY_URI_TEMPLATES = 14;
    private static final int NESTED_COLUMNS = 16;
    private static final int MULTI_SELECT_RECORD_FILTERS = 17;
    private static final int POSITIVE_NEGATIVE_RICH_TEXT = 18;
    private static final int MEDIUM_LARGE_RICH_TEXT = 19;
    private static final int BOX_LAYOUT = 20;
    private static final int JUSTIFIED_LABEL_POSITION = 22;
    private static final int SITE_RECORD_NEWS = 24;
    private static final int START_PROCESS_LINK = 25;
    private static final int REPORT_LINK = 26;
    private static final int IMAGES_INTERFACES_2 = 27;
    private static final int SIDE_BY_SIDE_LAYOUT = 28;
    public static final int WCC_READ_ONLY = 29;
    public static final int WCC_READ_WRITE = 30;
    private static final int ICON_WIDGET = 31;
    private static final int RICH_TEXT_ACCENT_STYLE = 32;
    private static final int TASK_FORM_LAYOUT = 33;
    private static final int RECORD_CHROME = 34;
    private static final int BILLBOARD_LAYOUT = 35;
    private static final int RECORD_LIST_FEED_ITEM_DTO = 36;
    private static final int RECORD_NEWS_FIELD = 37;
    private static final int CARD_LAYOUT = 39;
    private static final int GRID_ROW_SELECTION = 40;
    private static final int USE_CLIENT_LOCALE = 41;
    private static final int USE_MULTIPART_RECORD_UIS = 42;
    private static final int NEWS_ENTRY_LAYOUT = 43;
    private static final int DOCUMENT_VIEWER_LAYOUT = 44;
    private static final int ALWAYS_ADD_RECORD_TYPE_INFORMATION = 45;
    private static final int NEWS_SUBSCRIPTION_SETTINGS = 46;
    public static final int CERTIFIED_SAIL_EXTENSION = 47;
    private static final int FILTERS_LAYOUT = 48;
    private static final int EVOLVED_BILLBOARD_LAYOUT = 50;
    private static final int SUBMISSION_LOCATION = 51;
    private static final int EVOLVED_GRIDFIELD = 52;
    private static final int NEW_COLUMN_WIDTHS = 53;
    private static final int NEW_RICH_TEXT_SIZES = 54;
    private static final int GAUGE_FIELD = 55;
    private static final int TAG_FIELD = 56;
    private static final int FLUSH_RECORD_HEADERS = 57;
    private static final int LESS_OPAQUE_BILLBOARD_OVERLAYS = 58;
    public static final int IN_APP_BROWSER_AUTH = 59;
    public static final int MULTIPLE_SAVE_USER_FILTERS = 60;
    private static final int RECORD_ACTION_COMPONENT = 61;
    public static final int OPAQUE_TASK_ID = 62;
    private static final int PROGRESS_BAR_IN_GRIDFIELD = 63;
    public static final int NON_STRING_CONTEXT = 64;
    private static final int DISC_WIDGET = 65;
    private static final int CUSTOM_RICH_TEXT_SIZES = 66;
    private static final int RECORD_HEADER_IN_GRIDFIELD = 67;
    public static final int PIE_CHART_LEGENDS = 68;
    public static final int RESPONSIVE_FUNCTION = 69;
    public static final int DYNAMIC_OFFLINE = 70;
    public static final int SIGNATURE_WIDGET = 71;
    public static final int NEW_CARD_BILLBOARD_HEIGHTS = 72;
    public static final int SITE_XRAY = 73;
    public static final int FIXED_HEADER = 74;
    public static final int HEADER_CONTENT_FOOTER_LAYOUT = 75;
    public static final int MORE_THAN_5_SITE_PAGES = 76;
    public static final int SITE_PAGE_GROUPS = 77;
    public static final int HORIZONTAL_LINE = 78;
    public static final int ADDITIONAL_IMAGE_SIZES = 79;
    public static final int BUTTON_COLOR = 80;
    public static final int EVALUATE_SECURITY_ONDEMAND = 81;
    public static final int PANE_LAYOUT = 82;
    public static final int ASYNC_GRIDS = 83;
    public static final int EVENT_COLLAB_STEF_COMPONENT = 84;
    public static final int NO_CONTENT_RESPONSE = 85;
    public static final int ASYNC_GRID_FILTERS = 86;
    public static final int ASYNC_EVAL = 87;
    public static final int CARD_GROUP_LAYOUT = 88;
    public static final int OFFLINE_BATCHED_REQUESTS_OPTIMIZATION = 89;
    public static final int THEME_DATA_IN_SESSION_BOOTSTRAP = 90;
    public static final int LOADING_STATE_WIDGET = 91;
    public static final int HEADING_FIELD = 92;
    public static final int RICH_TEXT_STRIKETHROUGH = 93;

    /**
     * The constructor stores the given BitSet itself, not a copy, so later changes to that set
     * show up in toString.
     */
    private final BitSet features;

    private Features(BitSet features) {
        this.features = features;
    }

    /**
     * Each call returns a new Builder with an empty BitSet, so separate builders never share bits.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Produces the same hex text as Builder.buildExtended() for the same bits: every set bit, most
     * significant word first.
     */
    @Override
    public String toString() {
        if (features.isEmpty()) {
            return NO_FEATURES_VALUE;
        }
        StringBuilder builder = new StringBuilder();
        // toLongArray puts bits 0 to 63 in element 0, bits 64 to 127 in element 1, and so on. It
        // stops at the last word holding a set bit, so the final element is never zero here.
        long[] longArray = features.toLongArray();
        for (int i = 0; i < longArray.length; i++) {
            // Each word is inserted at the front, so after the loop the highest word is leftmost
            // and the whole string reads as one big hex number.
            if (i == longArray.length - 1) {
                // Do not format the first long, we do not want to force 16 digits
                // because we do not care about leading zeros
                builder.insert(0, Long.toHexString(longArray[i]));
            } else {
                // Lower words are padded to 16 digits so each word keeps its place. Without
                // padding, a word of 0x40 would print as "40" and shift every higher digit 14
                // places down.
                builder.insert(0, String.format("%016x", longArray[i]));
            }
        }

        return builder.toString();

    }

    /**
     * Mutable chained setter for one feature set. Every method except build and buildExtended sets
     * a bit and returns this same Builder. Calling a method twice sets the same bit again and
     * changes nothing. build or buildExtended can be called repeatedly, each reading the bits set
     * so far.
     */
    public static class Builder {
        private BitSet features;

        private Builder() {
            features = new BitSet();
        }

        public Builder sailForms() {
            return supports(SAIL_FORMS);
        }

        public Builder taskPreview() {
            return supports(TASK_PREVIEW);
        }

        public Builder recordNews() {
            return supports(RECORD_NEWS);
        }

        public Builder implicitSystypeNamespace() {
            return supports(IMPLICIT_SYSTYPE_NAMESPACE);
        }

        public Builder offline() {
            return supports(OFFLINE);
        }

        public Builder partialRendering() {
            return supports(PARTIAL_RENDERING);
        }

        public Builder restRedirect() {
            return supports(REST_REDIRECT);
        }

        public Builder compactUriTemplates() {
            return supports(COMPACT_URI_TEMPLATES);
        }

        public Builder reactClient() {
            return supports(REACT_CLIENT);
        }

        public Builder inlineTaskControls() {
            return supports(INLINE_TASK_CONTROLS);
        }

        public Builder relativeUriTemplates() {
            return supports(RELATIVE_URI_TEMPLATES);
        }

        public Builder bodyUriTemplates() {
            return supports(BODY_URI_TEMPLATES);
        }

        public Builder nestedColumns() {
            return supports(NESTED_COLUMNS);
        }

        public Builder multiRecordFilters() {
            return supports(MULTI_SELECT_RECORD_FILTERS);
        }

        public Builder positiveNegativeRichText() {
            return supports(POSITIVE_NEGATIVE_RICH_TEXT);
        }

        public Builder mediumLargeRichText() {
            return supports(MEDIUM_LARGE_RICH_TEXT);
        }

        public Builder boxLayout() {
            return supports(BOX_LAYOUT);
        }

        public Builder justifiedLabelPosition() {
            return supports(JUSTIFIED_LABEL_POSITION);
        }

        public Builder sideBySideLayout() {
            return supports(SIDE_BY_SIDE_LAYOUT);
        }

        public Builder webContentComponentReadOnly() {
            return supports(WCC_READ_ONLY);
        }

        public Builder siteRecordNews() {
            return supports(SITE_RECORD_NEWS);
        }

        public Builder startProcessLink() {
            return supports(START_PROCESS_LINK);
        }

        public Builder reportLink() {
            return supports(REPORT_LINK);
        }

        public Builder imagesInterfaces2() {
            return supports(IMAGES_INTERFACES_2);
        }

        public Builder wccReadWrite() {
            return supports(WCC_READ_WRITE);
        }

        public Builder iconWidget() {
            return supports(ICON_WIDGET);
        }

        public Builder taskFormLayout() {
            return supports(TASK_FORM_LAYOUT);
        }

        public Builder recordChrome() {
            return supports(RECORD_CHROME);
        }

        public Builder billboardLayout() {
            return supports(BILLBOARD_LAYOUT);
        }

        public Builder richTextAccentStyle() {
            return supports(RICH_TEXT_ACCENT_STYLE);
        }

        public Builder recordListFeedItemDto() {
            return supports(RECORD_LIST_FEED_ITEM_DTO);
        }

        public Builder recordNewsField() {
            return supports(RECORD_NEWS_FIELD);
        }

        public Builder cardLayout() {
            return supports(CARD_LAYOUT);
        }

        public Builder gridRowSelection() {
            return supports(GRID_ROW_SELECTION);
        }

        public Builder useClientLocale() {
            return supports(USE_CLIENT_LOCALE);
        }

        public Builder certifiedSailExtension() {
            return supports(CERTIFIED_SAIL_EXTENSION);
        }

        public Builder filtersLayout() {
            return supports(FILTERS_LAYOUT);
        }

        public Builder evolvedBillboardLayout() {
            return supports(EVOLVED_BILLBOARD_LAYOUT);
        }

        public Builder submissionLocation() {
            return supports(SUBMISSION_LOCATION);
        }

        public Builder evolvedGridField() {
            return supports(EVOLVED_GRIDFIELD);
        }

        public Builder newColumnWidths() {
            return supports(NEW_COLUMN_WIDTHS);
        }

        public Builder newRichTextSizes() {
            return supports(NEW_RICH_TEXT_SIZES);
        }

        public Builder gaugeField() {
            return supports(GAUGE_FIELD);
        }

        public Builder tagField() {
            return supports(TAG_FIELD);
        }

        public Builder flushRecordHeaders() {
            return supports(FLUSH_RECORD_HEADERS);
        }

        public Builder lessOpaqueBillboardOverlays() {
            return supports(LESS_OPAQUE_BILLBOARD_OVERLAYS);
        }

        public Builder inAppBrowserAuth() {
            return supports(IN_APP_BROWSER_AUTH);
        }

        public Builder multipleSaveUserFilters() {
            return supports(MULTIPLE_SAVE_USER_FILTERS);
        }

        public Builder recordActionComponent() {
            return supports(RECORD_ACTION_COMPONENT);
        }

        public Builder opaqueTaskId() {
            return supports(OPAQUE_TASK_ID);
        }

        public Builder progressBarInGridField() {
            return supports(PROGRESS_BAR_IN_GRIDFIELD);
        }

        public Builder discWidget() {
            return supports(DISC_WIDGET);
        }

        public Builder nonStringContext() {
            return supports(NON_STRING_CONTEXT);
        }

        public Builder customRichTextSizes() {
            return supports(CUSTOM_RICH_TEXT_SIZES);
        }

        public Builder recordHeaderInGridField() {
            return supports(RECORD_HEADER_IN_GRIDFIELD);
        }

        public Builder pieChartLegends() {
            return supports(PIE_CHART_LEGENDS);
        }

        public Builder responsiveFunction() {
            return supports(RESPONSIVE_FUNCTION);
        }

        public Builder dynamicOffline() {
            return supports(DYNAMIC_OFFLINE);
        }

        public Builder newCardBillboardHeights() {
            return supports(NEW_CARD_BILLBOARD_HEIGHTS);
        }

        public Builder fixedHeader() {
            return supports(FIXED_HEADER);
        }

        public Builder headerContentFooterLayout() {
            return supports(HEADER_CONTENT_FOOTER_LAYOUT);
        }

        public Builder moreThan5SitePages() {
            return supports(MORE_THAN_5_SITE_PAGES);
        }

        public Builder sitePageGroups() {
            return supports(SITE_PAGE_GROUPS);
        }

        public Builder horizontalLine() {
            return supports(HORIZONTAL_LINE);
        }

        public Builder additionalImageSizes() {
            return supports(ADDITIONAL_IMAGE_SIZES);
        }

        public Builder buttonColor() {
            return supports(BUTTON_COLOR);
        }

        public Builder evaluateSecurityOndemand() {
            return supports(EVALUATE_SECURITY_ONDEMAND);
        }

        public Builder asyncGrids() {
            return supports(ASYNC_GRIDS);
        }

        public Builder eventCollabSTEFComponent() {
            return supports(EVENT_COLLAB_STEF_COMPONENT);
        }

        public Builder noContentResponse() {
            return supports(NO_CONTENT_RESPONSE);
        }

        public Builder asyncGridFilters() {
            return supports(ASYNC_GRID_FILTERS);
        }

        public Builder asyncEval() {
            return supports(ASYNC_EVAL);
        }

        public Builder cardGroupLayout() {
            return supports(CARD_GROUP_LAYOUT);
        }

        public Builder offlineBatchedRequestsOptimization() {
            return supports(OFFLINE_BATCHED_REQUESTS_OPTIMIZATION);
        }

        public Builder loadingStateWidget() {
            return supports(LOADING_STATE_WIDGET);
        }

        public Builder richTextStrikethrough() {
            return supports(RICH_TEXT_STRIKETHROUGH);
        }

        /**
         * Sets the given index in the shared BitSet and returns this Builder so calls can be
         * chained. BitSet grows as needed, so an index above 63 just adds a word. A negative index
         * would make BitSet.set throw IndexOutOfBoundsException, but every constant passed here is
         * 2 or more.
         */
        private Builder supports(int featureBit) {
            features.set(featureBit);
            return this;
        }

        /**
         * Returns the low 31 bits as hex without leading zeros. The int cast keeps bits 0 to 31 of
         * the first word, and the mask then clears bit 31. That bit would otherwise be the int
         * sign bit and print as eight digits starting with 8 or higher. Example: offline() and
         * partialRendering() set bits 6 and 7, giving 0xc0 and the string "c0".
         */
        public String build() {
            // This check must come first: toLongArray() on an empty set returns a zero-length
            // array, and reading element 0 would throw ArrayIndexOutOfBoundsException. A non-empty
            // set whose bits are all 31 or above passes the check yet yields "0". For example,
            // iconWidget() alone gives a first word of 0x80000000, the cast makes it
            // Integer.MIN_VALUE, and the mask leaves 0.
            if (features.isEmpty()) {
                return NO_FEATURES_VALUE;
            }
            // Return the hex string of only the least significant 31 bits
            // of the feature value.
            return Integer.toHexString( (int) features.toLongArray()[0] & 0x7fffffff );
        }


        /**
         * Returns every set bit as one hex string: the highest word unpadded and each lower word
         * as exactly 16 digits. Example: offline() (bit 6) plus nonStringContext() (bit 64) gives
         * words [0x40, 0x1]. The loop assembles these as "1" followed by "0000000000000040".
         */
        public String buildExtended() {
            if (features.isEmpty()) {
                return NO_FEATURES_VALUE;
            }
            StringBuilder builder = new StringBuilder();
            // Element i holds bits 64*i to 64*i+63, and the array ends at the highest word with a
            // set bit, so the last element is non-zero.
            long[] longArray = features.toLongArray();
            for (int i = 0; i < longArray.length; i++) {
                if (i == longArray.length - 1) {
                    // Do not format the first long, we do not want to force 16 digits
                    // because we do not care about leading zeros
                    builder.insert(0, Long.toHexString(longArray[i]));
                } else {
                    // A zero word below the highest still prints as sixteen zeros, which keeps
                    // higher words in place. If only bit 64 is set, the output is "1" followed by
                    // sixteen zeros.
                    builder.insert(0, String.format("%016x", longArray[i]));
                }
            }

            return builder.toString();

        }
    }

}
