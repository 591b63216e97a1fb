/*
 * Implements the SDK entry point: a coroutine scope on the main dispatcher and a Koin component
 * whose lookups go through KoinHolder. initialize validates the app key, starts the dependency
 * container with the application context and activates OMID. It then launches the startup and
 * pending-callback tasks and logs the elapsed time. The service fields resolve lazily through
 * getKoin(), so they are read only after initialize has started the container. A fast check plus a
 * re-check under the instance lock lets concurrent calls run the setup at most once.
 */
package com.braviria.internal

import android.content.Context
import com.braviria.Braviria
import com.braviria.BraviriaConfig
import com.braviria.BraviriaParams
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BraviriaSdk : Braviria, CoroutineScope, KoinComponent {
    override val params: BraviriaParams = BraviriaParams()
    override val config: BraviriaConfig = BraviriaConfig()

    /**
     * SupervisorJob keeps a failure in one launched task, such as StartupTask, from cancelling the
     * scope or the other tasks.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() +
            MainThread.main +
            CoroutineName("BraviriaSDK")

    internal var appContext: Context? = null

    /**
     * Each delegate resolves through getKoin() on first read, not at construction, so these are
     * read only after initialize has started the container, as the OMID check there does.
     */
    val analytics: AdsCenterScope by inject()
    val network: PrefsHolder by inject()
    val storage: ConfigManager by inject()
    val session: SessionManager by inject()
    val permission: OmidActivator by inject()
    val tracking: SessionManager by inject()
    val logging: EventSender by inject()

    // The start-up tasks read the services through these; each resolves on first value read.
    val analyticsLazy: Lazy<AdsCenterScope> = inject()
    val networkLazy: Lazy<PrefsHolder> = inject()
    val storageLazy: Lazy<ConfigManager> = inject()
    val sessionLazy: Lazy<EventTracker> = inject()
    val trackingLazy: Lazy<SessionManager> = inject()
    val loggingLazy: Lazy<EventSender> = inject()

    /** The application context given to [initialize]; read only once initialization has begun. */
    internal val context: Context get() = appContext!!

    /**
     * Routes every KoinComponent lookup on this class, including the inject() delegates, to the
     * container held by KoinHolder.
     */
    override fun getKoin(): Koin = KoinHolder.getKoin()

    internal val initialized = AtomicBoolean(false)
    override val isInitialized: Boolean
        get() = initialized.get()

    override val version: String
        get() = "0.2.0"

    override fun initialize(context: Context, appKey: String) {
        // Lock-free fast path for repeat calls. The check is repeated inside the lock because two
        // threads can both pass this one.
        if (isInitialized) {
            ErrorReporter.CORE.warn(AlreadyInitializedMessage)
            return
        }
        synchronized(this) {
            if (!isInitialized) {
                try {
                    // A rejected key is logged and rethrown before the flag is set, so the SDK
                    // stays uninitialized and a later call may try again.
                    AppKeyValidator.validateAppKey(appKey)
                } catch (e: MessageException) {
                    ErrorReporter.CORE.log(e, AppKeyValidationMessage)
                    throw e
                }

                try {
                    // If the main executor rejects the task, the error is logged and rethrown,
                    // again leaving the flag false.
                    MainThread.main.executor.execute { logStartup() }
                } catch (t: Throwable) {
                    ErrorReporter.CORE.log(t, InitThreadErrorMessage)
                    throw t
                }

                // Timing starts after key validation and the executor post. For example, a start
                // of 1000 and a finish of 1045 reports 45.
                val initStartTime = System.currentTimeMillis()

                // A null debug setting counts as disabled.
                LogFilter.enabled = config.debugEnabled ?: false

                ErrorReporter.CORE.log(StartInitMessage)

                // Prefers the application context and falls back to the given context when that is
                // null. The container is started with this value.
                appContext = context.applicationContext ?: context
                KoinInitializer.startBraviriaKoin {
                    // The SDK's own declaration first: app key, config, params and the module list.
                    StartBraviriaKoinInit(appKey, this@BraviriaSdk).invoke(this)
                    androidContext(appContext!!)
                    modules(
                        org.koin.dsl.module { single { appKey } },
                        koinModule
                    )
                }

                KoinHolder.getKoin() ?: throw IllegalArgumentException("startBraviriaKoin couldn't create DI tree.")

                // Reading permission needs the container started just above. A failed activation
                // is only logged, and initialization continues.
                if (!permission.ensureOmidActive(context)) {
                    ErrorReporter.CORE.log(OmidActivationFailureMessage)
                }

                // The flag is set after the startup task is launched and before the
                // pending-callback task, so it is already true when that task is launched.
                launch(block = StartupTask(this))
                initialized.set(true)

                launch(block = PendingCallbacksTask(this))

                val initFinishTime = System.currentTimeMillis()
                ErrorReporter.CORE.log(
                    InitFinishedMessage(initFinishTime - initStartTime)
                )
            } else {
                ErrorReporter.CORE.warn(AlreadyInitializedMessage)
            }
        }
    }

    internal val loggers = ArrayList<PendingCallback>()

    /** Callbacks queued before initialization; [PendingActionRunner] runs them once it is done. */
    internal val pendingCallbacks get() = loggers

    /**
     * Each instance adds its buffered logger to the shared LogFilter list at construction, holding
     * that list's lock.
     */
    internal val logger = BufferedDebugLogger().also {
        synchronized(LogFilter.loggers) {
            LogFilter.loggers.add(it)
        }
    }

    private companion object {
        fun logStartup() {
            ErrorReporter.CORE.log(ThreadCreatedMessage)
        }
    }
}
