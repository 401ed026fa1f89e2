/*
 * Turns a record type identifier, an optional relationship path and a property identifier into one
 * string, and back again. Encoding URL-encodes each part and joins them with "/" in the order
 * type, path, property. Decoding splits on "/" and URL-decodes each part, then reads the first
 * part as the type, the last as the property and any in between as the path. decodeUuidList takes
 * a list that is already split and can join nested property entries into the property with "@".
 */
package com.torneno.core.data;

import com.torneno.core.expr.portable.storage.StorageConversionException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class RecordPropertyEncoder {
  public static final String QUERY_INFO_RELATIONSHIP_DELIMITER = "/";
  public static final String STORED_FORM_NESTED_FIELD_DELIMITER = "@";
  private static int RECORD_TYPE_UUID_INDEX = 0;
  private static int RECORD_PROPERTY_UUID_INDEX = 1;
  private static int FIRST_NESTED_PROPERTY_UUID_INDEX = 2;

  private RecordPropertyEncoder() {}

  public static String encodeUuid(String recordTypeUuid, String recordPropertyUuid) { return getEncodedUrl(recordTypeUuid, recordPropertyUuid); }

  /**
   * The type must come first and the property last, because getDecodedRecordProperty reads the
   * parts back by those positions.
   */
  public static String encodeUuid(String recordTypeUuid, String recordPropertyUuid, List<String> relationshipPath) {
    List<String> encodingUuidList = new ArrayList<>();
    encodingUuidList.add(recordTypeUuid);
    if (relationshipPath != null) {
      encodingUuidList.addAll(relationshipPath);
    }
    encodingUuidList.add(recordPropertyUuid);

    return getEncodedUrl(encodingUuidList.toArray(new String[encodingUuidList.size()]));
  }

  public static DecodedRecordProperty decodeUuid(String recordPropertyUuid) {
    // Splitting before decoding works because URLEncoder turns any "/" inside a part into %2F, so
    // only the joining slashes split the string.
    List<String> decodedUuids =
        Arrays.stream(recordPropertyUuid.split(QUERY_INFO_RELATIONSHIP_DELIMITER)).map(RecordPropertyEncoder::decodeString).collect(Collectors.toList());
    return getDecodedRecordProperty(decodedUuids);
  }

  public static DecodedRecordProperty decodeUuidList(List<String> recordPropertyUuidList, boolean joinList) {
    List<String> decodedUuidList = recordPropertyUuidList;
    // With joinList, the list must hold at least two entries, or get(1) throws. For example,
    // ["T","P","A","B"] becomes ["T","P@A@B"]: the type is T, the property is P@A@B, and there is
    // no path.
    if (joinList) {
      // Copy so the caller's list is not modified
      decodedUuidList = new ArrayList<>(recordPropertyUuidList.subList(RECORD_TYPE_UUID_INDEX, RECORD_PROPERTY_UUID_INDEX));
      StringBuilder sb = new StringBuilder(recordPropertyUuidList.get(RECORD_PROPERTY_UUID_INDEX));
      List<String> nestedUuids = recordPropertyUuidList.subList(FIRST_NESTED_PROPERTY_UUID_INDEX, recordPropertyUuidList.size());
      for (String nestedProperty : nestedUuids) {
        sb.append(STORED_FORM_NESTED_FIELD_DELIMITER).append(nestedProperty);
      }
      decodedUuidList.add(sb.toString());
    }
    return getDecodedRecordProperty(decodedUuidList);
  }

  private static DecodedRecordProperty getDecodedRecordProperty(List<String> decodedUuids) {
    // One part gives only a type. Two parts give an empty middle, which the constructor turns into
    // null. ["T","A","P"] gives the path [A]. An empty list throws on get(0). The path is a
    // subList view over the given list.
    return (decodedUuids.size() == 1)
        ? new DecodedRecordProperty(decodedUuids.get(0), null, null)
        : new DecodedRecordProperty(decodedUuids.get(0), decodedUuids.get(decodedUuids.size() - 1),
        decodedUuids.subList(1, decodedUuids.size() - 1));
  }

  private static String getEncodedUrl(String... recordPropertyUuids) {
    return Arrays.stream(recordPropertyUuids).map(recordPropertyUuid -> encodeString(recordPropertyUuid))
        .collect(Collectors.joining(QUERY_INFO_RELATIONSHIP_DELIMITER));
  }

  private static String encodeString(String decodedString) {
    try {
      // UTF-8 is always supported, so the catch exists only to satisfy the checked exception. Note
      // that spaces are encoded as "+".
      return URLEncoder.encode(decodedString, StandardCharsets.UTF_8.name());
    } catch (UnsupportedEncodingException e) {
      throw new StorageConversionException("Failed to encode record property " + decodedString + " in UTF-8");
    }
  }

  public static String decodeString(String encodedString) {
    try {
      return URLDecoder.decode(encodedString, StandardCharsets.UTF_8.name());
    } catch (UnsupportedEncodingException e) {
      throw new StorageConversionException(
          "Failed to decode record property " + encodedString + ". UUID was not in UTF-8 encoding.");
    }
  }

  public static final class DecodedRecordProperty {
    private String recordTypeUuid;
    private String recordPropertyUuid;
    private List<String> relationshipPath;

    private DecodedRecordProperty(String recordTypeUuid, String recordPropertyUuid, List<String> relationshipPath) {
      this.recordTypeUuid = recordTypeUuid;
      this.recordPropertyUuid = recordPropertyUuid;
      // An empty path is stored as null, so callers need to check only for null.
      this.relationshipPath = (relationshipPath == null || relationshipPath.isEmpty()) ? null : relationshipPath;
    }

    public String getRecordTypeUuid() { return recordTypeUuid; }

    public String getRecordPropertyUuid() { return recordPropertyUuid; }

    public List<String> getRelationshipPath() { return relationshipPath; }
  }
}
