/*
 * Keeps one AccountExtraData per account id in a map that is stored as a single JSON string
 * through Json.m(). fromString parses that string back, and a null string gives an empty map.
 * Callers read an entry, change it, put it back with updateExtraDataForAccount, and then persist
 * the whole map with getAsString.
 */
package com.talsatra.android.database

import com.talsatra.android.Json
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference

/**
 * Wrapper for AccountExtraData that extracts data specific to a certain account
 */
class AccountExtraDataAccessor(
    private var accountExtraDataMap: MutableMap<Long, AccountExtraData> = LinkedHashMap()
) {

    /**
     * A null id, or an id with no entry, yields a fresh AccountExtraData that is not put in the
     * map, so changes to it are lost unless they are passed to updateExtraDataForAccount.
     */
    fun getExtraDataForAccount(accountId: Long?) = if (accountId != null) {
        accountExtraDataMap[accountId] ?: AccountExtraData()
    }
    else {
        AccountExtraData()
    }

    /**
     * A null id is ignored without notice; otherwise any existing entry for that id is replaced.
     */
    fun updateExtraDataForAccount(accountId: Long?, extraData: AccountExtraData) {
        if (accountId != null) {
            accountExtraDataMap[accountId] = extraData
        }
    }

    fun deleteExtraDataForAccount(accountId: Long) {
        accountExtraDataMap.remove(accountId)
    }

    @Throws(JsonProcessingException::class)
    fun getAsString(): String {
        return Json.m().writeValueAsString(accountExtraDataMap)
    }

    companion object {
        private val ACCESSOR_MAP_TYPE_REFERENCE = object : TypeReference<MutableMap<Long, AccountExtraData>>() {}

        fun fromString(accountExtraDataString: String?): AccountExtraDataAccessor =
            if (accountExtraDataString == null) {
                AccountExtraDataAccessor()
            }
            else {
                // The type reference makes Jackson read the JSON object keys back as Long ids;
                // malformed JSON makes readValue throw to the caller instead of yielding an empty
                // accessor.
                val accessorMap : MutableMap<Long, AccountExtraData> = Json.m().readValue(accountExtraDataString, ACCESSOR_MAP_TYPE_REFERENCE)
                AccountExtraDataAccessor(accessorMap)
            }
    }
}
