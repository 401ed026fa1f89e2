/*
 * Collects the attachment URLs named in a server UI response when the object is constructed. The
 * constructor first registers the response's URI templates with the session. It then maps three
 * component types to their URL extractors, parses the JSON and walks its ui subtree depth-first.
 * Each typed component with an extractor contributes one URL. The walk also carries the nearest
 * ImageGalleryField or ImageWrapper ancestor and a flag that turns on inside a GridField or
 * GridWidget. getAttachments returns the distinct non-null URLs.
 */
package com.talsatra.android.service.attachmentsExtractor

import android.content.Context
import com.talsatra.android.Json
import com.talsatra.android.service.SessionManager
import com.fasterxml.jackson.databind.JsonNode
import javax.inject.Inject
import org.springframework.http.HttpHeaders
import timber.log.Timber

open class ModernUiAttachmentsExtractor @Inject constructor(val session: SessionManager, val response: String, val context: Context) {
    private val parentComponents = setOf(IMAGE_GALLERY_FIELD, IMAGE_WRAPPER)

    private val gridComponents = setOf(GRID_FIELD, GRID_WIDGET)

    /**
     * Nullable because extractors may return null; the set also drops repeated URLs.
     */
    private val attachmentUrls: MutableSet<String?> = mutableSetOf()

    private val attachmentComponentExtractorMap: Map<String, ComponentUrlExtractor>

    init {
        // Runs before the walk, whose extractors look up templates through
        // session.uriTemplateProvider.
        session.addUriTemplatesFromSailResponse(HttpHeaders(), response)
        attachmentComponentExtractorMap =
            mapOf(
                DOCUMENT_DOWNLOAD_LINK_TYPE to DocumentDownloadLinkUrlExtractor(
                    uriTemplateProvider = session.uriTemplateProvider,
                ),
                DOCUMENT_IMAGE_TYPE to DocumentImageUrlExtractor(
                    uriTemplateProvider = session.uriTemplateProvider,
                    context = context,
                ),
                SAFE_IMAGE_WIDGET_TYPE to SafeImageUrlExtractor(),
            )
        // Any exception while parsing or walking is only logged. The set keeps whatever was added
        // before the failure.
        try {
            val jsonRoot = Json.m().readTree(response)
            val ui = jsonRoot[UI_KEY]
            extractAttachmentUrls(ui, parentComponent = null, isInGrid = false)
        } catch (e: Exception) {
            Timber.e(e, "Exception when extracting attachments for modern offline forms")
        }
    }

    /**
     * Drops the null results that extractors produced.
     */
    open fun getAttachments(): Set<String> = attachmentUrls.filterNotNull().toSet()

    private fun extractAttachmentUrls(
        ui: JsonNode,
        parentComponent: JsonNode?,
        isInGrid: Boolean,
    ) {
        // Value nodes have no children. For containers, iteration yields array elements and object
        // field values alike, so both are walked.
        if (!ui.isContainerNode) {
            return
        }

        for (childNode in ui) {
            val type = childNode[COMPONENT_TYPE_KEY]?.textValue()
            // Nodes with no type, or a type without an extractor, add nothing but are still
            // descended into.
            val componentUrlExtractor = type?.let { attachmentComponentExtractorMap[type] }

            componentUrlExtractor?.let {
                attachmentUrls.add(
                    componentUrlExtractor.extractLink(
                        node = childNode,
                        parentComponent = parentComponent,
                        isInGrid = isInGrid,
                    ),
                )
            }
            // The new parent applies only to descendants. This node's own extractor call above
            // received the outer parent, and nested wrappers hand down the innermost one.
            val newParent =
                if (type in parentComponents) {
                    childNode
                } else {
                    parentComponent
                }
            // Once set, the flag stays true for every descendant.
            val childIsInGrid =
                if (type in gridComponents) {
                    true
                } else {
                    isInGrid
                }
            extractAttachmentUrls(childNode, newParent, childIsInGrid)
        }
    }

    companion object {
        private const val COMPONENT_TYPE_KEY = "#t"

        // Components
        private const val UI_KEY = "ui"
        private const val IMAGE_GALLERY_FIELD = "ImageGalleryField"
        private const val IMAGE_WRAPPER = "ImageWrapper"
        private const val GRID_FIELD = "GridField"
        private const val GRID_WIDGET = "GridWidget"
        private const val DOCUMENT_DOWNLOAD_LINK_TYPE = "DocumentDownloadLink"
        private const val DOCUMENT_IMAGE_TYPE = "DocumentImage"
        private const val SAFE_IMAGE_WIDGET_TYPE = "SafeImageWidget"
    }
}
