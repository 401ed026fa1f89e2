/*
 * Describes the result of verifying a server as an outcome plus whichever details that outcome
 * needs. Callers build it only through the companion factories. Each factory fixes the outcome and
 * fills its own subset of fields, and the rest stay null, false or empty. avatar,
 * isSupportsCookies and identity are mutable, so later steps can set them after construction.
 */
package com.talsatra.android.model

import android.graphics.Bitmap
import android.net.Uri
import com.talsatra.android.service.http.MaintenanceWindowException
import kotlin.jvm.JvmStatic

class VerificationResult private constructor(
    val outcome: Outcome,
    val exception: Throwable? = null,
    val avatarLink: Link? = null,
    val serverUri: Uri? = null,
    val authHost: String? = null,
    val defaultFilter: TempoFilter? = null,
    val discoverableSites: List<DiscoverableSiteInfo> = emptyList(),
    val siteUrlStub: String? = null,
    val signinParameter: String? = null,
    var avatar: Bitmap? = null,
    var isSupportsCookies: Boolean = false,
    var identity: String? = null,
) {

    /**
     * Valid covers both direct and in-app browser sign-in, and each of the other six values has
     * exactly one factory.
     */
    enum class Outcome {
        Valid, Invalid, InAppBrowserAuthChallenge, InvalidSite, MaintenanceWindowActive, UntrustedServerCA, InvalidCertificate
    }

    companion object {
        @JvmStatic
        fun valid(serverUri: Uri?, identity: String?, avatarLink: Link?, defaultFilter: TempoFilter?) =
            VerificationResult(Outcome.Valid, avatarLink = avatarLink, serverUri = serverUri, defaultFilter = defaultFilter, identity = identity)

        /**
         * Also Valid, but it carries discoverable sites instead of a server URI, and a null site
         * list becomes empty.
         */
        @JvmStatic
        fun validAppBrowserAuth(
            identity: String?,
            sites: List<DiscoverableSiteInfo>?,
            siteUrlStub: String?,
            signinParameter: String?,
        ) = VerificationResult(
            Outcome.Valid,
            discoverableSites = sites ?: emptyList(),
            siteUrlStub = siteUrlStub,
            signinParameter = signinParameter,
            identity = identity
        )

        @JvmStatic
        fun invalid(t: Throwable?) = VerificationResult(Outcome.Invalid, t)

        @JvmStatic
        fun invalidSite(t: Throwable?) = VerificationResult(Outcome.InvalidSite, t)

        @JvmStatic
        fun inAppBrowserAuthChallenge(serverUri: Uri?, t: Throwable?) =
            VerificationResult(Outcome.InAppBrowserAuthChallenge, t, serverUri = serverUri)

        /**
         * authHost is taken from serverUri.host, so it is null when the URI has no host part.
         */
        @JvmStatic
        fun maintWindowChallenge(maintenanceWindowException: MaintenanceWindowException, serverUri: Uri) =
            VerificationResult(Outcome.MaintenanceWindowActive, maintenanceWindowException, serverUri = serverUri, authHost = serverUri.host)

        @JvmStatic
        fun serverCANotTrusted(t: Throwable) = VerificationResult(Outcome.UntrustedServerCA, t)

        @JvmStatic
        fun invalidCertificate(t: Throwable) = VerificationResult(Outcome.InvalidCertificate, t)
    }
}
