/*
 * Holds app-wide constants; only Pattern carries a value, and the other nested classes are empty.
 */
package com.calnenex.app

class Constants {

    object Pattern {
        val EMAIL_PATTERN: java.util.regex.Pattern = java.util.regex.Pattern.compile(
                "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
        )
    }

    class BroadCastKey

    class BundleKey

    class PreferenceKey

    class DateFormat

    class Screen

    class FacebookLogin

    class CountryCode

    class LoginIntentValue

    class FormAnnotationKey

    class NotificationKey

    class CodePrefix

    class StaticValue

    class DatabaseConstant

    class IosShareValue

    class Encryption

    class PlayerError

    class ApiHeaderKey

    class ResponseCode

    class ApiHeaderValue
}
