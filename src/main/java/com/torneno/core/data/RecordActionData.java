/*
 * Holds the data of one record action, built only through its nested Builder. The private
 * constructor copies each of the builder's fields once into final fields, and the getters return
 * those fields. The builder starts the three ids at -1 to mean unset, the strings at null and the
 * booleans at false. Its setters return the builder for chaining. Each build() takes a fresh
 * snapshot, so changing the builder later does not touch actions already built.
 */
package com.torneno.core.data;

/**
 * The data of a record action that a {@code RecordAction} reference shows: its process model,
 * title, description, icon and where it is offered. Ids of -1 mean unset.
 */
public final class RecordActionData {
  private final String referenceKey;
  private final String recordTypeName;
  private final String visibilityExpr;
  /**
   * -1 when the builder never set a process model id.
   */
  private final long processModelId;
  private final String processModelUuid;
  private final String processModelName;
  private final String processModelDescription;
  private final String titleSource;
  private final String title;
  private final String iconId;
  private final String description;
  private final String descriptionSource;
  private final String recordTypeUrlStub;
  private final String opaqueRelatedActionId;
  /**
   * -1 unless the builder's id setter was called.
   */
  private final long id;
  /**
   * The two flags default to false when the builder leaves them unset.
   */
  private final boolean isRelatedAction;
  private final boolean isProcessModelVisible;
  /**
   * -1 when no record type id was given; the uuid and name beside it stay null.
   */
  private final long recordTypeId;
  private final String recordTypeUuid;
  private final String dialogSize;
  private final String securityType;

  /**
   * Private, so the builder is the only way to make an instance. Each value is copied here, which
   * ties the instance to the builder's state at the time build() is called.
   */
  private RecordActionData(Builder builder) {
    this.referenceKey = builder.referenceKey;
    this.recordTypeName = builder.recordTypeName;
    this.visibilityExpr = builder.visibilityExpr;
    this.processModelId = builder.processModelId;
    this.processModelUuid = builder.processModelUuid;
    this.processModelName = builder.processModelName;
    this.processModelDescription = builder.processModelDescription;
    this.titleSource = builder.titleSource;
    this.title = builder.title;
    this.iconId = builder.iconId;
    this.description = builder.description;
    this.descriptionSource = builder.descriptionSource;
    this.recordTypeUrlStub = builder.recordTypeUrlStub;
    this.opaqueRelatedActionId = builder.opaqueRelatedActionId;
    this.id = builder.id;
    this.isRelatedAction = builder.isRelatedAction;
    this.isProcessModelVisible = builder.isProcessModelVisible;
    this.recordTypeId = builder.recordTypeId;
    this.recordTypeUuid = builder.recordTypeUuid;
    this.dialogSize = builder.dialogSize;
    this.securityType = builder.securityType;
  }

  /**
   * Each call returns an independent builder with every field at its default.
   */
  public static Builder builder() {
    return new Builder();
  }

  public String getReferenceKey() {
    return referenceKey;
  }

  public String getRecordTypeName() {
    return recordTypeName;
  }

  public String getVisibilityExpr() {
    return visibilityExpr;
  }

  public long getProcessModelId() {
    return processModelId;
  }

  public String getProcessModelUuid() {
    return processModelUuid;
  }

  public String getProcessModelName() {
    return processModelName;
  }

  public String getProcessModelDescription() {
    return processModelDescription;
  }

  public String getTitleSource() {
    return titleSource;
  }

  public String getTitle() {
    return title;
  }

  public String getIconId() {
    return iconId;
  }

  public String getDescription() {
    return description;
  }

  public String getDescriptionSource() {
    return descriptionSource;
  }

  public String getRecordTypeUrlStub() {
    return recordTypeUrlStub;
  }

  public String getOpaqueRelatedActionId() {
    return opaqueRelatedActionId;
  }

  public long getId() {
    return id;
  }

  public boolean isRelatedAction() {
    return isRelatedAction;
  }

  public boolean isProcessModelVisible() {
    return isProcessModelVisible;
  }

