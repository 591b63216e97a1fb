/*
 * Exposes user identifiers from BraviriaParams. When the params lack a user id or My.Games id, it
 * falls back to reflective calls into optional external classes.
 */
package com.braviria.internal

import com.braviria.BraviriaParams

internal class UserIdentity(
    val params: BraviriaParams
) {

    val userId: String?
        get() = params.userId ?: when {
            // The lookup runs only when hasMrgsUsers is true; any reflective failure is reported
            // and yields null.
            hasMrgsUsers.value -> {
                runCatching {
                    val users = Class.forName("games.my.mrgs.MRGSUsers")
                    val instance = users.getMethod("getInstance").invoke(users)
                    users.getMethod("getCurrentUserId").invoke(instance) as String?
                }.getOrElse {
                    ErrorReporter.CORE.report(it, MrgsUserIdErrorMessage)
                    null
                }
            }
            else -> null
        }

    val userMyGamesId: String?
        get() = params.userMyGamesId ?: when {
            hasMyGamesUtils.value -> {
                runCatching {
                    val myGamesUtils = Class.forName("games.my.mrgs.internal.mygames.MyGamesUtils")
                    myGamesUtils.getMethod("retrieveUserId").invoke(myGamesUtils) as String?
                }.getOrElse {
                    ErrorReporter.CORE.report(it, MyGamesUserIdErrorMessage)
                    null
                }
            }
            else -> null
        }

    /**
     * These three are copied once at construction, whereas the id getters read params on every
     * access.
     */
    val userEmail: String? = params.userEmail
    val userGender: BraviriaParams.Gender = params.userGender
    val userAge: Int = params.userAge

    /**
     * The device id the app set: its Android ID.
     */
    val deviceId: String? get() = params.deviceAndroidId

    /**
     * Each Lazy flag is computed once, the first time its getter's fallback uses it.
     */
    private val hasMrgsUsers: Lazy<Boolean> = lazy(MrgsUsersCheck)
    private val hasMyGamesUtils: Lazy<Boolean> = lazy(MyGamesUtilsChecker)
}
