/*
 * Converts a formatted-text value into a styled SpannableStringBuilder for a text view by acting
 * as the listener that FormattedTextProcessor calls during construction. Each Begin callback
 * pushes the current builder length onto a stack, and the matching End callback pops it and sets a
 * span over the text appended in between. Lists keep a type and an item counter for each nesting
 * level to build their decorations. Images are appended as placeholder characters carrying blank
 * icon spans, downloaded through the FileManager, then swapped for a thumbnail or a broken-image
 * icon, after which TextUpdatedListener is told the builder changed. Links become clickable spans
 * that forward taps to the field helper or the link-handling activity.
 */
package com.talsatra.android.model.forms;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TabStopSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.talsatra.android.Images;
import com.talsatra.android.R;
import com.talsatra.android.Utils;
import com.talsatra.android.dui.ReevaluationEngine;
import com.talsatra.android.service.DownloadStateListener;
import com.talsatra.android.service.FileManager;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.service.receivers.NetworkChangeReceiver;
import com.talsatra.android.service.receivers.NetworkChangeReceiverImpl;
import com.talsatra.android.text.style.CenteredImageSpan;
import com.talsatra.android.text.style.CustomTypefaceSpan;
import com.talsatra.android.text.style.RichTextListReplacementSpan;
import com.talsatra.android.ui.AbstractLinkHandlingActivity;
import com.talsatra.android.ui.FieldHelper;
import com.talsatra.uri.AbstractDocumentImageUriTemplate;
import com.talsatra.uri.DocumentImageUriTemplateFactory;
import com.torneno.core.expr.portable.cdt.HeaderSize;
import com.torneno.core.expr.portable.cdt.ImageKind;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.DocumentImage;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.cdt.SafeImage;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import java.io.File;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import timber.log.Timber;

/**
 * Conversion state is filled while the constructor runs convert; the download callbacks later
 * change the same builder in place.
 */
public class FormattedTextHandler implements FormattedTextProcessor.Listener, DownloadStateListener {

    private static final int MAX_LIST_LEVEL = 3; // Decoration styles cycle every three levels [0, 1, 2]

    /**
     * Every list decoration starts with this single character, and adjustListLineIndent attaches
     * the RichTextListReplacementSpan to exactly it (start to start + 1).
     */
    private static final String LIST_REPLACEMENT_SPAN_PLACEHOLDER = " ";
    /**
     * The character the Rich Text image spans are attached to
     */
    private static final String RICH_TEXT_IMAGE_PLACEHOLDER = "M";
    /**
     * Follows each list decoration so that the zero-position TabStopSpan set in onListItemEnd
     * lines up the item text.
     */
    private static final String TAB_CHARACTER = "\t";
    private static final CharSequence CARRIAGE_RETURN = "\n";
    /**
     * Scale factors for header spans; a size missing from this map falls back to 1 in onHeaderEnd,
     * while MEDIUM, for example, draws text at 1.5 times the base size.
     */
    private static final Map<HeaderSize, Float> HEADER_RELATIVE_SIZES = ImmutableMap.of(
            HeaderSize.SMALL, 1.20f,
            HeaderSize.MEDIUM, 1.50f,
            HeaderSize.LARGE, 1.80f);
    private static final String DOT_CHARACTER = ".";
    /**
     * Action of a DynamicLink that is refused when the form was submitted or the device is
     * offline.
     */
    private static final String UNACCEPT = "UNACCEPT";
    public static final String UNICODE_BULLET = "\u2022";
    public static final String UNICODE_WHITE_BULLET = "\u25E6";
    public static final String UNICODE_BLACK_SMALL_SQUARE = "\u25AA";
    private final SpannableStringBuilder sb = new SpannableStringBuilder();
    /**
     * Maps an image URI to every placeholder index waiting for it, so one download result fills
     * each occurrence of the same image.
     */
    private final UriToIndicesMap urisToIndex = new UriToIndicesMap();
    private final FieldHelper<?> helper;
    private final AbstractLinkHandlingActivity linkHandlingActivity;
    private final FileManager fileManager;
    private final AbstractDocumentImageUriTemplate resizeTemplate;
    /**
     * Placeholder image spans keyed by the index of their placeholder character, so they can be
     * removed when the real bitmap arrives.
     */
    private final HashMap<Integer, ImageSpan> imageSpanPlaceholders = new HashMap<>();
    private final TextUpdatedListener textUpdatedListener;
    private final ReevaluationEngine engine;
    private final TypeService typeService;
    private final int iconMaxSize;
    private final NetworkChangeReceiver networkReceiver;
    /**
     * -1 means no list is open; startList raises it to 0 for a top-level list, and it indexes both
     * itemNumberInList and listTypes.
     */
    private int listLevel = -1;
    /**
     * Each style stack holds the builder length where a still-open span began; Begin and End calls
     * must pair up, since an End with nothing pushed makes pop throw EmptyStackException.
     */
    private final Stack<Integer> bolds = new Stack<>();
    private final Stack<Integer> emphasis = new Stack<>();
    private final Stack<Integer> headers = new Stack<>();
    private final Stack<Integer> links = new Stack<>();
    private final Stack<Integer> underlines = new Stack<>();
    private final Stack<Integer> listItems = new Stack<>();
    private final boolean disabled;
    private final Result result;
    /**
     * One entry per open list level: the last item number used (left at 0 for unordered lists) and
     * the list type.
     */
    private List<Integer> itemNumberInList;
    private List<TextListType> listTypes;
    /**
     * Null until the first header end or text, true right after a header ends, false after text;
     * onHeaderBegin reads it to decide on a blank line.
     */
    private Boolean isHeaderLastStyle;
    private boolean hasUnsupportedStyles;
    private Resources resources;
    /**
     * Static, so the font loaded for the first icon is reused by every handler.
     */
    private static Typeface fontAwesome;

