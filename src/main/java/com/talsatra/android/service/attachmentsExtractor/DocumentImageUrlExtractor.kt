/*
 * Builds the image URL for one document-image component from its JSON node and its nearest image
 * parent. extractLink reads a size and a style from the parent and picks a URI template key from
 * them. It also resolves pixel dimensions from Android dimension resources. It then expands the
 * template with the node's opaque id and, when dimensions exist, a max width and height. A FIT
 * size means no dimensions and the document-image template. An AVATAR style selects the avatar
 * template and the avatar dimension pair.
 */
package com.talsatra.android.service.attachmentsExtractor

import android.content.Context
import android.content.res.Resources
import com.talsatra.android.R
import com.talsatra.uri.UriTemplate
import com.talsatra.uri.UriTemplateKey
import com.talsatra.uri.UriTemplateProvider
import com.torneno.core.expr.portable.cdt.DocumentImageConstants
import com.fasterxml.jackson.databind.JsonNode

class DocumentImageUrlExtractor(val uriTemplateProvider: UriTemplateProvider?, val context: Context): ComponentUrlExtractor {
    /**
     * Returns null when there is no provider or no template for the key. Example: an ImageWrapper
     * parent with no imageSize and style AVATAR gives size ICON, the viewport key and the icon
     * avatar pixel sizes.
     */
    override fun extractLink(node: JsonNode, parentComponent: JsonNode?, isInGrid: Boolean): String? {
        val parentImageSizeProp = getParentImageSizeProp(parentComponent, isInGrid)
        val style = parentComponent?.get(STYLE_PROP)?.textValue()
        val imageDimensions = getImageDimensions(parentImageSizeProp, style)

        val uriTemplateKey: UriTemplateKey = getUriTemplateKey(parentImageSizeProp, style)
        val uriTemplate = uriTemplateProvider?.getUriTemplate(uriTemplateKey)
        val opaqueId = node[OPAQUE_ID_PROP]?.textValue()
        return getImageUrl(opaqueId, imageDimensions?.first, imageDimensions?.second, uriTemplate)
    }

    /**
     * A null parent gives a null size. That size matches no dimension entry and, unless the style
     * is AVATAR, selects the custom template.
     */
    private fun getParentImageSizeProp(parentComponent: JsonNode?, isInGrid: Boolean): String? {
        var size: String? = null
        if (parentComponent != null) {
            val componentType: String? = parentComponent[COMPONENT_TYPE]?.textValue()
            size = when (componentType) {
                // Only a missing or null imageSize falls back to ICON here; an empty string passes
                // through. Other parents also treat an empty size as missing, defaulting to ICON
                // inside a grid and MEDIUM elsewhere.
                IMAGE_WRAPPER -> parentComponent[IMAGE_SIZE_PROP]?.textValue() ?: SIZE_ICON
                else -> parentComponent[SIZE_PROP]?.textValue()
                        ?.takeUnless { it.isEmpty() } ?: if (isInGrid) DEFAULT_SIZE_GRID else DEFAULT_SIZE_IMAGE_FIELD
            }
        }
        return size
    }

    /**
     * The opaque id entry is always present, even when null. Height is added only with width;
     * getDimens always returns both values, so the two appear together or not at all.
     */
    private fun getImageUrl(opaqueId: String?, maxWidth: Int?, maxHeight: Int?, uriTemplate: UriTemplate?): String? {
        val params = mutableMapOf<String, Any?>(OPAQUE_CONTENT_ID to opaqueId)
        if (maxWidth != null) {
            params[ARG_MAX_WIDTH] = maxWidth
            params[ARG_MAX_HEIGHT] = maxHeight
        }
        return uriTemplate?.expand(params)
    }

    /**
     * The defaults apply only when an argument is omitted. extractLink passes both explicitly, so
     * a null size stays null here. FIT is checked first, so it wins over an AVATAR style.
     */
    private fun getUriTemplateKey(imageSize: String? = SIZE_FIT, imageStyle: String? = STYLE_STANDARD): UriTemplateKey {
        return when {
            imageSize == SIZE_FIT -> DOCUMENT_IMAGE_TEMPLATE_KEY
            imageStyle == STYLE_AVATAR -> VIEWPORT_TEMPLATE_KEY
            else -> CUSTOM_TEMPLATE_KEY

        }
    }

    /**
     * FIT, a null size and any size string absent from the map all yield null. The URL then
     * carries no max width or height.
     */
    private fun getImageDimensions(imageSize: String? = SIZE_FIT, imageStyle: String? = STYLE_STANDARD): Pair<Int, Int>? {
        return if (imageSize == SIZE_FIT) null else {
            IMAGE_DIMENS_MAP[imageSize]?.getDimens(imageStyle, context.resources)
        }

    }

