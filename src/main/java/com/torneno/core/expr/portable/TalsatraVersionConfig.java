package com.torneno.core.expr.portable;

/**
 * The release of the product the evaluator belongs to, as a whole and in its parts.
 */
public interface TalsatraVersionConfig {

    String getRelease();

    int getReleaseMajor();

    int getReleaseMinor();

    int getReleaseMicro();

    String getReleaseQualifier();
}
