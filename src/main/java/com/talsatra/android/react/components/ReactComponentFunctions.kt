package com.talsatra.android.react.components

import com.facebook.react.common.MapBuilder
import com.google.common.base.Preconditions

private const val METHOD_REGISTRATION_NAME = "registrationName"

/** Create mapping from event type to the responder method name, registered in [MapBuilder]  */
private fun toResponderMethod(name: String) = MapBuilder.of(METHOD_REGISTRATION_NAME, name)

/**
 * Creates mapping for all events into the structure React Native expects for native component events.
 *
 * These mappings reflect to a javascript prop in a native component's registration. Expects even
 * numbered list of events and responder method names.
 *
 * @param eventsAndResponderMethods list of events interleaved with responder method names
 */
fun getCustomEventMapping(vararg eventsAndResponderMethods: String): Map<String, Any> {
    // An odd count would make the loop read past the end at i + 1, so this check fails first with
    // IllegalArgumentException.
    Preconditions.checkArgument(eventsAndResponderMethods.size % 2 == 0, "List of events and responder methods should be even.")
    val eventsToResponderMethods = MapBuilder.builder<String, Any>()
    // Pairs are read in steps of two, e.g. ("onPress", "handlePress") gives {"onPress":
    // {"registrationName": "handlePress"}}.
    for (i in eventsAndResponderMethods.indices step 2) {
        val event = eventsAndResponderMethods[i]
        val responderMethod = eventsAndResponderMethods[i + 1]
        val map = toResponderMethod(responderMethod)
        eventsToResponderMethods.put(event, map)
    }
    return eventsToResponderMethods.build()
}
