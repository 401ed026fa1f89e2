/*
 * Builds a message listing the server display, token URL, server and account count for diagnosis.
 */
package com.talsatra.android.model

class ServerAndTokenUrlMismatchException(serverDisplay: String?, tokenUrl: String?, server: String?, numAccounts: Int) : Throwable(
    "serverDisplay: $serverDisplay, tokenUrl: $tokenUrl, server: $server, numAccounts: $numAccounts"
)
