package com.talsatra.android.model.forms;

import android.os.Parcel;
import android.os.Parcelable;

import com.talsatra.android.Utils;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.TypeService;
import com.talsatra.uri.DocumentLinkUriTemplate;
import com.torneno.type.cdt.AbstractCdt;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.Component;
import com.torneno.type.cdt.DocumentDownloadLink;
import com.torneno.type.cdt.DynamicLink;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;

/**
 * One cell of a paging grid: its text, and for a link cell the link itself, kept as typed JSON so
 * the cell can be parcelled to the grid item details and the link rebuilt there.
 */
public class ParcelableColumnValue implements Parcelable {

  /** What the cell shows. */
  public enum ColumnType {
    BLANK,
    STRING,
    LINK,
    DOCUMENT,
    DYNAMIC_LINK,
    IMAGE
  }

  private final ColumnType type;
  private final String label;
  /** The cell's text value, or a document link's download address. */
  private final String data;
  private final String dataJson;
  private final String componentId;

  public ParcelableColumnValue(ColumnType type, String label, String data) {
    this(type, label, data, null, null);
  }

  /** A document link cell, downloading from the address the template gives. */
  public ParcelableColumnValue(String label, DocumentDownloadLink link,
      DocumentLinkUriTemplate documentLinkTemplate, TypeService typeService) {
    this(ColumnType.DOCUMENT, label,
        documentLinkTemplate == null ? null : documentLinkTemplate.getDocumentUrl(link),
        toJson(link, typeService), null);
  }

  /** A dynamic link cell: tapping it saves the link's value for the component. */
  public ParcelableColumnValue(ColumnType type, DynamicLink link, String label, String componentId,
      TypeService typeService) {
    this(type, label, label, toJson(link, typeService), componentId);
  }

  /** A cell linking to what the CDT names: a record, a task, a web page... */
  public ParcelableColumnValue(String label, AbstractCdt link, TypeService typeService) {
    this(ColumnType.LINK, label, label, toJson(link, typeService), null);
  }

  protected ParcelableColumnValue(ColumnType type, String label, String data, String dataJson,
      String componentId) {
    this.type = type;
    this.label = label;
    this.data = data;
    this.dataJson = dataJson;
    this.componentId = componentId;
  }

  protected ParcelableColumnValue(Parcel in) {
    this(ColumnType.valueOf(in.readString()), in.readString(), in.readString(), in.readString(),
        in.readString());
  }

  private static String toJson(AbstractCdt cdt, TypeService typeService) {
    return cdt == null ? null
        : JsonConverter.toJson(cdt.toTypedValue(), JsonContextCreator.create(typeService));
  }

  /** The cell's link rebuilt with the session's types; null for a cell without one. */
  public Component getDataObj(SessionManager session) {
    if (dataJson == null) {
      return null;
    }
    final TypeService typeService = session.getTypeService();
    return CdtModelFactory.create(Utils.getIsTypedValue(
        JsonConverter.fromJson(dataJson, JsonContextCreator.create(typeService)), typeService), typeService);
  }

  public String getLabel() {
    return label;
  }

  public String getData() {
    return data;
  }

  public String getComponentId() {
    return componentId;
  }

  public boolean isLink() {
    return type == ColumnType.LINK;
  }

  public boolean isDocument() {
    return type == ColumnType.DOCUMENT;
  }

  public boolean isDynamicLink() {
    return type == ColumnType.DYNAMIC_LINK;
  }

  public boolean isImage() {
    return type == ColumnType.IMAGE;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type.name());
    dest.writeString(label);
    dest.writeString(data);
    dest.writeString(dataJson);
    dest.writeString(componentId);
  }

  public static final Parcelable.Creator<ParcelableColumnValue> CREATOR = new Parcelable.Creator<ParcelableColumnValue>() {
    @Override
    public ParcelableColumnValue createFromParcel(Parcel source) {
      final int start = source.dataPosition();
      final boolean image = ColumnType.IMAGE.name().equals(source.readString());
      source.setDataPosition(start);
      return image ? new ImageColumnValue(source) : new ParcelableColumnValue(source);
    }

    @Override
    public ParcelableColumnValue[] newArray(int size) {
      return new ParcelableColumnValue[size];
    }
  };
}
