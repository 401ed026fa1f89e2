package com.talsatra.android.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The parts of a stored React save request that are read back: the client's uuid of the request
 * and the model of the component it saves into.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ReevaluationRequestReactValue {
    var uuid: String? = null
    var model: Any? = null
}
