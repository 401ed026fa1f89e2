package com.talsatra.android.service.converters

import com.talsatra.android.service.MediaTypes
import org.springframework.http.HttpInputMessage
import org.springframework.http.HttpOutputMessage
import org.springframework.http.converter.AbstractHttpMessageConverter
import org.springframework.http.converter.HttpMessageNotReadableException
import java.nio.charset.Charset

/**
 * This converter is used to serialize JSON strings, that were passed as parameters, into JSON
 * requests.
 */
class ReactValueJsonConverter : AbstractHttpMessageConverter<String>(MediaTypes.TALSATRA_TV) {

    /**
     * Every String target is accepted, so this converter claims all String bodies with the
     * TALSATRA_TV media type.
     */
    override fun supports(targetClass: Class<*>): Boolean {
        return String::class.java.isAssignableFrom(targetClass)
    }

    /**
     * The string is written as raw UTF-8 bytes with no quoting or escaping, so it must already be
     * valid JSON.
     */
    override fun writeInternal(jsonUiConfig: String, message: HttpOutputMessage) {
        val utf8 = Charset.forName("UTF-8")
        val bytes = jsonUiConfig.toByteArray(utf8)
        message.body.write(bytes)
    }


    @Throws(HttpMessageNotReadableException::class)
    override fun readInternal(
        clazz: Class<out String>,
        inputMessage: HttpInputMessage
    ): String? {
        // this is a write only converter, so return null if asked to read
        return null
    }
}
