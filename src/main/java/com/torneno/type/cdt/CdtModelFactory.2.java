package com.torneno.type.cdt;

import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/**
 * Creates CDT models. Each private nested builder class implements CdtBuilder
 * and creates one specific CDT model from a typed value and a data type provider.
 */
public final class CdtModelFactory {

    /**
     * Every builder here follows one pattern. It has no fields, so a single instance can serve any
     * number of calls. Each call builds a new model from the two arguments exactly as given.
     * Nothing is checked or converted first, so what happens on a null typed value or a null
     * provider depends only on the model's constructor.
     */
    private static final class SmallTextBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            // The return type is AbstractCdt, so the model class has to extend it for this line to
            // compile. The caller gets the model through that type and has to cast it to reach
            // anything specific to the model.
            return new SmallText(tv, edtp);
        }
    }

    /**
     * The typed value comes first and the provider second, matching the constructor's parameter
     * order. Every builder in this factory passes them in that same order.
     */
    private static final class SlidingDoorLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SlidingDoorLayout(tv, edtp);
        }
    }

    private static final class SizedTextBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SizedText(tv, edtp);
        }
    }

    private static final class SiteTemplateBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteTemplate(tv, edtp);
        }
    }

    private static final class SitePreviewPageBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePreviewPage(tv, edtp);
        }
    }

    private static final class SitePreviewBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePreview(tv, edtp);
        }
    }

    private static final class SitePageLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePageLink(tv, edtp);
        }
    }

    private static final class SitePageNameEvalDataBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePageNameEvalData(tv, edtp);
        }
    }

    private static final class SitePageTemplateBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePageTemplate(tv, edtp);
        }
    }

    private static final class SitePageInputBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePageInput(tv, edtp);
        }
    }

    private static final class SitePageBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SitePage(tv, edtp);
        }
    }

    private static final class SiteMenuTabBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteMenuTab(tv, edtp);
        }
    }

    private static final class SiteLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteLink(tv, edtp);
        }
    }

    private static final class SiteInterfaceLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteInterfaceLink(tv, edtp);
        }
    }

    private static final class SiteHeaderLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SiteHeaderLayout(tv, edtp);
        }
    }

    private static final class SailDndMenuItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailDndMenuItem(tv, edtp);
        }
    }

    private static final class SailDndManagerBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailDndManager(tv, edtp);
        }
    }

    /**
     * This builder and SiteBuilder below create two different model classes. Both results are
     * AbstractCdt, so picking the wrong builder still compiles and only shows up as the wrong
     * model type at run time.
     */
    private static final class ReactSiteBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new ReactSite(tv, edtp);
        }
    }

    /**
     * Creates a Site model, not a ReactSite. Keep this distinct from the builder above when
     * mapping types to builders.
     */
    private static final class SiteBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Site(tv, edtp);
        }
    }

    private static final class LabelCountBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new LabelCount(tv, edtp);
        }
    }

    /**
     * This creates the Choice model. SingleFilterFieldBuilder below creates the field model
     * itself. The two builders are not interchangeable, even though both return AbstractCdt.
     */
    private static final class SingleFilterFieldChoiceBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SingleFilterFieldChoice(tv, edtp);
        }
    }

    private static final class SingleFilterFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SingleFilterField(tv, edtp);
        }
    }

    private static final class SignatureWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SignatureWidget(tv, edtp);
        }
    }

    private static final class SideBySideItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SideBySideItem(tv, edtp);
        }
    }

    private static final class SideBySideGroupBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SideBySideGroup(tv, edtp);
        }
    }

    /**
     * The SequentialPicker builders that follow each create a different model. None of them
     * delegates to another, so adding a new SequentialPicker model needs its own builder class
     * here.
     */
    private static final class SequentialPickerTokenCategoryBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerTokenCategory(tv, edtp);
        }
    }

    private static final class SequentialPickerTokenBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerToken(tv, edtp);
        }
    }

    private static final class SequentialPickerStateBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerState(tv, edtp);
        }
    }

    private static final class SequentialPickerRuleBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerRule(tv, edtp);
        }
    }

    private static final class SequentialPickerLevelBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerLevel(tv, edtp);
        }
    }

    private static final class SequentialPickerDebugValueBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerDebugValue(tv, edtp);
        }
    }

    private static final class SequentialPickerContextItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerContextItem(tv, edtp);
        }
    }

    private static final class SequentialPickerConditionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SequentialPickerCondition(tv, edtp);
        }
    }

    private static final class SelfServiceAnalyticsDashboardItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelfServiceAnalyticsDashboardItem(tv, edtp);
        }
    }

    private static final class SelfServiceAnalyticsDashboardRowBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelfServiceAnalyticsDashboardRow(tv, edtp);
        }
    }

    private static final class SelfServiceAnalyticsSupportedComponentBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelfServiceAnalyticsSupportedComponent(tv, edtp);
        }
    }

    /**
     * SsaDashboardCfgDto and SsaReportCfgDto, in the next builder, are separate models. A mix-up
     * between them compiles cleanly because both builders share one interface.
     */
    private static final class SsaDashboardCfgDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SsaDashboardCfgDto(tv, edtp);
        }
    }

    private static final class SsaReportCfgDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SsaReportCfgDto(tv, edtp);
        }
    }

    /**
     * SelectionChoice and Selection, in the next builder, are separate models. Each name maps to
     * exactly one constructor.
     */
    private static final class SelectionChoiceBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelectionChoice(tv, edtp);
        }
    }

    private static final class SelectionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Selection(tv, edtp);
        }
    }

    private static final class SelectableTreeBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelectableTree(tv, edtp);
        }
    }

    private static final class SelectableLinkListFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelectableLinkListField(tv, edtp);
        }
    }

    private static final class SelectableItemListFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SelectableItemListField(tv, edtp);
        }
    }

    /**
     * This builder creates SectionLayout2. SectionLayoutBuilder, next, creates SectionLayout. The
     * suffix is part of the class name, and the two builders must not be merged or swapped.
     */
    private static final class SectionLayout2Builder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SectionLayout2(tv, edtp);
        }
    }

    /**
     * Creates the unsuffixed SectionLayout model. It is kept apart from the SectionLayout2 builder
     * above.
     */
    private static final class SectionLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SectionLayout(tv, edtp);
        }
    }

    private static final class SecurityConfigurationBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SecurityConfiguration(tv, edtp);
        }
    }

    private static final class SecondaryTextBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SecondaryText(tv, edtp);
        }
    }

    /**
     * SearchBoxWidget, SearchBox and Search, in the next two builders, are three different models.
     * Each builder creates only its own.
     */
    private static final class SearchBoxWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SearchBoxWidget(tv, edtp);
        }
    }

    private static final class SearchBoxBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SearchBox(tv, edtp);
        }
    }

    private static final class SearchBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Search(tv, edtp);
        }
    }

    /**
     * ScsField is used here as it is named, and this builder does nothing beyond calling its
     * constructor.
     */
    private static final class ScsFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new ScsField(tv, edtp);
        }
    }

    private static final class ScoreboardBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Scoreboard(tv, edtp);
        }
    }

    /**
     * ScatterChart and ScatterChartSeries, next, are built by separate builders. Creating the
     * chart here does not create its series.
     */
    private static final class ScatterChartBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new ScatterChart(tv, edtp);
        }
    }

    private static final class ScatterChartSeriesBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new ScatterChartSeries(tv, edtp);
        }
    }

    private static final class SaveRequestBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SaveRequest(tv, edtp);
        }
    }

    /**
     * The SailTest builders below and the RuleTest builders further down create different models
     * with parallel names, such as SailTestConfig and RuleTestConfig. Each builder is tied to its
     * own class.
     */
    private static final class SailTestUpdateBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailTestUpdate(tv, edtp);
        }
    }

    private static final class SailTestStepBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailTestStep(tv, edtp);
        }
    }

    private static final class SailTestConfigBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailTestConfig(tv, edtp);
        }
    }

    private static final class SailTestCaseBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailTestCase(tv, edtp);
        }
    }

    private static final class SailEventManagerBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SailEventManager(tv, edtp);
        }
    }

    /**
     * SafeVideoWidget and SafeVideo, next, are separate models. The same split holds for
     * SafeImageWidget and SafeImage below.
     */
    private static final class SafeVideoWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeVideoWidget(tv, edtp);
        }
    }

    private static final class SafeVideoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeVideo(tv, edtp);
        }
    }

    private static final class SafeLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeLink(tv, edtp);
        }
    }

    /**
     * Creates the widget model. The plain SafeImage model comes from the next builder.
     */
    private static final class SafeImageWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeImageWidget(tv, edtp);
        }
    }

    private static final class SafeImageBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new SafeImage(tv, edtp);
        }
    }

    /**
     * RuleTestResult, RuleTestFailureDetails and RuleTestFailure are three separate models, each
     * with its own builder. Building a result here does not build its failures.
     */
    private static final class RuleTestResultBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestResult(tv, edtp);
        }
    }

    private static final class RuleTestFailureDetailsBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestFailureDetails(tv, edtp);
        }
    }

    private static final class RuleTestFailureBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestFailure(tv, edtp);
        }
    }

    private static final class RuleTestExpectedOutputBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestExpectedOutput(tv, edtp);
        }
    }

    private static final class RuleTestConfigBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestConfig(tv, edtp);
        }
    }

    private static final class RuleTestCaseBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestCase(tv, edtp);
        }
    }

    private static final class RuleTestAssertionsBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleTestAssertions(tv, edtp);
        }
    }

    /**
     * RuleInputTestConfig, RuleInputData and RuleInput each have their own builder. They are not
     * created from one another here.
     */
    private static final class RuleInputTestConfigBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleInputTestConfig(tv, edtp);
        }
    }

    private static final class RuleInputDataBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleInputData(tv, edtp);
        }
    }

    private static final class RuleInputBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleInput(tv, edtp);
        }
    }

    private static final class RuleDefinitionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RuleDefinition(tv, edtp);
        }
    }

    private static final class RowLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RowLayout(tv, edtp);
        }
    }

    private static final class RoleMapEntryBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RoleMapEntry(tv, edtp);
        }
    }

    /**
     * RoleMapEntry and RoleMapDefinition, in this builder, are separate models built
     * independently. Building a definition does not build its entries.
     */
    private static final class RoleMapDefinitionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RoleMapDefinition(tv, edtp);
        }
    }

    private static final class RichTextListItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RichTextListItem(tv, edtp);
        }
    }

    private static final class RichTextFontAwesomeIconBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RichTextFontAwesomeIcon(tv, edtp);
        }
    }

    /**
     * RichTextDisplayWidget and RichTextDisplayField, next, are different models with similar
     * names. Each builder calls only its own constructor.
     */
    private static final class RichTextDisplayWidgetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RichTextDisplayWidget(tv, edtp);
        }
    }

    private static final class RichTextDisplayFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RichTextDisplayField(tv, edtp);
        }
    }

    private static final class ResourceBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new Resource(tv, edtp);
        }
    }

    /**
     * The three Remote builders from here on create three separate models. Like every builder in
     * this factory, each one adds no behaviour beyond calling its constructor with the two
     * arguments.
     */
    private static final class RemoteSmartServiceCustomSetupContentBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RemoteSmartServiceCustomSetupContent(tv, edtp);
        }
    }

    private static final class RemoteDesignObjectInterfaceBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RemoteDesignObjectInterface(tv, edtp);
        }
    }

    private static final class RemoteDesignObjectCustomCreateContentBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider edtp) {
            return new RemoteDesignObjectCustomCreateContent(tv, edtp);
        }
    }
}
