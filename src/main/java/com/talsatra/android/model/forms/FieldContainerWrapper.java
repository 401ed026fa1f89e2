/*
 * Turns a server response, given as JSON text or as an already parsed typed value, into the
 * container the form screens read. The JSON overload only parses, with a context built from the
 * type service, and passes the result to the typed-value overload, which does all the work. The
 * typed-value overload unwraps a Form to reach its configuration, reads the links for the two
 * flags, and builds the dynamic interface only when the configuration has a ui.
 */
package com.talsatra.android.model.forms;

import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.UiConfigLinks;
import com.talsatra.android.Utils;
import com.talsatra.android.service.TypeService;
import com.talsatra.uri.UriTemplateProvider;
import com.torneno.core.expr.portable.cdt.FormType;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.cdt.CdtModelFactory;
import com.torneno.type.cdt.Form;
import com.torneno.type.cdt.UiConfig;
import com.torneno.type.json.JsonContextCreator;
import com.torneno.type.json.JsonConverter;

/**
 * A SAIL response read as a typed value: a UiConfig, alone or inside a Form that gives its title
 * and type. Its "next" link tells a completed submission or a discarded task; otherwise its ui
 * becomes a {@link DynamicUserInterface}. A UiConfig without a ui holds no form.
 */
public class FieldContainerWrapper extends AbstractContainerWrapper {
  private final DynamicUserInterface dynamicUi;
  private final boolean submissionComplete;
  private final boolean taskDiscarded;

  private FieldContainerWrapper(DynamicUserInterface dynamicUi, boolean submissionComplete,
      boolean taskDiscarded) {
    this.dynamicUi = dynamicUi;
    this.submissionComplete = submissionComplete;
    this.taskDiscarded = taskDiscarded;
  }

  public static FieldContainerWrapper create(String sailUi, ComponentCreatorFactory factory,
      UriTemplateProvider uriTemplateProvider, TypeService typeService,
      DeviceAttributes deviceAttributes) {
    return create(JsonConverter.fromJson(sailUi, JsonContextCreator.create(typeService)), factory,
        uriTemplateProvider, typeService, deviceAttributes);
  }

  public static FieldContainerWrapper create(TypedValue typedValue, ComponentCreatorFactory factory,
      UriTemplateProvider uriTemplateProvider, TypeService typeService,
      DeviceAttributes deviceAttributes) {
    // The CDT factory builds a model object from the value after Utils.getIsTypedValue, so model
    // can be any CDT class; only Form and UiConfig are handled below.
    Object model = CdtModelFactory.create(Utils.getIsTypedValue(typedValue, typeService), typeService);
    String title = null;
    FormType formType = null;
    // Stays the whole value unless a Form wraps a UiConfig; in that case the dynamic interface
    // gets the UiConfig's own typed value, not the Form's.
    TypedValue uiConfigValue = typedValue;
    if (model instanceof Form) {
      final Form form = (Form) model;
      title = form.getTitle();
      formType = form.getType();
      model = form.getFormConfiguration();
      if (model instanceof UiConfig) {
        final UiConfig config = (UiConfig) model;
        uiConfigValue = new TypedValue(config.datatype().getId(), config.toTypedValue_Value());
      }
    }
    // Anything else, including a Form whose configuration is not a UiConfig, gives a wrapper with
    // no ui and both flags false.
    if (!(model instanceof UiConfig)) {
      return new FieldContainerWrapper(null, false, false);
    }
    final UiConfig uiConfig = (UiConfig) model;
    final UiConfigLinks links = new UiConfigLinks(uiConfig);
    final Object ui = uiConfig.getUi();
    final DynamicUserInterface dynamicUi = ui == null ? null
        : new DynamicUserInterface(uiConfigValue, ui, links, title, formType, typeService, factory,
            uriTemplateProvider, deviceAttributes);
    // The flags come from the links even when ui is null, so a finished submission or discarded
    // task is still reported with no form to show.
    return new FieldContainerWrapper(dynamicUi, links.isSubmissionCompleted(), links.isTaskDiscarded());
  }

  @Override
  public DynamicUserInterface getDynamicUi() {
    return dynamicUi;
  }

  @Override
  public boolean isSubmissionComplete() {
    return submissionComplete;
  }

  @Override
  public boolean isTaskDiscarded() {
    return taskDiscarded;
  }
}