    public FormattedTextHandler(TypedValue formattedText, boolean disabled, ReevaluationEngine engine, TypeService typeService,
                                FieldHelper<?> helper, FileManager fileManager, TextUpdatedListener textUpdatedListener,
                                FieldContainer fieldContainer, final NetworkChangeReceiver networkReceiver) {
        final FormattedTextProcessor formattedTextProcessor = new FormattedTextProcessor(typeService);
        this.engine = engine;
        this.disabled = disabled;
        this.helper = helper;
        this.resources = helper.getActivity().getResources();
        this.typeService = typeService;
        this.linkHandlingActivity = helper.getActivity() instanceof AbstractLinkHandlingActivity ? (AbstractLinkHandlingActivity) helper.getActivity() : null;
        this.fileManager = fileManager;
        this.textUpdatedListener = textUpdatedListener;
        this.iconMaxSize = resources.getDimensionPixelSize(R.dimen.grid_image_column_icon_width);
        this.resizeTemplate = getResizeTemplate(fieldContainer);
        // Callbacks run inside this call, so resources, iconMaxSize and resizeTemplate must be set
        // above it; iconMaxSize must also come before getResizeTemplate, which builds the template
        // from it.
        formattedTextProcessor.convert(this, formattedText);
        // The Result copies the flag as it stands after conversion but shares the builder, so
        // later image replacements show through getSpannableStringBuilder.
        this.result = new Result(hasUnsupportedStyles, sb);
        // The link click handler reads this field at tap time, not during conversion, so assigning
        // it here still leaves it set for clicks.
        this.networkReceiver = networkReceiver;
    }

    private AbstractDocumentImageUriTemplate getResizeTemplate(FieldContainer fieldContainer) {
        // Requests images resized to an iconMaxSize square, the same bound used for placeholders
        // and thumbnails.
        return new DocumentImageUriTemplateFactory(fieldContainer.getUriTemplateProvider(), resources, iconMaxSize, iconMaxSize).getResizeUriTemplate();
    }

    @Override
    public void onBooleanFalse(TypedValue[] tv, FormattedTextProcessor ftp) {
        //Boolean doesn't need to be converted to anything for the text view
    }

    @Override
    public void onBooleanTrue(TypedValue[] tv, FormattedTextProcessor ftp) {
        //Boolean doesn't need to be converted to anything for the text view
    }

    @Override
    public void onColorBegin(String color) {
        // Unsupported
    }

