/*
 * Static helpers shared across the app. They cover blank-string checks, Content-Disposition
 * parsing, URI conversion, building typed values and CDTs, escaping text for charts, joining text
 * for accessibility, version comparison, sync-time formatting and MD5 hashing of JSON. Two
 * statics, the task-count icon table and the icon font, are filled on first use and reused on
 * later calls. The other methods keep no state between calls.
 */
package com.talsatra.android;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.talsatra.android.database.OfflineForm;
import com.talsatra.android.model.FeedEntryCategory;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TypeService;
import com.talsatra.android.utils.TimeZoneProvider;
import com.torneno.suiteapi.type.Datatype;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.TalsatraTypeLong;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.codec.binary.Hex;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Utils {
    /**
     * Resolved during class initialisation by masking the resource id to its lower 16 bits.
     */
    public static final int REQUEST_FILTERS = toRequestId(R.id.user_filters_request);

    private static SparseIntArray taskResourceIcons;

    private static Typeface fontAwesome;

    /**
     * Extension is null when the file name has no dot after its first character.
     */
    public static class Filename {
        private final String name;
        private final String extension;

        public Filename(String name, String extension) {
            this.name = name;
            this.extension = extension;
        }

        public String getName() {
            return name;
        }

        public String getExtension() {
            return extension;
        }
    }

    /**
     * Null, empty and whitespace-only text count as blank, where whitespace is judged by
     * Character.isWhitespace; for example "  \t" is blank and " a " is not.
     */
    public static boolean isStringBlank(final CharSequence str) {
        final int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * For attachment; filename="report.v2.pdf" the result is name "report.v2" with extension
     * "pdf". Only the quoted form is recognised, so an unquoted filename or a missing closing
     * quote throws IllegalArgumentException. ".profile" or "readme" keep the whole name with a
     * null extension, and "a." gives name "a" with an empty extension.
     */
    public static Filename parseContentDisposition(String contentDispositionString) {
        String filenameDelimiter = "filename=\"";
        int fileStartIndex = contentDispositionString.indexOf(filenameDelimiter);
        if (fileStartIndex == -1) {
            throw new IllegalArgumentException();
        }
        fileStartIndex += filenameDelimiter.length();
        int fileEndIndex = contentDispositionString.indexOf("\"", fileStartIndex);
        if (fileEndIndex == -1) {
            throw new IllegalArgumentException();
        }
        final String fileNameWithExtension = contentDispositionString.substring(fileStartIndex, fileEndIndex);
        int lastDotIndex = fileNameWithExtension.lastIndexOf('.');
        if (lastDotIndex < 1) {
            return new Filename(fileNameWithExtension, null);
        }
        return new Filename(fileNameWithExtension.substring(0, lastDotIndex), fileNameWithExtension.substring(lastDotIndex + 1));
    }

    /**
     * Returns null when the Android Uri's string is not a valid java.net.URI.
     */
    public static URI androidUriToJavaUri(Uri uri) {
        URI javaUri = null;
        try {
            javaUri = new URI(uri.toString());
        } catch (URISyntaxException e) {
        }
        return javaUri;
    }

    /**
     * Adds the http prefix when the uri has no scheme.
     *
     * @param uri The Uri to launch
     * @return A Uri prefixed with the http prefix if it doesn't already have a prefix.
     */
    public static Uri prepareUriForBrowser(Uri uri) {
        Preconditions.checkNotNull(uri, "URI cannot be null.");
        return isStringBlank(uri.getScheme()) ? Uri.parse("http://" + uri.toString()) : uri;
    }

    /**
     * Splits only on the space character, so tabs and newlines stay inside a word; for example "a
     * bb ccc" gives 3 and null gives 0.
     */
    public static int getMaximumWordLength(String text) {
        int currentMaxWord = 0;
        // don't try to split a null string
        if (text != null) {
            String[] splits = text.split(" ");
            for (String word : splits) {
                if (word.length() > currentMaxWord) {
                    currentMaxWord = word.length();
                }
            }
        }
        return currentMaxWord;
    }

    /**
     * Counts 1 to 19 map to numbered drawables; 0, negative counts and 20 or more all fall back to
     * the 20plus drawable.
     */
    public static int getTaskCountResourceId(int numberTasks) {
        if (taskResourceIcons == null) {
            taskResourceIcons = new SparseIntArray(19);
            taskResourceIcons.put(1, R.drawable.ic_task_count_1);
            taskResourceIcons.put(2, R.drawable.ic_task_count_2);
            taskResourceIcons.put(3, R.drawable.ic_task_count_3);
            taskResourceIcons.put(4, R.drawable.ic_task_count_4);
            taskResourceIcons.put(5, R.drawable.ic_task_count_5);
            taskResourceIcons.put(6, R.drawable.ic_task_count_6);
            taskResourceIcons.put(7, R.drawable.ic_task_count_7);
            taskResourceIcons.put(8, R.drawable.ic_task_count_8);
            taskResourceIcons.put(9, R.drawable.ic_task_count_9);
            taskResourceIcons.put(10, R.drawable.ic_task_count_10);
            taskResourceIcons.put(11, R.drawable.ic_task_count_11);
            taskResourceIcons.put(12, R.drawable.ic_task_count_12);
            taskResourceIcons.put(13, R.drawable.ic_task_count_13);
            taskResourceIcons.put(14, R.drawable.ic_task_count_14);
            taskResourceIcons.put(15, R.drawable.ic_task_count_15);
            taskResourceIcons.put(16, R.drawable.ic_task_count_16);
            taskResourceIcons.put(17, R.drawable.ic_task_count_17);
            taskResourceIcons.put(18, R.drawable.ic_task_count_18);
            taskResourceIcons.put(19, R.drawable.ic_task_count_19);
        }
        return taskResourceIcons.get(numberTasks, R.drawable.ic_task_count_20plus);
    }

    /**
     * A null typedValue gives false through instanceof, while a null type throws
     * NullPointerException.
     */
    public static boolean isTypedValueOfType(Object typedValue, Long type) {
        return typedValue instanceof TypedValue && type.equals(((TypedValue) typedValue).getInstanceType());
    }

    public static boolean isTypedValueNull(TypedValue typedValue) {
        // Because && binds tighter than ||, this is true for null or for a STRING-typed value
        // equal to the empty string; an empty value of any other type does not count.
        return typedValue == null || isTypedValueOfType(typedValue, TalsatraTypeLong.STRING) && "".equals(typedValue.getValue());
    }

    /**
     * @param json        The JSON representation of a CDT
     * @param typeService The service to retrieve CDT / type information from
     * @return An object representing the JSON
     * @throws IllegalArgumentException if the given json does not represent an abstract CDT
     */
    public static AbstractCdt createCdt(final String json, final TypeService typeService) throws RuntimeException {
        // The JSON is decoded to a TypedValue using a context built from the type service, wrapped
        // as an IsTypedValue, and then turned into a model object by CdtModelFactory.
        final Object model = CdtModelFactory.create(
            getIsTypedValue(
                JsonConverter.fromJson(json, JsonContextCreator.create(typeService)),
                typeService
            ),
            typeService
        );
        if (!(model instanceof AbstractCdt)) {
            throw new IllegalArgumentException("JSON model is not an Abstract CDT");
        }
        return (AbstractCdt) model;
    }

    //Join with ". ". Has accessibility pauses after each chunk of text but not after the last chunk.
    public static String getAccessibilityStringWithPauses(final String... texts) {
        StringBuilder sb = new StringBuilder();

        // For example ("Name", "Due") gives "Name. Due", and no arguments give an empty string.
        for (int i = 0; i < texts.length; i++) {
            sb = sb.append(texts[i]);

            if (i < texts.length - 1) {
                sb.append(". ");
            }
        }
        return sb.toString();
    }

    /**
     * For example "41" becomes the single character "A"; the cast to char keeps only the low 16
     * bits, so larger codes wrap, and blank input gives an empty string.
     */
    public static String buildFontAwesomeHexIcon(String hexIconCode) {
        if (isStringBlank(hexIconCode)) {
            return "";
        }

        try {
            return Character.toString((char) Integer.valueOf(hexIconCode, 16).intValue());
        } catch (NumberFormatException e) {
            Timber.e(e, "Invalid icon: %s", hexIconCode);
            // If the hex conversion didn't work, return the passed in string unchanged.
            return hexIconCode;
        }
    }

    public static String highchartsEncode(final String value) {
        return highchartsEncode(value, false);
    }

    public static String highchartsEncodePreJson(final String value) {
        return highchartsEncode(value, true);
    }

    /**
     * Angle brackets always become HTML entities. Quotes and backslashes get a backslash escape
     * only when preJson is false, so "a<b's" becomes "a&lt;b\'s" normally and "a&lt;b's" in
     * pre-JSON mode. A null value throws NullPointerException.
     */
    private static String highchartsEncode(final String value, final boolean preJson) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '\'':
                    if (preJson) {
                        sb.append("'");
                    } else {
                        sb.append("\\'");
                    }
                    break;
                case '\\':
                    if (preJson) {
                        sb.append("\\");
                    } else {
                        sb.append("\\\\");
                    }
                    break;
                default:
                    sb.append(c);
            }
        }

        return sb.toString();
    }

    public static int getViewYPositionOnScreen(final View view) {
        final int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // Index 1 of getLocationOnScreen is the top edge's y coordinate in screen pixels.
        return pos[1];
    }

    public static IsTypedValue getIsTypedValue(final TypedValue typedValue, final ExtendedDataTypeProvider typeProvider) {
        // The anonymous adapter keeps references to its arguments, so the datatype lookup runs on
        // each datatype() call, not when the adapter is created.
        return new IsTypedValue() {
            @Override
            public Datatype datatype() {
                return typeProvider.getType(typedValue.getInstanceType());
            }

            @Override
            public Object toTypedValue_Value() {
                return typedValue.getValue();
            }
        };
    }

    /**
     * Returns null when the form is null, has no stored UI config JSON, or its JSON cannot be
     * parsed or has no integer taskId; those failures are logged with the form's UUID.
     */
    public static Integer getTaskIdFromForm(final OfflineForm form) {
        if (form == null) {
            return null;
        }

        try {
            if (form.getOriginalUiConfigJson() != null) {
                final JSONObject uiConfigObj = new JSONObject(form.getOriginalUiConfigJson());
                return uiConfigObj.getInt("taskId");
            }
        } catch (final JSONException | IOException e) {
            Timber.e("Failed to parse ui config for offline form: %s.", form.getFormUuid());
        }

        return null;
    }

    // Keeps only the lower 16 bits of the resource id so it can be used as a request code.
    public static int toRequestId(int resourceId) {
        // For example 0x7f0a0123 becomes 0x0123, which is 291; ids that differ only in their upper
        // 16 bits map to the same request code.
        return resourceId & 0xffff;
    }

    /**
     * Walks from the given class up through each superclass until getSuperclass returns null. The
     * current class's fields come first, then those of its ancestors, and private fields are
     * included. Interfaces are not visited, and only annotations retained at runtime are seen.
     */
    public static ArrayList<Field> getAllFieldsWithAnnotation(Class<?> type, Class<? extends Annotation> annotationType) {
        ArrayList<Field> fields = Lists.newArrayList();

        for (Field field : type.getDeclaredFields()) {
            Annotation annotation = field.getAnnotation(annotationType);

            if (annotation != null) {
                fields.add(field);
            }
        }

        if (type.getSuperclass() != null) {
            fields.addAll(getAllFieldsWithAnnotation(type.getSuperclass(), annotationType));
        }

        return fields;
    }

    public static boolean isATask(OfflineForm form) {
        if (form == null) {
            return false;
        }

        final OfflineForm.PersistedOfflineFormType offlineFormType = form.getOfflineFormType();

        if (offlineFormType == null) {
            // When no persisted type is stored, the form is treated as a task if its UUID starts
            // with the task category's id prefix.
            return form.getFormUuid().startsWith(FeedEntryCategory.TASK.getIdPrefix());
        } else {
            return offlineFormType == OfflineForm.PersistedOfflineFormType.TASK;
        }
    }

    /**
     * Fills the error_summary string with a fixed minimum version, the server version object as
     * text, and a major.minor string built from that version.
     */
    public static String offlineUnsupportedErrorSummary(Context context, SessionManager sessionManager) {
        String minimumVersion = "24.4.4";
        String talsatraVersion = String.format("%s.%s", sessionManager.getServerVersion().getMajor(),
            sessionManager.getServerVersion().getMinor());
        return context.getString(R.string.error_summary, minimumVersion, sessionManager.getServerVersion(), talsatraVersion);
    }

    public static Typeface getFontAwesome(Context context) {
        if (fontAwesome == null) {
            // If loading yields null, the field stays null and the next call tries again.
            fontAwesome = ResourcesCompat.getFont(context, R.font.fontawesome);
        }
        return fontAwesome;
    }

    public static String colorToHexString(int color) {
        // The mask drops the alpha byte, so 0x80FF0000 becomes "#FF0000".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static float pxToDp(DisplayMetrics displayMetrics, int px) {
        // For example, 300 px at a density of 2.0 gives 150 dp.
        return px / displayMetrics.density;
    }

    /**
     * Components are compared as integers from left to right, and the first difference decides.
     * "24.3" against "24.4.4" is false, and "25.1" is true. "24.4" is true because comparison
     * stops at the shorter list. Non-numeric parts throw NumberFormatException.
     */
    public static boolean isVersionAccepted(String version, String minimumVersion) {
        if (version == null) {
            return false;
        }

        String[] currentVersionSplit = version.split("\\.");
        String[] minVersionSplit = minimumVersion.split("\\.");

        // Compare the server version to the minimum supported server version, major -> minor
        for (int i = 0; i < currentVersionSplit.length && i < minVersionSplit.length; i++) {
            int current = Integer.parseInt(currentVersionSplit[i]);
            int minimum = Integer.parseInt(minVersionSplit[i]);
            if (current != minimum) {
                return current > minimum;
            }
        }

        return true;
    }
    /**
     * Whole days are truncated, so 36 hours gives 1; a null timestamp gives 0.
     */
    public static Long daysSince(Timestamp timestamp) {
        if (timestamp == null) {
            return 0L;
        }

        long timeDiff = System.currentTimeMillis() - timestamp.getTime();
        return TimeUnit.MILLISECONDS.toDays(timeDiff);
    }


    /**
     * The input needs at least two numeric dot-separated parts. A minor below 1 borrows from the
     * major by adding 4, so "24.2" gives "241mobile.preview.example" and then
     * "234mobile.preview.example".
     */
    public static List<String> getLast2MobilePreviewServers(final String recentVersion) {
        final String[] versionSplit = recentVersion.split("\\.");
        final int major = Integer.parseInt(versionSplit[0]);
        final int minor = Integer.parseInt(versionSplit[1]);
        return Stream.of(1, 2)
            .map((delta) -> {
                int previewMajor = major;
                int previewMinor = minor - delta;
                if (previewMinor < 1) {
                    previewMajor -= 1;
                    previewMinor += 4;
                }
                return previewMajor + "" + previewMinor + "mobile.preview.example";
            })
            .collect(Collectors.toList());
    }

    /**
     * Dates from today or yesterday get a localised prefix followed by only the time of day; any
     * other date is shown in full, such as a month name, day, year and time.
     */
    public static String formatDataSyncTimestamp(final long syncModifiedDate, final Context context) {
        Date date = new Date(syncModifiedDate);

        Calendar syncTime = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        syncTime.setTime(date);

        String readableSyncTime = getDayPrefix(context, syncTime, now);
        if (readableSyncTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.getDefault());
            sdf.setTimeZone(TimeZoneProvider.getDeviceTimeZone());
            readableSyncTime += (" " + sdf.format(date));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy h:mm a", Locale.getDefault());
            sdf.setTimeZone(TimeZoneProvider.getDeviceTimeZone());
            readableSyncTime = sdf.format(date);
        }

        return readableSyncTime;
    }

    /**
     * Only dates in the same calendar year can get a prefix, so a sync on 31 December viewed on 1
     * January returns null and the caller shows the full date.
     */
    private static String getDayPrefix(Context context, Calendar syncTime, Calendar now) {
        if (syncTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int dayDiff = syncTime.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR);
            if (dayDiff == 0) {
                return context.getString(R.string.sync_successful_timestamp_today);
            } else if (dayDiff == -1) {
                return context.getString(R.string.sync_successful_timestamp_yesterday);
            }
        }
        return null;
    }

    /**
     * The result is the 32-character lowercase hex MD5 of the UTF-8 bytes, and any failure,
     * including a null json, is rethrown as RuntimeException.
     */
    public static String getHashForJson(final String json) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return String.valueOf(Hex.encodeHex(hash));
    }
}
