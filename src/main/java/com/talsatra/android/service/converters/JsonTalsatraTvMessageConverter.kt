/*
 * Serves only String targets for typed-value and application/json bodies, so a REST template uses
 * it when a caller wants the raw body text.
 */
package com.talsatra.android.service.converters

import com.talsatra.android.service.MediaTypes
import org.springframework.http.HttpInputMessage
import org.springframework.http.HttpOutputMessage
import org.springframework.http.MediaType
import org.springframework.http.converter.AbstractHttpMessageConverter
import java.nio.charset.StandardCharsets

/**
 * Reads and writes typed-value JSON bodies as their UTF-8 text, unparsed.
 */
class JsonTalsatraTvMessageConverter :
    AbstractHttpMessageConverter<String>(MediaTypes.TALSATRA_TV, MediaType.APPLICATION_JSON) {

    /**
     * The exact String class is required, so any other target type falls to another converter.
     */
    override fun supports(targetClass: Class<*>): Boolean = String::class.java == targetClass

    /**
     * The whole body is read into memory and decoded as UTF-8, whatever charset the Content-Type
     * names.
     */
    override fun readInternal(clazz: Class<out String>, inputMessage: HttpInputMessage): String =
        String(inputMessage.body.readBytes(), StandardCharsets.UTF_8)

    override fun writeInternal(body: String, message: HttpOutputMessage) {
        message.body.write(body.toByteArray(StandardCharsets.UTF_8))
    }
}