    @Override
    public void onColorEnd() {
        // Unsupported
    }

    @Override
    public void onDate(Date dateValue, String dateFormat) {
        //We don't do anything to the date value
    }

    @Override
    public void onDateTime(Timestamp timeValue, String dateFormat) {
        //We don't do anything to the date time value
    }

    @Override
    public void onStrongBegin() {
        bolds.push(sb.length());
    }

    @Override
    public void onStrongEnd() {
        final int end = sb.length();
        final int start = bolds.pop();

        // Exclusive on both ends so text appended after this point does not widen the bold range.
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onHeaderBegin() {
        // Headers start on their own line; when the latest content was text, a second newline
        // leaves a blank line, while after a header one newline is enough because onHeaderEnd
        // already appended one.
        if (sb.length() != 0) {
            sb.append(CARRIAGE_RETURN);
            if (isHeaderLastStyle != null && !isHeaderLastStyle) {
                sb.append(CARRIAGE_RETURN);
            }
        }

        headers.push(sb.length());
    }

    @Override
    public void onHeaderEnd(HeaderSize size) {
        final int end = sb.length();
        final int start = headers.pop();
        // Null when the size is not in the map, which the RelativeSizeSpan below replaces with 1.
        final Float relativeSize = HEADER_RELATIVE_SIZES.get(size);

        sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SMALL headers are also drawn in gray.
        if (HeaderSize.SMALL.equals(size)) {
            sb.setSpan(
                new ForegroundColorSpan(android.graphics.Color.GRAY),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sb.setSpan(new RelativeSizeSpan(relativeSize != null ? relativeSize : 1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after the spans are set, so the newline falls outside the header styling.
        sb.append(CARRIAGE_RETURN);
        isHeaderLastStyle = true;
    }

    @Override
    public void onEmphasisBegin() {
        emphasis.push(sb.length());
    }

    @Override
    public void onEmphasisEnd() {
        final int end = sb.length();
        final int start = emphasis.pop();

        sb.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onText(String text) {
        // Marks that the latest content is plain text, which makes a following header add a blank
        // line.
        isHeaderLastStyle = false;
        sb.append(text);
    }

    @Override
    public void onLink(String name, String url, String title) {
    }

    @Override
    public void onLinkedItemBegin(final TypedValue linkedItem) {
        links.push(sb.length());
    }

    private enum TextListType {
        ORDERED, UNORDERED
    }

    @Override
    public void onLinkedItemEnd(final TypedValue linkedItem) {
        final int end = sb.length();
        // Popped even when linkedItem is null so the links stack stays balanced for enclosing
        // links.
        final int start = links.pop();

        if (linkedItem != null) {
            // Built once at conversion time; the click handler reuses this object for every tap.
            final AbstractCdt linkObject = (AbstractCdt) CdtModelFactory.create(Utils.getIsTypedValue(linkedItem, typeService), typeService);

            final ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(final View widget) {
                    // Disabled fields still show the link but ignore taps.
                    if (disabled) {
                        return;
                    }

                    if (linkObject instanceof DynamicLink) {
                        final DynamicLink dynamicLink = (DynamicLink) linkObject;
                        // Unaccept actions are refused with a toast when the form has been
                        // submitted or the network status is OFFLINE; other dynamic links go
                        // straight to the helper.
                        if (UNACCEPT.equals(dynamicLink.getAction())) {
                            if (engine.isFormSubmitted()) {
                                Toast.makeText(helper.getActivity(), R.string.cannot_unaccept, Toast.LENGTH_LONG).show();
                                return;
                            }

                            if (NetworkChangeReceiverImpl.NetworkStatus.OFFLINE.equals(networkReceiver.getNetworkStatus())) {
                                Toast.makeText(helper.getActivity(), R.string.offline_error_body, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        helper.onDynamicLinkClicked(dynamicLink, engine, linkHandlingActivity);
                    } else {
                        // Non-dynamic links are handled only when the hosting activity is an
                        // AbstractLinkHandlingActivity; otherwise the tap does nothing.
                        if (linkHandlingActivity != null) {
                            linkHandlingActivity.onLinkTapped(linkObject);
                        }
                    }
                }

                @Override
                public void updateDrawState(final TextPaint ds) {
                    // Accent color without underline, applied across the whole linked range.
                    ds.setColor(resources.getColor(R.color.app_accent_color));
                    ds.setUnderlineText(false);
                }
            };
            sb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onTime(Time timeValue, String dateFormat) {
        //We don't do anything to the date time value
    }

    @Override
    public void onNumber(double number, String numberFormat) {
        //We don't do anything to the number value
    }

    @Override
    public void onUnderlineEnd() {
        final int end = sb.length();
        final int start = underlines.pop();

        sb.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onUnderlineBegin() {
        underlines.push(sb.length());
    }

    public Result getResult() {
        return result;
    }

    @Override
    public void onUnsupportedStyles(boolean hasUnsupportedStyles) {
        this.hasUnsupportedStyles = hasUnsupportedStyles;
    }

    private void startList(TextListType type) {
        // Nested lists append to the end of both lists, so level n sits at index n; an ordered
        // list inside an unordered one gives listLevel 1 with types [UNORDERED, ORDERED].
        listLevel++;
        if(itemNumberInList == null) {
            itemNumberInList = new LinkedList<>();
        }
        if(listTypes == null) {
            listTypes = new LinkedList<>();
        }

        itemNumberInList.add(0);
        listTypes.add(type);
    }

    private void endList() {
        // The argument is an int, so these remove by position, dropping the innermost level's
        // entries.
        itemNumberInList.remove(listLevel);
        listTypes.remove(listLevel);
        listLevel--;
    }

    @Override
    public void onOrderedListBegin() {
        startList(TextListType.ORDERED);
    }

    @Override
    public void onOrderedListEnd() {
        endList();
    }

    @Override
    public void onUnorderedListBegin() {
        startList(TextListType.UNORDERED);
    }

    @Override
    public void onUnorderedListEnd() {
        endList();
    }

    @Override
    public void onListItemBegin() {
        if (sb.length() != 0) {
            sb.append(CARRIAGE_RETURN);
        }
        // Ordered items bump the counter for the current level before it is printed, so numbering
        // starts at 1: add inserts the new value at listLevel, shifting the old one to listLevel +
        // 1, which is then removed. For example [2, 0] at level 1 becomes [2, 1].
        if(listTypes.get(listLevel) == TextListType.ORDERED) {
            int nextIndex = itemNumberInList.get(listLevel) + 1;
            itemNumberInList.add(listLevel, nextIndex);
            itemNumberInList.remove(listLevel + 1);
        }
        // Recorded before the decoration is appended, so the item's spans cover the decoration as
        // well.
        listItems.push(sb.length());
        appendListDecorator();
    }

    private void appendListDecorator() {
        final String listDecoration = listTypes.get(listLevel) == TextListType.ORDERED ? getOrderedListDecoration(itemNumberInList.get(listLevel)) : getUnOrderedListDecoration();
        // The second item of a top-level ordered list gives " 2.\t"; a top-level unordered item
        // gives the placeholder, a bullet and a tab.
        final String replacement = LIST_REPLACEMENT_SPAN_PLACEHOLDER + listDecoration + TAB_CHARACTER;
        sb.append(replacement);
    }

    @Override
    public void onListItemEnd() {
        int end = sb.length();
        // Excludes the last character
        end = end - 1;
        final int start = listItems.pop();

        // The margin grows with listLevel so deeper items shift right; both spans are inclusive so
        // text typed at the range edges stays inside the item.
        final int firstLineIndent = getFirstLineIndent();
        final LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(firstLineIndent, firstLineIndent);
        final TabStopSpan tabStopSpan = new TabStopSpan.Standard(0);

        sb.setSpan(leadingMarginSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(tabStopSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Puts the RichTextListReplacementSpan on the placeholder character at start.
        adjustListLineIndent(start);
    }

    @Override
    public void onIcon(final int iconUnicode) {
        // Open underline, italic and bold spans are closed before the icon and reopened after it
        // in reverse order, so the icon glyph carries only the typeface span; the saved counts
        // restore the same stack depths, and the enclosing End calls then pop the reopened
        // positions.
        final int underlineCount = underlines.size();
        while(!underlines.empty()) {
            onUnderlineEnd();
        }
        final int emphasisCount = emphasis.size();
        while(!emphasis.empty()) {
            onEmphasisEnd();
        }
        final int boldCount = bolds.size();
        while(!bolds.empty()) {
            onStrongEnd();
        }

        final int start = sb.length();
        // toChars yields two chars for code points above U+FFFF, so end is measured afterwards
        // instead of being assumed to be start + 1.
        sb.append(String.valueOf(Character.toChars(iconUnicode)));
        final int end = sb.length();

        final CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(getFontAwesome(), null, null);
        sb.setSpan(customTypefaceSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        for(int i = 0; i < boldCount; i++) {
            onStrongBegin();
        }
        for(int i = 0; i < emphasisCount; i++) {
            onEmphasisBegin();
        }
        for(int i = 0; i < underlineCount; i++) {
            onUnderlineBegin();
        }
    }

    /**
     * With margin m and leading l, level 0 gives m and level 2 gives m + 2l.
     */
    private int getFirstLineIndent() {
        // The indent grows with the nesting level of the list
        return resources.getDimensionPixelSize(R.dimen.rich_text_list_margin_space) +
               resources.getDimensionPixelSize(R.dimen.rich_text_list_leading_space) * listLevel;
    }

    private void adjustListLineIndent(int start) {
        final int listMarginSpace = resources.getDimensionPixelSize(R.dimen.rich_text_list_margin_space);
        final int firstLineIndent = getFirstLineIndent();
        // Wrapped lines sit one list margin further in than the first line: at level 1, first is m
        // + l and the rest is 2m + l.
        final int restLineIndent = firstLineIndent + listMarginSpace;
        RichTextListReplacementSpan bulletSpan = new RichTextListReplacementSpan();
        bulletSpan.setSizes(firstLineIndent, restLineIndent);
        sb.setSpan(bulletSpan, start, start + 1, 0);
    }

    @Override
    public void onImgReceived(final ImageKind value) {
        String sourceUri;

        // A SafeImage uses its own source value, a DocumentImage gets a URL from the resize
        // template, and any other image kind adds nothing.
        if (value instanceof SafeImage) {
            final SafeImage img = (SafeImage) value;
            sourceUri = (img.getSource() == null) ? null : img.getSource().getValue();
        } else if (value instanceof DocumentImage) {
            final DocumentImage img = (DocumentImage) value;
            sourceUri = resizeTemplate.getImageUrl(img);
        } else {
            return;
        }
        if (sourceUri == null) {
            // An image without a source adds nothing to the text.
            return;
        }

        // The placeholder is appended first, so its index is sb.length() - 1; the download
        // callbacks later replace the span at that index.
        addPlaceholderIcon();
        urisToIndex.add(sourceUri, sb.length() - 1);

        // Each occurrence starts its own download; the first result for a URI fills every index
        // recorded for it, and later results find the key gone and change nothing.
        fileManager.downloadImage(Uri.parse(sourceUri), this);
    }

    @Override
    public void onDownloadProgress(final Uri remote, final int progress) {
        // do nothing, progress is not shown
    }

    @Override
    public void onDownloadSuccess(final Uri remote, final String mimeType, final String contentDisposition) {
        // The extension derived from the MIME type is used to find the stored file.
        final String fileExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        final File loadedFile = fileManager.getImage(remote, fileExt);
        if (loadedFile == null) {
            // A missing file and a thumbnail failure both fall back to the broken-image icon.
            onDownloadError(remote, null);
        } else {
            final Bitmap bitmap;

            try {
                // The thumbnail is bounded by iconMaxSize in both directions.
                bitmap =  Images.generateThumbnail(loadedFile.getAbsolutePath(), iconMaxSize, iconMaxSize);
            } catch (final Exception e) {
                onDownloadError(remote, null);
                return;
            }

            setImagesForPendingUrl(bitmap, remote, remote.toString());
        }
    }

    @Override
    public void onDownloadError(final Uri remote, final Exception e) {
        final Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.broken_image, null);
        // The cast requires the drawable resource to be a bitmap; it is then scaled to an
        // iconMaxSize square like the placeholder.
        final Bitmap defaultBitmap = ((BitmapDrawable) drawable).getBitmap();
        final Bitmap resizedBitmap = Bitmap.createScaledBitmap(defaultBitmap, iconMaxSize, iconMaxSize, false);
        setImagesForPendingUrl(resizedBitmap, remote, "error_image");
    }

    @Override
    public void onDownloadMetadataSuccess(Uri uri, String mimeType, String contentDisposition) {
        // we don't care about metadata here, we just need the image itself
    }

    private void addPlaceholderIcon() {
        sb.append(RICH_TEXT_IMAGE_PLACEHOLDER);

        // The blank icon gets the same iconMaxSize square bound as the image that later replaces
        // it.
        final Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.blank_icon, null);
        final Bitmap defaultBitmap = ((BitmapDrawable) drawable).getBitmap();
        final Bitmap resizedBitmap = Bitmap.createScaledBitmap(defaultBitmap, iconMaxSize, iconMaxSize, false);

        final int end = sb.length();
        final int start = end - 1;

        final CenteredImageSpan span = new CenteredImageSpan(helper.getActivity(), resizedBitmap, "placeholder_image", 0);
        sb.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        imageSpanPlaceholders.put(start, span);
    }

    private void setImagesForPendingUrl(final Bitmap bitmap, final Uri uri, final String shortString) {
        // URIs with no pending indices are ignored, which also covers repeated results for the
        // same URI.
        if (urisToIndex.containsKey(uri.toString())) {
            final Set<Integer> indices = urisToIndex.remove(uri.toString());
            for (final Integer index : indices) {
                // The placeholder span is removed before the new span is set on the same
                // character.
                final ImageSpan span = imageSpanPlaceholders.remove(index);
                sb.removeSpan(span);
                setImageAtIndex(bitmap, index, shortString);
            }

            // The listener receives the same builder object once per URI, after all its indices
            // have been filled.
            textUpdatedListener.onTextUpdated(sb);
        }
    }

    private void setImageAtIndex(final Bitmap bitmap, final int index, final String shortString) {
        final CenteredImageSpan centeredImageSpan = new CenteredImageSpan(helper.getActivity(), bitmap, shortString, 0);
        sb.setSpan(centeredImageSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * The ordered list decoration cycles with the nesting level:
     * 1. Numbers (1, 2, 3, ...)
     * 2. Letters (a, b, c, ..., z, aa, ab, ...)
     * 3. Roman numerals, falling back to numbers above 3999
     */
    private String getOrderedListDecoration(final int itemId) {
        String orderedDecoration;
        // With listLevel 4 and item 3, 4 % 3 = 1 selects letters, giving "c.".
        switch (listLevel % MAX_LIST_LEVEL) {
            case 0:
                // Numbers
                orderedDecoration = getNumericalDecoration(itemId);
                break;
            case 1:
                // Alphabet
                orderedDecoration = getAlphabeticalDecoration(itemId);
                break;
            case 2:
                // Roman Numerals
                orderedDecoration = getRomanNumericalDecoration(itemId);
                break;
            default:
                Timber.d("Invalid ordered list decoration style");
                orderedDecoration = null;
                break;
        }
        return orderedDecoration + DOT_CHARACTER;
    }

    private String getNumericalDecoration(int itemId) {
        return Integer.toString(itemId);
    }

    private String getAlphabeticalDecoration(int itemId) {
        String orderedDecoration = "";
        // 96 + 1 is the character code of 'a'.
        int digitStartingIndex = 96; // starting index before hitting 'a'
        int digit;

        // Decrementing before each digit makes 26 map to "z" and 27 to "aa"; for 28, 27 % 26 = 1
        // gives 'b' and 27 / 26 = 1, then 0 gives 'a', prepended to form "ab".
        while (itemId > 0) {
            itemId--;
            digit = itemId % 26 + digitStartingIndex + 1;
            orderedDecoration = (char)digit + orderedDecoration;
            itemId /= 26;
        }
        return orderedDecoration;
    }

    private String getRomanNumericalDecoration(int itemId) {
        // Roman number limit (MMMCMXCIX)
        if (itemId > 3999) {
            return getNumericalDecoration(itemId);
        }
        String orderedDecoration = null;
        int i = 0;
        // Builds the numeral from the lowest decimal digit upwards
        while (itemId != 0) {
            // Row i of the symbol table is the decimal position and the column is the digit, so 14
            // becomes row 1 column 1 followed by row 0 column 4; item numbers start at 1, so the
            // loop runs at least once.
            int digit = itemId % 10;
            orderedDecoration = RomanNumeralSymbols.INSTANCE.romanNumeralArray[i][digit]
                    + (orderedDecoration == null ? "" : orderedDecoration);
            itemId /= 10;
            i++;
        }
        return orderedDecoration;
    }

    private String getUnOrderedListDecoration() {
        String unorderedDecoration;
        // Cycles with the same rule as ordered lists, so level 3 goes back to the plain bullet.
        switch (listLevel % MAX_LIST_LEVEL) {
            case 0:
                unorderedDecoration = UNICODE_BULLET;
                break;
            case 1:
                unorderedDecoration = UNICODE_WHITE_BULLET;
                break;
            case 2:
                unorderedDecoration = UNICODE_BLACK_SMALL_SQUARE;
                break;
            default:
                Timber.d("Invalid unordered list decoration style");
                return null;
        }
        return unorderedDecoration;
    }

    private Typeface getFontAwesome() {
        // Loaded lazily on the first icon and kept in the static field afterwards.
        if(fontAwesome == null) {
            fontAwesome = ResourcesCompat.getFont(helper.getActivity(), R.font.fontawesome);
        }

        return fontAwesome;
    }

    /**
     * Row 3 holds entries only for digits 1 to 3, matching the 3999 cap in
     * getRomanNumericalDecoration; the empty first column stands for a zero digit.
     */
    public enum RomanNumeralSymbols {
        INSTANCE;

        // Unicode representation of Roman numbers, indexed by decimal position and digit
        private final String[][] romanNumeralArray = {
                { "", "\u2170", "\u2171", "\u2172", "\u2173", "\u2174", "\u2175", "\u2176", "\u2177", "\u2178"},
                { "", "\u2179", "\u2179\u2179","\u2179\u2179\u2179","\u2179\u217C", "\u217C", "\u217C\u2179", "\u217C\u2179\u2179", "\u217C\u2179\u2179\u2179", "\u2179\u217D"},
                { "", "\u217D", "\u217D\u217D","\u217D\u217D\u217D","\u217D\u217E", "\u217E", "\u217E\u217D", "\u217E\u217D\u217D", "\u217E\u217D\u217D\u217D", "\u217D\u217F"},
                { "", "\u217F", "\u217F\u217F", "\u217F\u217F\u217F", "", "", "", "", "", ""}
        };
    }

    /**
     * get returns a fresh empty set for unknown keys without storing it, so add must put the set
     * back; remove is not overridden and returns null for unknown keys, which is why
     * setImagesForPendingUrl checks containsKey first.
     */
    private class UriToIndicesMap extends HashMap<String, Set<Integer>> {
        public void add(String uri, Integer index) {
            final Set<Integer> indices = get(uri);
            indices.add(index);
            this.put(uri, indices);
        }

        @Override
        public Set<Integer> get(Object key) {
            final Set<Integer> val = super.get(key);
            return val == null ? Sets.<Integer> newHashSet() : val;
        }
    }

    /**
     * Pairs the builder with the unsupported-styles flag the processor reported during conversion.
     */
    static class Result {
        private final boolean hasUnsupportedStyles;
        private final SpannableStringBuilder sb;

        Result(final boolean hasUnsupportedStyles, final SpannableStringBuilder sb) {
            this.hasUnsupportedStyles = hasUnsupportedStyles;
            this.sb = sb;
        }

        boolean hasUnsupportedStyles() {
            return hasUnsupportedStyles;
        }

        SpannableStringBuilder getSpannableStringBuilder() {
            return sb;
        }
    }

    /**
     * Called by setImagesForPendingUrl once downloaded or error images replace placeholders, so
     * the view can show the changed builder.
     */
    public interface TextUpdatedListener {
        void onTextUpdated(SpannableStringBuilder sb);
    }
}
