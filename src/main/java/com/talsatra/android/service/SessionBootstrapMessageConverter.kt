/*
 * Deserializes every JSON body it reads as a BootstrapResponse, whatever class the caller asked
 * for. It then attaches a URI template builder made from the response headers and templates.
 * Finally it hands those templates and headers to the SessionManager, so each read updates the
 * session as a side effect.
 */
package com.talsatra.android.service

import com.talsatra.android.model.BootstrapResponse
import com.talsatra.android.service.http.SpringHttpHeaders
import java.io.IOException
import java.lang.reflect.Type
import org.springframework.http.HttpInputMessage
import org.springframework.http.MediaType
import org.springframework.http.converter.HttpMessageNotReadableException
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter

/**
 * This class passes HTTP headers to SessionManager to build URI template.
 */
open class SessionBootstrapMessageConverter(var session: SessionManager, supportHtml: Boolean) : MappingJackson2HttpMessageConverter() {
    init {
        val mediaTypes = arrayListOf(
                MediaType("application", "json", DEFAULT_CHARSET),
                MediaType("application", "*+json", DEFAULT_CHARSET))
        if (supportHtml) {
            mediaTypes.add(MediaType.TEXT_HTML)
        }
        supportedMediaTypes = mediaTypes
    }

    @Throws(IOException::class, HttpMessageNotReadableException::class)
    fun read(type: Type, contextClass: Class<*>?, inputMessage: HttpInputMessage): Any? {
        return readInternal(contextClass, inputMessage)
    }

    @Throws(IOException::class, HttpMessageNotReadableException::class)
    override fun readInternal(clazz: Class<*>?, inputMessage: HttpInputMessage): Any? {
        val bootstrapResponse = super.readInternal(BootstrapResponse::class.java, inputMessage) as BootstrapResponse
        val uriTemplates = bootstrapResponse.uriTemplates
        val springHttpHeaders = SpringHttpHeaders(inputMessage.headers)
        bootstrapResponse.uriTemplateBuilder = UriTemplateBuilderAndroid(springHttpHeaders, uriTemplates)
        session.addUriTemplatesFromResponse(inputMessage.headers, uriTemplates)
        return bootstrapResponse
    }
}
