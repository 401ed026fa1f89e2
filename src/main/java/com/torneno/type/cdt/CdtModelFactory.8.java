package com.torneno.type.cdt;
import com.torneno.type.ExtendedDataTypeProvider;
import com.torneno.type.IsTypedValue;

/*
 * Nested builder classes, each of which creates its matching CDT object
 * from a typed value and a data type provider.
 */
public final class CdtModelFactory {

    /**
     * Each builder has no fields and so no state. One instance can serve any number of calls and
     * can be shared between threads. Per-call state lives only in the CDT object returned.
     */
    private final static class DiffActivityClassDtoBuilder implements CdtBuilder {
        /**
         * Every call allocates a fresh object with new and nothing is cached, so two calls with
         * the same typed value give two distinct instances. Both arguments go straight to the
         * constructor unchecked, so null or mismatched input is handled entirely by the
         * constructed class.
         */
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            // The declared return type is AbstractCdt, so any class built here must extend
            // AbstractCdt and offer a constructor taking an IsTypedValue and then an
            // ExtendedDataTypeProvider. Otherwise this file will not compile.
            return new DiffActivityClassDto(tv, eldp);
        }
    }

    /**
     * Each builder is private, static and final. It is reachable only from inside CdtModelFactory,
     * cannot be subclassed, and holds no reference to an enclosing instance.
     */
    private final static class DiagnosticBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new Diagnostic(tv, eldp);
        }
    }

    private final static class HeaderContentFooterLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new HeaderContentFooterLayout(tv, eldp);
        }
    }

    private final static class DesignViewNavLinkBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignViewNavLink(tv, eldp);
        }
    }

    private final static class DesignPaneLayoutBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignPaneLayout(tv, eldp);
        }
    }

    private final static class DesignObjectLockDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignObjectLockDto(tv, eldp);
        }
    }

    /**
     * The DesignerDto builders follow the same one-line pattern. Adding a type means copying a
     * builder and changing only the class named in the new expression. The builder name is the
     * target class name with "Builder" appended.
     */
    private final static class DesignerDtoRuleFolderBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoRuleFolder(tv, eldp);
        }
    }

    private final static class DesignerDtoReportBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoReport(tv, eldp);
        }
    }

    private final static class DesignerDtoRdbmsForeignKeyBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoRdbmsForeignKey(tv, eldp);
        }
    }

    private final static class DesignerDtoRdbmsCdtFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoRdbmsCdtField(tv, eldp);
        }
    }

    private final static class DesignerDtoRdbmsCdtBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoRdbmsCdt(tv, eldp);
        }
    }

    private final static class DesignerDtoGroupRuleSetExpressionConditionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoGroupRuleSetExpressionCondition(tv, eldp);
        }
    }

    private final static class DesignerDtoGroupRuleSetExpressionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoGroupRuleSetExpression(tv, eldp);
        }
    }

    private final static class DesignerDtoGroupRuleSetBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoGroupRuleSet(tv, eldp);
        }
    }

    private final static class DesignerDtoFeedBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoFeed(tv, eldp);
        }
    }

    private final static class DesignerDtoContentFolderBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DesignerDtoContentFolder(tv, eldp);
        }
    }

    /**
     * The Diff builders each map to one distinct CDT class. None shares a target with another, so
     * choosing a builder fully decides the concrete type returned.
     */
    private final static class DiffAdditionalPropsBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffAdditionalProps(tv, eldp);
        }
    }

    private final static class DiffConfigContainerBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigContainer(tv, eldp);
        }
    }

    private final static class DiffConfigFieldBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigField(tv, eldp);
        }
    }

    private final static class DiffConfigItemBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigItem(tv, eldp);
        }
    }
    
    private final static class DiffConfigIterationBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigIteration(tv, eldp);
        }
    }

    private final static class DiffConfigSectionBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffConfigSection(tv, eldp);
        }
    }

    /**
     * The Deployment builders pass the typed value and provider in the same order as every other
     * builder here. Keeping that order avoids a mismatch with the (IsTypedValue,
     * ExtendedDataTypeProvider) constructor signature.
     */
    private final static class DeploymentApplicationBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentApplication(tv, eldp);
        }
    }

    private final static class DeploymentAuditInfoDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentAuditInfoDto(tv, eldp);
        }
    }

    private final static class DeploymentConnectedEnvironmentDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentConnectedEnvironmentDto(tv, eldp);
        }
    }

    private final static class DeploymentDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentDto(tv, eldp);
        }
    }

    private final static class DeploymentHistoryFiltersBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentHistoryFilters(tv, eldp);
        }
    }

    private final static class DeploymentHistoryViewDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentHistoryViewDto(tv, eldp);
        }
    }

    private final static class DeploymentPackageDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentPackageDto(tv, eldp);
        }
    }

    private final static class DeploymentPluginDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentPluginDto(tv, eldp);
        }
    }

    private final static class DeploymentPortalDetailsViewDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentPortalDetailsViewDto(tv, eldp);
        }
    }

    private final static class DeploymentUserBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentUser(tv, eldp);
        }
    }

    private final static class DeploymentExportDetailsDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DeploymentExportDetailsDto(tv, eldp);
        }
    }

    /**
     * Builder order in this file has no effect on behaviour. Each is a separate class with no
     * static initializer or shared state, so reordering or inserting builders changes nothing at
     * runtime.
     */
    private final static class DiffDataStoreDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDataStoreDto(tv, eldp);
        }
    }

    private final static class DiffDataStoreEntityDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDataStoreEntityDto(tv, eldp);
        }
    }

    private final static class DiffDecisionUnigridCellAnalysisBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDecisionUnigridCellAnalysis(tv, eldp);
        }
    }

    private final static class DiffDecisionUnigridDeletedColumnBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDecisionUnigridDeletedColumn(tv, eldp);
        }
    }

    private final static class DiffDecisionUnigridRowAnalysisBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDecisionUnigridRowAnalysis(tv, eldp);
        }
    }

    private final static class DiffDisplayNameAndIdBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffDisplayNameAndId(tv, eldp);
        }
    }

    private final static class DiffGroupRemoteSummaryBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffGroupRemoteSummary(tv, eldp);
        }
    }

    private final static class DiffGroupRemoteSummaryDetailsBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffGroupRemoteSummaryDetails(tv, eldp);
        }
    }

    private final static class DiffIterateAdditionalDataBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffIterateAdditionalData(tv, eldp);
        }
    }

    /**
     * The process-model builders use the same pass-through shape with no extra logic. Validation
     * or defaulting for these DTOs has to go in the DTO constructors rather than here.
     */
    private final static class DiffProcessAlertsDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessAlertsDto(tv, eldp);
        }
    }

    private final static class DiffProcessDeadlineDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessDeadlineDto(tv, eldp);
        }
    }

    private final static class DiffProcessFormDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessFormDto(tv, eldp);
        }
    }

    private final static class DiffProcessFormRuleInputDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessFormRuleInputDto(tv, eldp);
        }
    }

    private final static class DiffProcessLaneDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessLaneDto(tv, eldp);
        }
    }

    private final static class DiffProcessModelDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessModelDto(tv, eldp);
        }
    }

    private final static class DiffProcessModelEmailAttachmentsFolderResultBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessModelEmailAttachmentsFolderResult(tv, eldp);
        }
    }

    private final static class DiffProcessNodeAssigneeDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeAssigneeDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeAssignmentDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeAssignmentDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeConditionDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeConditionDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeConnectionDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeConnectionDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeConnectionEndNodeDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeConnectionEndNodeDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeEscalationDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeEscalationDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeEventProducerDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeEventProducerDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeEventTriggerDataBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeEventTriggerData(tv, eldp);
        }
    }

    private final static class DiffProcessNodeMultipleInstanceDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeMultipleInstanceDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeOtherDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeOtherDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodePriorityBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodePriority(tv, eldp);
        }
    }

    private final static class DiffProcessNodeReceiveMessageDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeReceiveMessageDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeReceiveMessageSetupBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeReceiveMessageSetup(tv, eldp);
        }
    }

    private final static class DiffProcessNodeReceiveMessageMappingDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeReceiveMessageMappingDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeRuleDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeRuleDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeSchedulingDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeSchedulingDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeSchedulingRecurrenceEndDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeSchedulingRecurrenceEndDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeSendMessageDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeSendMessageDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeSendMessageMappingDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeSendMessageMappingDto(tv, eldp);
        }
    }

    /**
     * The timer builders (daily, data, interval, monthly, recurrence, recurrence interval, delay)
     * each produce a separate DTO class. No builder here picks between them based on the typed
     * value; the builder chosen fixes the class.
     */
    private final static class DiffProcessNodeTimerDailyDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerDailyDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerDataDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerDataDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerIntervalDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerIntervalDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerMonthlyDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerMonthlyDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerRecurrenceDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerRecurrenceDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerRecurrenceIntervalDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerRecurrenceIntervalDto(tv, eldp);
        }
    }

    private final static class DiffProcessNodeTimerDelayDtoBuilder implements CdtBuilder {
        public AbstractCdt buildCdt(final IsTypedValue tv, final ExtendedDataTypeProvider eldp) {
            return new DiffProcessNodeTimerDelayDto(tv, eldp);
        }
    }

}
