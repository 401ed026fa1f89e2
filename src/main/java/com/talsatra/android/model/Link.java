/*
 * Models a link that the app reads from server JSON through Jackson and passes between Android
 * components as a Parcelable. Jackson fills the private fields by their JsonProperty names. It
 * routes href through setHref, so the string becomes a Uri, and flattens extensions through
 * setExtensions to one value per name. writeToParcel and CREATOR write and read the same fields in
 * the same order, with the extensions written as a count followed by name and value pairs.
 */
package com.talsatra.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torneno.type.cdt.SafeLink;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A feed link: its relation, title and address, plus named extension values. In JSON:
 * {"rel": ..., "title": ..., "href": ..., "extensions": [{"name": ..., "children": [...]}]}.
 * A document link also tells the document's MIME type ("type"), name and extension, whether it is
 * an attachment, and, when the document cannot be had, an error message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Link implements Parcelable {
  private String rel;
  private String title;
  private Uri href;
  /**
   * Maps each extension name to its first child as text. Insertion order lets
   * getFirstExtensionName and getFirstExtensionValue return the first extension listed in the
   * JSON.
   */
  private final Map<String, String> extensions = new LinkedHashMap<>();
  @JsonProperty("type")
  private String mimeType;
  @JsonProperty("docName")
  private String docName;
  @JsonProperty("docExtension")
  private String docExtension;
  @JsonProperty("attachment")
  private boolean attachment;
  @JsonProperty("errorMessage")
  private String errorMessage;

  public Link() {
  }

  public Link(String rel, String title, Uri href) {
    this.rel = rel;
    this.title = title;
    this.href = href;
  }

  /** A form's safe link: its label is the title, its uri the address. */
  public Link(SafeLink safeLink) {
    this.title = safeLink.getLabel();
    // The rel stays null; a safe link with no uri gives a null address.
    this.href = safeLink.getUri() == null ? null : Uri.parse(safeLink.getUri().getValue());
  }

  /** The link's address, or null for a null link. */
  public static Uri getLinkHref(Link link) {
    return link == null ? null : link.getHref();
  }

  public String getRel() {
    return rel;
  }

  public void setRel(String rel) {
    this.rel = rel;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Uri getHref() {
    return href;
  }

  @JsonProperty("href")
  public void setHref(String href) {
    this.href = href == null ? null : Uri.parse(href);
  }

  @JsonProperty("extensions")
  void setExtensions(List<Map<String, Object>> list) {
    for (Map<String, Object> extension : list) {
      final Object children = extension.get("children");
      // Only the first child is kept; a missing, non-list or empty children value stores null. For
      // example, {"name": "color", "children": [3, 4]} stores "3" under "color".
      final Object first = children instanceof List && !((List<?>) children).isEmpty() ? ((List<?>) children).get(0) : null;
      // String.valueOf on a missing name yields the key "null". A later extension with the same
      // name replaces the value but keeps the earlier position.
      extensions.put(String.valueOf(extension.get("name")), first == null ? null : String.valueOf(first));
    }
  }

  public String getMimeType() {
    return mimeType;
  }

  public String getDocName() {
    return docName;
  }

  public String getDocExtension() {
    return docExtension;
  }

  /** True when the link carries its document's MIME type. */
  public boolean hasMetadata() {
    return mimeType != null;
  }

  public boolean isAttachment() {
    return attachment;
  }

  public boolean isError() {
    return errorMessage != null;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /** The first value of the named extension, or null. */
  public String getExtensionValue(String name) {
    return extensions.get(name);
  }

  public String getFirstExtensionName() {
    return extensions.isEmpty() ? null : extensions.keySet().iterator().next();
  }

  public String getFirstExtensionValue() {
    return extensions.isEmpty() ? null : extensions.values().iterator().next();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(rel);
    dest.writeString(title);
    // The Uri is written as its string and parsed again by setHref on reading.
    dest.writeString(href == null ? null : href.toString());
    // The count comes first so createFromParcel knows how many name and value pairs follow.
    dest.writeInt(extensions.size());
    for (Map.Entry<String, String> extension : extensions.entrySet()) {
      dest.writeString(extension.getKey());
      dest.writeString(extension.getValue());
    }
    dest.writeString(mimeType);
    dest.writeString(docName);
    dest.writeString(docExtension);
    // The boolean travels as an int, and reading treats only 1 as true.
    dest.writeInt(attachment ? 1 : 0);
    dest.writeString(errorMessage);
  }

  public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
    @Override
    public Link createFromParcel(Parcel source) {
      final Link link = new Link();
      link.rel = source.readString();
      link.title = source.readString();
      link.setHref(source.readString());
      // Counts down from the stored size, reading one name and one value per pass to mirror the
      // write loop.
      for (int i = source.readInt(); i > 0; i--) {
        link.extensions.put(source.readString(), source.readString());
      }
      link.mimeType = source.readString();
      link.docName = source.readString();
      link.docExtension = source.readString();
      link.attachment = source.readInt() == 1;
      link.errorMessage = source.readString();
      return link;
    }

    @Override
    public Link[] newArray(int size) {
      return new Link[size];
    }
  };
}
