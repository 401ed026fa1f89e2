package com.torneno.type.cdt;
import com.torneno.suiteapi.type.TypedValue;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;
import com.google.common.collect.ImmutableMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Maps a value's datatype to the CDT class that wraps it. Every create overload funnels into the
 * IsTypedValue form, so lookup and property handling live in one place. The class is final and its
 * only state is the registry.
 */
public final class CdtModelFactory {

  /**
   * Registry from qualified type name to builder, filled once during class initialisation.
   * ImmutableMap.copyOf rejects null keys and values, so a null in the initial map makes class
   * loading fail. After that, the map cannot be changed, and concurrent lookups in create need no
   * locking.
   */
  static final ImmutableMap<QName, CdtBuilder> cdtsByQName =
      ImmutableMap.copyOf(initializeQNameCache());

  /**
   * Builds the CDT registered for the value's type and applies the given properties to it.
   * Keys under "%40attributes.%40anyAttribute." become foreign attributes. Returns the value
   * itself when no CDT is registered for its type.
   */
  public static <T> T create(final IsTypedValue val, final ExtendedDataTypeProvider edtp, Map<String, Object> properties) {
    // The lookup uses the datatype's qualified name. QName equality compares the namespace URI and
    // local part but not the prefix, so types that differ only in prefix resolve to the same
    // builder.
    final QName qn = val.datatype().getQualifiedName();
    Object cdt;
    // A null builder means the type is not registered, and that is handled by the else branch, not
    // treated as an error.
    CdtBuilder builder = cdtsByQName.get(qn);
    if (builder != null) {
      // A fresh CDT is built on every call; nothing is cached per value. The shown builders all
      // return AbstractCdt, which is what the casts in the loop below rely on.
      cdt = builder.buildCdt(val, edtp);
      // A null map means build only. The two-argument overloads always pass null here.
      if (properties != null) {
        // Properties are applied in the map's iteration order. If two keys set overlapping state,
        // the result depends on that order.
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
          String key = entry.getKey();
          Object value = entry.getValue();
          // Keys with this prefix do not go through setProperty. The rest of the key becomes a
          // foreign attribute whose QName has no namespace, and its value is cast to String, so a
          // non-String value here throws ClassCastException. A key that is exactly the prefix
          // produces an attribute with an empty local name.
          if (key.startsWith("%40attributes.%40anyAttribute.")) {
            // The 30 is the length of "%40attributes.%40anyAttribute." (14 characters for
            // "%40attributes." plus 16 for "%40anyAttribute."). Because the startsWith check above
            // has passed, indexOf returns 0, so this always strips exactly the prefix. For
            // example, "%40attributes.%40anyAttribute.align" leaves "align". If the prefix literal
            // is changed, this offset must change with it.
            key = key.substring(key.indexOf("%40attributes.%40anyAttribute.") + 30);
            ((AbstractCdt) cdt).getForeignAttributes().put(new QName(key), (String) value);
          } else {
            ((AbstractCdt) cdt).setProperty(key, value);
          }
        }
      }
    } else {
      // No builder is registered for this qualified name, so the input is returned unchanged and
      // any properties passed in are silently ignored.
      cdt = val;
    }
    // This cast is unchecked because T is erased. A caller asking for the wrong type gets a
    // ClassCastException where it assigns the result, not here. When no builder matched, the
    // result is the input value itself, so callers must not assume the result is a CDT.
    return (T) cdt;
  }

  /**
   * Builds without applying any properties.
   */
  public static <T> T create(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
    return create(val, edtp, null);
  }

  /**
   * The TypedValue is wrapped in an IsTypedValueAdapter so it can use the same lookup. If the type
   * is not registered, the object returned is that adapter, not the TypedValue that was passed in.
   */
  public static <T> T create(TypedValue val, ExtendedDataTypeProvider edtp) {
    IsTypedValue isVal = new IsTypedValueAdapter(val, edtp);
    return create(isVal, edtp, null);
  }

  /**
   * Same wrapping as the overload above, with properties applied after the CDT is built. For an
   * unregistered type, the properties are ignored and the adapter is returned.
   */
  public static <T> T create(TypedValue val, ExtendedDataTypeProvider edtp, Map<String, Object> properties) {
    IsTypedValue isVal = new IsTypedValueAdapter(val, edtp);
    return create(isVal, edtp, properties);
  }

  /**
   * Each builder below only calls one CDT constructor with the value and provider, and adds no
   * state of its own. A builder does nothing until it is placed in the registry under its type's
   * qualified name; create only reaches builders found in that map.
   */
  private static final class LoadingStateWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      // The value and provider are passed straight to the constructor; any validation of the
      // value's type is left to the CDT class.
      return new LoadingStateWidget(val, edtp);
    }
  }

  private static final class RecordQueryDetailsDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new RecordQueryDetailsDto(val, edtp);
    }
  }

  private static final class TranslationStringPreviewLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationStringPreviewLink(val, edtp);
    }
  }

  private static final class TranslationStringVariableDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationStringVariableDto(val, edtp);
    }
  }

  private static final class TranslationStringDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationStringDto(val, edtp);
    }
  }

  private static final class TranslatedTextDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslatedTextDto(val, edtp);
    }
  }

  private static final class TranslationSetDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationSetDto(val, edtp);
    }
  }

  private static final class TranslationLocaleDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TranslationLocaleDto(val, edtp);
    }
  }

  private static final class XrayComponentSelectionManagerBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new XrayComponentSelectionManager(val, edtp);
    }
  }

  private static final class WsResultBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WsResult(val, edtp);
    }
  }

  private static final class WorldStateBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WorldState(val, edtp);
    }
  }

  private static final class WebRedirectBaseUrlBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebRedirectBaseUrl(val, edtp);
    }
  }

  private static final class WebContentWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebContentWidget(val, edtp);
    }
  }

  private static final class WebApiResponseBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiResponse(val, edtp);
    }
  }

  private static final class WebApiRequestAutosuggestBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiRequestAutosuggest(val, edtp);
    }
  }

  private static final class WebApiRequestBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiRequest(val, edtp);
    }
  }

  private static final class WebApiDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiDto(val, edtp);
    }
  }

  private static final class WebApiDesignerAppLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new WebApiDesignerAppLayout(val, edtp);
    }
  }

  private static final class VideoGroupBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new VideoGroup(val, edtp);
    }
  }

  private static final class VideoFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new VideoField(val, edtp);
    }
  }

  private static final class ValidationMessageBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ValidationMessage(val, edtp);
    }
  }

  private static final class UserProfileBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserProfile(val, edtp);
    }
  }

  private static final class UserSummaryLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserSummaryLayout(val, edtp);
    }
  }

  private static final class UserProfileLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserProfileLayout(val, edtp);
    }
  }

  private static final class UserObjectEditDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserObjectEditDto(val, edtp);
    }
  }

  private static final class UserCardBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UserCard(val, edtp);
    }
  }

  private static final class UnsupportedBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new Unsupported(val, edtp);
    }
  }

  private static final class UnderlineTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UnderlineText(val, edtp);
    }
  }

  private static final class UiObjectPreviewCardBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UiObjectPreviewCard(val, edtp);
    }
  }

  private static final class UiComponentsDeltaBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UiComponentsDelta(val, edtp);
    }
  }

  private static final class UiContainerBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UiContainer(val, edtp);
    }
  }

  private static final class TypefaceBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new Typeface(val, edtp);
    }
  }

  private static final class UiConfigBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new UiConfig(val, edtp);
    }
  }

  private static final class ToolbarLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ToolbarLayout(val, edtp);
    }
  }

  private static final class ToggleWidgetLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ToggleWidgetLayout(val, edtp);
    }
  }

  private static final class ToggleWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ToggleWidget(val, edtp);
    }
  }

  private static final class TitleTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TitleText(val, edtp);
    }
  }

  private static final class TimelineSkeletonBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimelineSkeleton(val, edtp);
    }
  }

  private static final class TimelineItemBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimelineItem(val, edtp);
    }
  }

  private static final class TimelineWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimelineWidget(val, edtp);
    }
  }

  private static final class TimeFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimeField(val, edtp);
    }
  }

  private static final class TimeWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimeWidget(val, edtp);
    }
  }

  private static final class TimestampWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TimestampWidget(val, edtp);
    }
  }

  private static final class ThirdPartyOAuthProviderConfigDtoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ThirdPartyOAuthProviderConfigDto(val, edtp);
    }
  }

  private static final class ThemedLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new ThemedLayout(val, edtp);
    }
  }

  private static final class TextWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TextWidget(val, edtp);
    }
  }

  private static final class TextFieldBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TextField(val, edtp);
    }
  }

  private static final class TestRunResultInternalBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TestRunResultInternal(val, edtp);
    }
  }

  private static final class TestRunResultBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TestRunResult(val, edtp);
    }
  }

  private static final class TestCaseResultInternalBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TestCaseResultInternal(val, edtp);
    }
  }

  private static final class TestCaseResultBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TestCaseResult(val, edtp);
    }
  }

  private static final class TempoTasksTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoTasksTabLink(val, edtp);
    }
  }

  private static final class TempoSocialTaskLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSocialTaskLink(val, edtp);
    }
  }

  private static final class TempoReportsTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoReportsTabLink(val, edtp);
    }
  }

  private static final class TempoReportLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoReportLink(val, edtp);
    }
  }

  private static final class TempoRecordTypeLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoRecordTypeLink(val, edtp);
    }
  }

  private static final class TempoRecordsTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoRecordsTabLink(val, edtp);
    }
  }

  private static final class TempoNewsTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoNewsTabLink(val, edtp);
    }
  }

  private static final class TempoNewsEntryLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoNewsEntryLink(val, edtp);
    }
  }

  private static final class TempoActionsTabLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoActionsTabLink(val, edtp);
    }
  }

  private static final class TempoActionLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoActionLink(val, edtp);
    }
  }

  private static final class TempoSiteMenuTabBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSiteMenuTab(val, edtp);
    }
  }

  private static final class TempoSiteHeaderLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSiteHeaderLayout(val, edtp);
    }
  }

  private static final class TempoSettingsEmbeddedPageBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSettingsEmbeddedPage(val, edtp);
    }
  }

  private static final class TempoSettingsIdentifierBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSettingsIdentifier(val, edtp);
    }
  }

  private static final class TempoSettingsLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TempoSettingsLink(val, edtp);
    }
  }

  private static final class TaskFormLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TaskFormLayout(val, edtp);
    }
  }

  private static final class TagItemBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TagItem(val, edtp);
    }
  }

  private static final class TagGroupBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TagGroup(val, edtp);
    }
  }

  private static final class TabButtonGroupBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TabButtonGroup(val, edtp);
    }
  }

  private static final class TabButtonWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new TabButtonWidget(val, edtp);
    }
  }

  private static final class StrongTextBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new StrongText(val, edtp);
    }
  }

  private static final class StartProcessLinkBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new StartProcessLink(val, edtp);
    }
  }

  private static final class StackedBarChartSeriesBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new StackedBarChartSeries(val, edtp);
    }
  }

  private static final class StackedBarChartBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new StackedBarChart(val, edtp);
    }
  }

  private static final class SpyConfigBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SpyConfig(val, edtp);
    }
  }

  private static final class SplitPaneLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SplitPaneLayout(val, edtp);
    }
  }

  private static final class SplitContentLayoutBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SplitContentLayout(val, edtp);
    }
  }

  private static final class SpinnerWidgetBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SpinnerWidget(val, edtp);
    }
  }

  private static final class SortInfoBuilder implements CdtBuilder {

    @Override
    public AbstractCdt buildCdt(final IsTypedValue val, final ExtendedDataTypeProvider edtp) {
      return new SortInfo(val, edtp);
    }
  }

}
