/*
 * Wraps the UI config record of an offline form, parsed from JSON or given as a value, and answers
 * the previous-config questions from its fields: uuid, updates, links and context. Field reads go
 * through one helper that turns null values into Java null and strips any variant wrapper. The
 * context is fixed at construction, and a separately given original context wins over the config's
 * own context field. The update link is found by scanning the links for an attributes record whose
 * rel is update.
 */
package com.torneno.environments.client.sail;

import com.torneno.core.data.Record;
import com.torneno.core.expr.fn.ref.Devariant;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.expr.portable.json.JsonContext;
import com.torneno.core.expr.portable.json.JsonConverter;
import com.torneno.sail.ContextContainer;
import com.torneno.sail.contracts.SailI18NInfo;
import com.torneno.sail.contracts.SailPreviousUiConfig;

/**
 * A UI config of an offline form to be reevaluated: {"#t":"UiConfig", "updates", "uuid",
 * "context", "links"...}. A context kept from an earlier session replaces the config's own.
 */
public class OfflineReevaluationPreviousUiConfig implements SailPreviousUiConfig {

  private static final String UPDATE_REL = "update";

  private final Record uiConfig;
  private final SailI18NInfo i18nInfo;
  private final Value context;

  public OfflineReevaluationPreviousUiConfig(String uiConfigJson, JsonContext jsonContext, SailI18NInfo i18nInfo,
      String originalContextJson) {
    // A null or empty context string counts as no original context, so the config's own context
    // field is used instead.
    this(JsonConverter.fromJson(uiConfigJson, jsonContext), i18nInfo,
        originalContextJson == null || originalContextJson.isEmpty() ? null : JsonConverter.fromJson(originalContextJson, jsonContext));
  }

  public OfflineReevaluationPreviousUiConfig(Value uiConfig, SailI18NInfo i18nInfo, Value originalContext) {
    // The config value must hold a Record, and any other value fails here with a
    // ClassCastException.
    this.uiConfig = (Record) uiConfig.getValue();
    this.i18nInfo = i18nInfo;
    // Chosen once here. getContext and getOfflineContextContainer both return this value instead
    // of reading the field again.
    this.context = originalContext != null ? originalContext : field("context");
  }

  private Value field(String name) {
    Value value = uiConfig.getValue(name);
    // Null values become Java null, so callers can test the result with ==. Other values come back
    // with their variant wrapper removed.
    return Value.isNull(value) ? null : Devariant.devariant(value);
  }

  @Override
  public Value getContext() {
    return context;
  }

  public ContextContainer getOfflineContextContainer() {
    return ContextContainer.of(context);
  }

  @Override
  public String getUuid() {
    Value uuid = field("uuid");
    // The uuid is returned in its string form, or null when the field is null.
    return uuid == null ? null : uuid.toString();
  }

  @Override
  public SailI18NInfo getSailI18nInfo() {
    return i18nInfo;
  }

  @Override
  public Value getUpdates() {
    return field("updates");
  }

  /**
   * The href of the config's link with rel "update", or null.
   */
  public String getUpdateLink() {
    Value links = field("links");
    if (links == null) {
      return null;
    }
    // The links field is read as an array of Record objects, and links without attributes are
    // skipped. The first link whose rel equals update wins. For example, links with rels self and
    // then update give the second link's href.
    for (Object link : (Object[]) links.getValue()) {
      Value attributes = ((Record) link).getValue("@attributes");
      if (Value.isNull(attributes)) {
        continue;
      }
      Record attributeRecord = (Record) Devariant.devariant(attributes).getValue();
      Value rel = attributeRecord.getValue("rel");
      if (!Value.isNull(rel) && UPDATE_REL.equals(rel.toString())) {
        return attributeRecord.getValue("href").toString();
      }
    }
    return null;
  }

}
