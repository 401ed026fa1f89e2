package com.torneno.type.cdt;

/**
 * What the client reads from a people suggest field value details.
 */
public interface PeopleSuggestFieldValueDetailsLike {
}