    companion object {
        private const val COMPONENT_TYPE = "#t"
        private const val IMAGE_WRAPPER = "ImageWrapper"
        private const val OPAQUE_ID_PROP = "_opaqueId"
        private const val IMAGE_SIZE_PROP = "imageSize"
        private const val SIZE_PROP = "size"
        private const val STYLE_PROP = "style"

        private const val SIZE_FIT = "FIT"
        private const val SIZE_GALLERY = "GALLERY"
        private const val SIZE_ICON = "ICON"
        private const val SIZE_TINY = "TINY"
        private const val SIZE_SMALL = "SMALL"
        private const val SIZE_MEDIUM = "MEDIUM"
        private const val SIZE_LARGE = "LARGE"
        private const val DEFAULT_SIZE_GRID = SIZE_ICON
        private const val DEFAULT_SIZE_IMAGE_FIELD = SIZE_MEDIUM

        private const val STYLE_STANDARD = "STANDARD"
        private const val STYLE_AVATAR = "AVATAR"

        private val DOCUMENT_IMAGE_TEMPLATE_KEY: UriTemplateKey =
            UriTemplateKey.builder(DocumentImageConstants.QNAME)
                .setType("application/vnd.talsatra.tv+json")
                .setRel("x-document-image")
                .build()

        private val VIEWPORT_TEMPLATE_KEY: UriTemplateKey =
            UriTemplateKey.builder(DocumentImageConstants.QNAME)
                .setType("application/vnd.talsatra.tv+json")
                .setRel("x-viewport")
                .build()

        private val CUSTOM_TEMPLATE_KEY: UriTemplateKey =
            UriTemplateKey.builder(DocumentImageConstants.QNAME)
                .setType("application/vnd.talsatra.tv+json")
                .setRel("x-custom")
                .build()
        /**
         * Entries hold resource ids, not pixels. They are converted with the current Resources
         * each time an image is resolved.
         */
        private val IMAGE_DIMENS_MAP = mapOf(
            SIZE_GALLERY to ImageDimens(R.dimen.modern_ui_image_gallery_width, R.dimen.modern_ui_image_gallery_height, R.dimen.modern_ui_image_gallery_avatar_width, R.dimen.modern_ui_image_gallery_avatar_height),
            SIZE_ICON to ImageDimens(R.dimen.modern_ui_image_icon_width, R.dimen.modern_ui_image_icon_height, R.dimen.modern_ui_image_icon_avatar_width, R.dimen.modern_ui_image_icon_avatar_height),
            SIZE_TINY to ImageDimens(R.dimen.modern_ui_image_tiny_width, R.dimen.modern_ui_image_tiny_height, R.dimen.modern_ui_image_tiny_avatar_width, R.dimen.modern_ui_image_tiny_avatar_height),
            SIZE_SMALL to ImageDimens(R.dimen.modern_ui_image_small_width, R.dimen.modern_ui_image_small_height, R.dimen.modern_ui_image_small_avatar_width, R.dimen.modern_ui_image_small_avatar_height),
            SIZE_MEDIUM to ImageDimens(R.dimen.modern_ui_image_medium_width, R.dimen.modern_ui_image_medium_height, R.dimen.modern_ui_image_medium_avatar_width, R.dimen.modern_ui_image_medium_avatar_height),
            SIZE_LARGE to ImageDimens(R.dimen.modern_ui_image_large_width, R.dimen.modern_ui_image_large_height, R.dimen.modern_ui_image_large_avatar_width, R.dimen.modern_ui_image_large_avatar_height)
        )

        private const val OPAQUE_CONTENT_ID = "opaqueContentId"
        private const val ARG_MAX_WIDTH = "maxWidth"
        private const val ARG_MAX_HEIGHT = "maxHeight"
    }

    private class ImageDimens(
        val width: Int,
        val height: Int,
        val avatarWidth: Int,
        val avatarHeight: Int
    ) {
        /**
         * Only the exact string AVATAR selects the avatar pair. getDimensionPixelSize turns each
         * resource into a whole pixel count.
         */
        fun getDimens(style: String?, res: Resources): Pair<Int, Int> {
            return if (STYLE_AVATAR == style) {
                Pair(
                    res.getDimensionPixelSize(avatarWidth),
                    res.getDimensionPixelSize(avatarHeight)
                )
            } else {
                Pair(res.getDimensionPixelSize(width), res.getDimensionPixelSize(height))
            }
        }
    }
}
