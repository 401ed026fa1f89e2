/*
 * Holds a release version split into numeric major, minor and micro parts and a text qualifier,
 * and reports them through the TalsatraVersionConfig getters.
 */
package com.torneno.environments.client.expr;

import com.torneno.core.expr.portable.TalsatraVersionConfig;

public class ClientTalsatraVersionConfig implements TalsatraVersionConfig{
    
    private static final String AE_VERSION = "24.4.25";
    private final Integer releaseMajor;
    private final Integer releaseMinor;
    private final Integer releaseMicro;
    private final String releaseQualifier;
    
    public ClientTalsatraVersionConfig() {
       
        this(AE_VERSION);
    }
    
    /**
     * For example, "24.4.25" splits into three parts, giving major 24, minor 4, micro 25 and an
     * empty qualifier. "7" gives 7, 0, 0 and an empty qualifier. Any of the first three parts that
     * is not an integer throws NumberFormatException.
     */
    public ClientTalsatraVersionConfig(String aeVersion) {
        // The dot is escaped because split takes a regular expression. An unescaped dot would
        // match every character and leave no parts to read.
        final String[] versionComponents = aeVersion.split("\\.");
        final Integer zero = 0;

        this.releaseMajor = Integer.parseInt(versionComponents[0]);

        if (versionComponents.length >= 2) {
            this.releaseMinor = Integer.parseInt(versionComponents[1]);
        } else {
            this.releaseMinor = zero;
        }

        if (versionComponents.length >= 3) {
            this.releaseMicro = Integer.parseInt(versionComponents[2]);
        } else {
            this.releaseMicro = zero;
        }

        if (versionComponents.length >= 4) {
            this.releaseQualifier = versionComponents[3];
        } else {
            this.releaseQualifier = "";
        }
    }
    
    @Override
    public String getRelease() {
        return AE_VERSION;
    }

    @Override
    public int getReleaseMajor() {
        return releaseMajor;
    }

    @Override
    public int getReleaseMinor() {
        return releaseMinor;
    }

    @Override
    public int getReleaseMicro() {
        return releaseMicro;
    }

    @Override
    public String getReleaseQualifier() {
        return  releaseQualifier;
    }
}
