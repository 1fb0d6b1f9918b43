/*
 * Describes the device and app a request comes from as a serializable record whose version and
 * type fields use snake_case keys. The primary constructor takes all ten values. The secondary
 * constructor takes only the caller-known values and fills the rest itself.
 */
package com.solbevia.fespli.model

import android.os.Build
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a var, so a created instance can still be changed. The secondary constructor
 * always sets fespliVersion to the fixed "1.0.0" and os to the literal "Android".
 */
@Serializable
data class Device(
        var manufacturer: String,
        var model: String,
        var architecture: String,
        @SerialName("device_type") var deviceType: String,
        var os: String,
        @SerialName("os_version") var osVersion: String,
        /// app version
        @SerialName("app_version") var appVersion: String,
        @SerialName("build_version") var buildVersion: String,
        @SerialName("fespli_version") var fespliVersion: String,
        var language: String
) {
        // Manufacturer, model and OS are taken from the running device.
        constructor(
                architecture: String,
                deviceType: String,
                osVersion: String,
                appVersion: String,
                buildVersion: String,
                language: String
        ) : this(
                manufacturer = Build.MANUFACTURER,
                model = Build.MODEL,
                architecture = architecture,
                deviceType = deviceType,
                os = "Android",
                osVersion = osVersion,
                appVersion = appVersion,
                buildVersion = buildVersion,
                fespliVersion = "1.0.0",
                language = language
        )
}
