/*
 * Builds two fixed, read-only lists of version chains once, when the class loads, inside the
 * static initializer: one list for functions and one for rules. Each chain comes from a fluent
 * builder. The builder starts with the first entry, may add middle entries through then, and is
 * closed by andCurrentVersion, which returns the VersionChain. Function chains give a Domain and a
 * name for every entry, so one chain can move a name from one domain to another. Rule chains give
 * an identifier string and a name for each entry instead. The finished chains go to
 * formVersionChainsCollection in declaration order, and its result is assigned to the public
 * constants.
 */
package com.torneno.core.expr.evolution;

import com.torneno.core.expr.Domain;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Has no instance state. Callers read the two static lists directly, and both lists are filled
 * before any outside code can reach them, because the static initializer assigns them.
 */
public class VersionChainsProvider {
  /**
   * Function chains in the order they are passed to formVersionChainsCollection. The list rejects
   * add, remove and set with UnsupportedOperationException.
   */
  public static final List<VersionChain> DEFAULT_FUNCTIONS_VERSION_CHAINS;

  /**
   * Rule chains in the order of the second formVersionChainsCollection call, and just as
   * unmodifiable.
   */
  public static final List<VersionChain> DEFAULT_RULES_VERSION_CHAINS;

  static {

    // A three-entry chain. The first call takes a domain, a name and a version label, then appends
    // the next entry with its own label, and andCurrentVersion gives the last entry without any
    // label. All three entries here stay in Domain.FN.
    VersionChain evoTestFunctionChain = FunctionVersionChainBuilder.startingWithFunction(Domain.FN,"functionEvoTest_talsatra_internal", "v0")
        .then(Domain.FN, "functionEvoTestV1_talsatra_internal", "v1")
        .andCurrentVersion(Domain.FN, "functionEvoTestV2_talsatra_internal");

    // startingWithDeprecatedFunction takes no version label, unlike startingWithFunction. The
    // chain still ends in a current entry, here "map_v1" in the same domain.
    VersionChain mapVersionChain = FunctionVersionChainBuilder.startingWithDeprecatedFunction(Domain.FN,"map")
        .andCurrentVersion(Domain.FN, "map_v1");

    // Both the domain and the letter case of the name change between the two entries: Domain.FN
    // with "listtype" leads to Domain.SYS with "listType".
    VersionChain listTypeVersionChain = FunctionVersionChainBuilder.startingWithDeprecatedFunction(Domain.FN,"listtype")
        .andCurrentVersion(Domain.SYS, "listType");

    // The name is the same in both entries, so the domain alone tells the starting entry from the
    // current one.
    VersionChain updateVersionChain = FunctionVersionChainBuilder.startingWithDeprecatedFunction(Domain.FN,"update")
            .andCurrentVersion(Domain.SYS, "update");

    VersionChain invalidUpdateVersionChain = FunctionVersionChainBuilder.startingWithDeprecatedFunction(Domain.FN,"modify")
        .andCurrentVersion(Domain.SYS, "invalidFunction");

    // Same two-entry shape as the deprecated chains above, except that the starting entry carries
    // a version label.
    VersionChain isUserMemberFunctionChain = FunctionVersionChainBuilder.startingWithFunction(Domain.FN,"isusermemberofgroup", "21r2")
        .andCurrentVersion(Domain.SYS, "isUserMemberOfGroup");

    VersionChain currencyVersionChain = FunctionVersionChainBuilder.startingWithFunction(Domain.FN, "currency", "22r4")
        .andCurrentVersion(Domain.SYS, "currency");

    // Like the two chains before it, this moves a lower-case Domain.FN name to a mixed-case
    // Domain.SYS name.
    VersionChain urlForRecordVersionChain = FunctionVersionChainBuilder.startingWithFunction(Domain.FN, "urlforrecord", "23r4")
        .andCurrentVersion(Domain.SYS, "urlForRecord");

    // The list keeps the argument order. A chain declared above but left out of this call is built
    // and then dropped, never published.
    DEFAULT_FUNCTIONS_VERSION_CHAINS = formVersionChainsCollection(
        evoTestFunctionChain,
        mapVersionChain,
        listTypeVersionChain,
        updateVersionChain,
        invalidUpdateVersionChain,
        isUserMemberFunctionChain,
        currencyVersionChain,
        urlForRecordVersionChain);

    // Rule entries pass an identifier string, a name and, for every entry except the current one,
    // a version label. No Domain is passed anywhere in a rule chain.
    VersionChain evoTestRuleChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_ruleEvoTest_talsatra_internal", "ruleEvoTest_talsatra_internal", "v0")
        .then("SYSTEM_SYSRULES_ruleEvoTest_talsatra_internal_v1", "ruleEvoTest_talsatra_internal_v1", "v1")
        .andCurrentVersion("SYSTEM_SYSRULES_ruleEvoTest_talsatra_internal_v2", "ruleEvoTest_talsatra_internal_v2");

    // Most rule chains have two entries. The current identifier and name are the starting ones
    // with "_v1" appended.
    VersionChain facetChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_facet", "facet", "17r1")
        .andCurrentVersion("SYSTEM_SYSRULES_facet_v1", "facet_v1");

    VersionChain toJsonChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_toJson", "toJson", "17r1")
        .andCurrentVersion("SYSTEM_SYSRULES_toJson_v1", "toJson_v1");

    VersionChain formLayoutChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_formLayout", "formLayout", "17r1")
        .andCurrentVersion("SYSTEM_SYSRULES_formLayout_v1", "formLayout_v1");

    VersionChain dashboardLayoutChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_dashboardLayout", "dashboardLayout", "17r1")
        .andCurrentVersion("SYSTEM_SYSRULES_dashboardLayout_v1", "dashboardLayout_v1");

    VersionChain fileUploadFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_fileUploadField", "fileUploadField", "17r1")
        .andCurrentVersion("SYSTEM_SYSRULES_fileUploadField_v1", "fileUploadField_v1");

    VersionChain sectionLayoutChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_sectionLayout", "sectionLayout", "17r1")
        .andCurrentVersion("SYSTEM_SYSRULES_sectionLayout_v1", "sectionLayout_v1");

    // Declared in the same order as the rule list below, which is the order the list will hold
    // them in.
    VersionChain imageFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_imageField", "imageField", "17r3")
        .andCurrentVersion("SYSTEM_SYSRULES_imageField_v1", "imageField_v1");

    VersionChain gridImageColumnChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_gridImageColumn", "gridImageColumn", "17r3")
        .andCurrentVersion("SYSTEM_SYSRULES_gridImageColumn_v1", "gridImageColumn_v1");

    VersionChain recordGridImageFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_recordGrid_imageField", "recordGrid_imageField", "17r3")
        .andCurrentVersion("SYSTEM_SYSRULES_recordGrid_imageField_v1", "recordGrid_imageField_v1");

    VersionChain documentBrowserFieldColumnsChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_documentBrowserFieldColumns", "documentBrowserFieldColumns", "17r3")
        .andCurrentVersion("SYSTEM_SYSRULES_documentBrowserFieldColumns_v1", "documentBrowserFieldColumns_v1");

    VersionChain createKnowledgeCenterChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_createKnowledgeCenter", "createKnowledgeCenter", "17r4")
        .andCurrentVersion("SYSTEM_SYSRULES_createKnowledgeCenter_v1", "createKnowledgeCenter_v1");

    VersionChain httpResponseChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_httpResponse", "httpResponse", "17r4")
        .andCurrentVersion("SYSTEM_SYSRULES_httpResponse_v1", "httpResponse_v1");

    VersionChain richTextItemChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_richTextItem", "richTextItem", "18r1")
        .andCurrentVersion("SYSTEM_SYSRULES_richTextItem_v1", "richTextItem_v1");

    VersionChain exportDatastoreEntityToExcelChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_exportDataStoreEntityToExcel", "exportDataStoreEntityToExcel", "18r2")
        .andCurrentVersion("SYSTEM_SYSRULES_exportDataStoreEntityToExcel_v1", "exportDataStoreEntityToExcel_v1");

    // Declaration and list order here are not sorted by label: this chain follows chains whose
    // labels differ from its own.
    VersionChain cancelProcessChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_cancelProcess", "cancelProcess", "17r3")
        .andCurrentVersion("SYSTEM_SYSRULES_cancelProcess_v1", "cancelProcess_v1");

    // The label "deprecated" is passed as an ordinary label string. Nothing in this class treats
    // it differently from the other labels.
    VersionChain webContentFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_webContentField", "webContentField", "deprecated")
        .andCurrentVersion("SYSTEM_SYSRULES_webContentField_v1", "webContentField_v1");

    // A three-entry rule chain: then adds the middle entry with its own label, and the identifiers
    // and names gain "_v1" and then "_v2".
    VersionChain queryEntityChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_queryEntity", "queryEntity", "18r3")
        .then("SYSTEM_SYSRULES_queryEntity_v1", "queryEntity_v1", "22r2")
        .andCurrentVersion("SYSTEM_SYSRULES_queryEntity_v2", "queryEntity_v2");

    // Another three-entry chain, built the same way as queryEntityChain; only the current entry
    // lacks a label.
    VersionChain gridFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_gridField", "gridField", "19r1")
        .then("SYSTEM_SYSRULES_gridField_v1", "gridField_v1", "23r3")
        .andCurrentVersion("SYSTEM_SYSRULES_gridField_v2", "gridField_v2");

    VersionChain billboardLayoutChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_billboardLayout", "billboardLayout", "19r1")
        .andCurrentVersion("SYSTEM_SYSRULES_billboardLayout_v1", "billboardLayout_v1");

    VersionChain buttonWidgetChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_ButtonWidget", "buttonWidget", "23r3")
        .andCurrentVersion("SYSTEM_SYSRULES_buttonWidget_v1", "buttonWidget_v1");

    VersionChain lineChartFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_lineChartField", "lineChartField", "19r1")
        .andCurrentVersion("SYSTEM_SYSRULES_lineChartField_v1", "lineChartField_v1");

    VersionChain fromJsonChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_fromJson", "fromJson", "19r2")
        .andCurrentVersion("SYSTEM_SYSRULES_fromJson_v1", "fromJson_v1");

    VersionChain recordFilterDateRangeChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_recordFilterDateRange", "recordFilterDateRange", "20r2")
        .andCurrentVersion("SYSTEM_SYSRULES_recordFilterDateRange_v1", "recordFilterDateRange_v1");

    VersionChain dropdownFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_dropdownField", "dropdownField", "20r2")
        .andCurrentVersion("SYSTEM_SYSRULES_dropdownField_v1", "dropdownField_v1");

    VersionChain dropdownFieldByIndexChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_dropdownFieldByIndex", "dropdownFieldByIndex", "20r2")
        .andCurrentVersion("SYSTEM_SYSRULES_dropdownFieldByIndex_v1", "dropdownFieldByIndex_v1");

    VersionChain multipleDropdownFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_multipleDropdownField", "multipleDropdownField", "20r2")
        .andCurrentVersion("SYSTEM_SYSRULES_multipleDropdownField_v1", "multipleDropdownField_v1");

    VersionChain multipleDropdownFieldByIndexChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_multipleDropdownFieldByIndex", "multipleDropdownFieldByIndex", "20r2")
        .andCurrentVersion("SYSTEM_SYSRULES_multipleDropdownFieldByIndex_v1", "multipleDropdownFieldByIndex_v1");

    // Three entries, so its middle label and its starting label both stay in the chain; only
    // "pickerFieldRecords_v2" is current.
    VersionChain pickerFieldRecordsChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_pickerFieldRecords", "pickerFieldRecords", "20r2")
        .then("SYSTEM_SYSRULES_pickerFieldRecords_v1", "pickerFieldRecords_v1", "22r1")
        .andCurrentVersion("SYSTEM_SYSRULES_pickerFieldRecords_v2", "pickerFieldRecords_v2");

    VersionChain queryRecordTypeChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_queryRecordType", "queryRecordType", "20r4")
        .andCurrentVersion("SYSTEM_SYSRULES_queryRecordType_v1", "queryRecordType_v1");

    VersionChain updateUserProfileChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_updateUserProfile", "updateUserProfile", "22r1")
        .andCurrentVersion("SYSTEM_SYSRULES_updateUserProfile_v1", "updateUserProfile_v1");

    VersionChain barChartFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_barChartField", "barChartField", "21r4")
        .andCurrentVersion("SYSTEM_SYSRULES_barChartField_v1", "barChartField_v1");

    VersionChain syncRecordsChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_syncRecords", "syncRecords", "22r2")
        .andCurrentVersion("SYSTEM_SYSRULES_syncRecords_v1", "syncRecords_v1");

    VersionChain userRecordFilterListChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_userRecordFilterList", "userRecordFilterList", "22r3")
        .andCurrentVersion("SYSTEM_SYSRULES_userRecordFilterList_v1", "userRecordFilterList_v1");

    VersionChain userRecordListViewItemChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_userRecordListViewItem", "userRecordListViewItem", "22r3")
        .andCurrentVersion("SYSTEM_SYSRULES_userRecordListViewItem_v1", "userRecordListViewItem_v1");

    // The last three-entry rule chain. A fourth entry would need another then call before
    // andCurrentVersion.
    VersionChain writeRecordsChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_writeRecords", "writeRecords", "23r2")
        .then("SYSTEM_SYSRULES_writeRecords_v1", "writeRecords_v1", "23r4")
        .andCurrentVersion("SYSTEM_SYSRULES_writeRecords_v2", "writeRecords_v2");

    VersionChain recordActionFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_recordActionField", "recordActionField", "23r3")
        .andCurrentVersion("SYSTEM_SYSRULES_recordActionField_v1", "recordActionField_v1");

    VersionChain deleteRecordsChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_deleteRecords", "deleteRecords", "23r3")
        .andCurrentVersion("SYSTEM_SYSRULES_deleteRecords_v1", "deleteRecords_v1");

    VersionChain checkboxFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_checkboxField", "checkboxField", "23r3")
        .andCurrentVersion("SYSTEM_SYSRULES_checkboxField_v1", "checkboxField_v1");

    VersionChain radioButtonFieldChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_radioButtonField", "radioButtonField", "23r3")
        .andCurrentVersion("SYSTEM_SYSRULES_radioButtonField_v1", "radioButtonField_v1");

    // The final chain declared; it must also appear at the end of the call below to be published.
    VersionChain tagItemChain = RuleVersionChainBuilder.startingWithRule(
        "SYSTEM_SYSRULES_tagItem", "tagItem", "24r2")
        .andCurrentVersion("SYSTEM_SYSRULES_tagItem_v1", "tagItem_v1");

    // Argument order matches declaration order above, and the resulting list keeps that order.
    DEFAULT_RULES_VERSION_CHAINS = formVersionChainsCollection(
        evoTestRuleChain,
          facetChain,
          toJsonChain,
          formLayoutChain,
          dashboardLayoutChain,
          fileUploadFieldChain,
          sectionLayoutChain,
          imageFieldChain,
          gridImageColumnChain,
          recordGridImageFieldChain,
          documentBrowserFieldColumnsChain,
          createKnowledgeCenterChain,
          httpResponseChain,
          richTextItemChain,
          exportDatastoreEntityToExcelChain,
          cancelProcessChain,
          webContentFieldChain,
          queryEntityChain,
          gridFieldChain,
          billboardLayoutChain,
          buttonWidgetChain,
          lineChartFieldChain,
          fromJsonChain,
          recordFilterDateRangeChain,
          dropdownFieldChain,
          dropdownFieldByIndexChain,
          multipleDropdownFieldChain,
          multipleDropdownFieldByIndexChain,
          pickerFieldRecordsChain,
          queryRecordTypeChain,
          updateUserProfileChain,
          barChartFieldChain,
          syncRecordsChain,
          userRecordFilterListChain,
          userRecordListViewItemChain,
          writeRecordsChain,
          recordActionFieldChain,
          deleteRecordsChain,
          checkboxFieldChain,
          radioButtonFieldChain,
          tagItemChain);
  }

  /**
   * Copies the given chains into a new LinkedList and wraps it so callers cannot change it. With
   * no arguments the result is an empty list. An explicitly passed null array makes Arrays.asList
   * throw NullPointerException, while null elements are kept as they are.
   */
  public static List<VersionChain> formVersionChainsCollection(VersionChain... versionChain) {
    // The copy detaches the result from the varargs array. Arrays.asList alone would be backed by
    // that array, so a caller who passed an array and later changed it would also change the list.
    return Collections.unmodifiableList(new LinkedList<>(Arrays.asList(versionChain)));
  }
}