  public long getRecordTypeId() {
    return recordTypeId;
  }

  public String getRecordTypeUuid() {
    return recordTypeUuid;
  }

  public String getDialogSize() {
    return dialogSize;
  }

  public String getSecurityType() {
    return securityType;
  }

  public static final class Builder {
    private String referenceKey;
    private String recordTypeName;
    private String visibilityExpr;
    /**
     * Starts at the unset marker -1 rather than 0, so a caller can tell an unset id from a real id
     * of 0.
     */
    private long processModelId = -1;
    private String processModelUuid;
    private String processModelName;
    private String processModelDescription;
    private String titleSource;
    private String title;
    private String iconId;
    private String description;
    private String descriptionSource;
    private String recordTypeUrlStub;
    private String opaqueRelatedActionId;
    /**
     * Same unset marker as processModelId.
     */
    private long id = -1;
    private boolean isRelatedAction;
    private boolean isProcessModelVisible;
    /**
     * The third id that defaults to -1; every other field defaults to null or false.
     */
    private long recordTypeId = -1;
    private String recordTypeUuid;
    private String dialogSize;
    private String securityType;

    /**
     * Private, so builders come only from RecordActionData.builder().
     */
    private Builder() {
    }

    /**
     * Can be called more than once; each call makes a new instance from the current values, and
     * the two instances share no mutable state.
     */
    public RecordActionData build() {
      return new RecordActionData(this);
    }

    /**
     * Like every setter below, this overwrites the field and returns this builder, so calls can be
     * chained and the last call for a field wins.
     */
    public Builder referenceKey(String referenceKey) {
      this.referenceKey = referenceKey;
      return this;
    }

    public Builder recordTypeName(String recordTypeName) {
      this.recordTypeName = recordTypeName;
      return this;
    }

    public Builder visibilityExpr(String visibilityExpr) {
      this.visibilityExpr = visibilityExpr;
      return this;
    }

    /**
     * Passing -1 sets the id back to unset.
     */
    public Builder processModelId(long processModelId) {
      this.processModelId = processModelId;
      return this;
    }

    public Builder processModelUuid(String processModelUuid) {
      this.processModelUuid = processModelUuid;
      return this;
    }

    public Builder processModelName(String processModelName) {
      this.processModelName = processModelName;
      return this;
    }

    public Builder processModelDescription(String processModelDescription) {
      this.processModelDescription = processModelDescription;
      return this;
    }

    public Builder titleSource(String titleSource) {
      this.titleSource = titleSource;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder iconId(String iconId) {
      this.iconId = iconId;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder descriptionSource(String descriptionSource) {
      this.descriptionSource = descriptionSource;
      return this;
    }

    public Builder recordTypeUrlStub(String recordTypeUrlStub) {
      this.recordTypeUrlStub = recordTypeUrlStub;
      return this;
    }

    public Builder opaqueRelatedActionId(String opaqueRelatedActionId) {
      this.opaqueRelatedActionId = opaqueRelatedActionId;
      return this;
    }

    /**
     * Passing -1 sets the id back to unset.
     */
    public Builder id(long id) {
      this.id = id;
      return this;
    }

    /**
     * Leaving this uncalled keeps false.
     */
    public Builder isRelatedAction(boolean isRelatedAction) {
      this.isRelatedAction = isRelatedAction;
      return this;
    }

    public Builder isProcessModelVisible(boolean isProcessModelVisible) {
      this.isProcessModelVisible = isProcessModelVisible;
      return this;
    }

    /**
     * Passing -1 sets the id back to unset.
     */
    public Builder recordTypeId(long recordTypeId) {
      this.recordTypeId = recordTypeId;
      return this;
    }

    public Builder recordTypeUuid(String recordTypeUuid) {
      this.recordTypeUuid = recordTypeUuid;
      return this;
    }

    public Builder dialogSize(String dialogSize) {
      this.dialogSize = dialogSize;
      return this;
    }

    /**
     * Null is stored as given; no setter checks its argument.
     */
    public Builder securityType(String securityType) {
      this.securityType = securityType;
      return this;
    }
  }
}
