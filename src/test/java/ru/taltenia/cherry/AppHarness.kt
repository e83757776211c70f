package ru.taltenia.cherry

import android.app.Activity
import android.app.Service
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.SerialExecutorImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import backend.Backend
import com.google.gson.JsonObject
import com.obvalio.switcherryandroidapp.vpn.services.ConnectionDropperService
import com.obvalio.switcherryandroidapp.vpn.services.ListsProcessingService
import com.obvalio.switcherryandroidapp.vpn.ui.dialogs.ErrorDialog
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkInfo
import org.strongswan.android.R
import org.strongswan.android.ui.VpnProfileControlActivity
import java.util.concurrent.Executor
import ru.taltenia.cherry.ui.main.MainActivity
import ru.taltenia.domain.enums.connection.ConnectionType
import ru.taltenia.domain.enums.connection.Start

/**
 * What the app's host does in the app tests: the backend stand-in up (one per test JVM, since the
 * app's Dagger graph keeps the base URL it first read), the device's id set, and MainActivity
 * launched from the launcher intent on the Application that Robolectric made from the manifest.
 * With syncWork, the work runs on the tests' synchronous WorkManager, not on the app's own.
 */
object AppHarness {
    const val DEVICE_ID = "robolectric-device"

    val backend: Backend by lazy {
        Backend().start(0).also { System.setProperty("backend.url", it.baseUrl); startsWatched }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    fun launch(syncWork: Boolean = true): MainActivity {
        backend
        if (syncWork) workManager()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched = it }.get()
    }

    private var launched: ActivityController<MainActivity>? = null

    /** The app's last launched activity made again from its saved state, as a rotation does. */
    fun recreate(): MainActivity = launched!!.recreate().get()

    /** Closes the app's last launched activity, as the user leaving it does. */
    fun closeApp() {
        launched?.apply { get().finish(); pause().stop().destroy() }
        launched = null
    }

    /** Runs the main looper until [condition] holds, while the io threads do their work. */
    fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $seconds s")
            Thread.sleep(20)
        }
    }

    /** The top fragment with a view (Glide adds a headless one when it loads images). */
    fun MainActivity.screen(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null }

    /** The text of the error dialog shown anywhere in the activity, null when none is. */
    fun MainActivity.errorText(): String? {
        fun FragmentManager.find(): ErrorDialog? = fragments.firstNotNullOfOrNull {
            it as? ErrorDialog ?: it.childFragmentManager.find()
        }
        return supportFragmentManager.find()?.view?.findViewById<AppCompatTextView>(R.id.errorText)?.text?.toString()
    }

    /** The message of the error dialog this screen shows, once it shows one. */
    fun Fragment.errorShown(): String {
        waitUntil { childFragmentManager.fragments.any { it is ErrorDialog && it.view != null } }
        return childFragmentManager.fragments.filterIsInstance<ErrorDialog>().last()
            .requireView().findViewById<TextView>(R.id.errorText).text.toString()
    }

    /** Turns the device's network (mobile) on or off and broadcasts the change. */
    fun setOnline(online: Boolean) {
        val state = if (online) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, state)
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).apply {
            setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info)
            setActiveNetworkInfo(if (online) info else null)
        }
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !online))
    }

    /** The backend's user of this device made premium (a Play purchase) before the app starts. */
    fun buyPremium() = synchronized(backend.store) {
        val body = { JsonObject().apply { addProperty("deviceId", DEVICE_ID) } }
        backend.store.register(body(), "ANDROID")
        backend.store.purchaseAndroid(body().apply {
            addProperty("billingToken", "token-$DEVICE_ID")
            addProperty("subscriptionName", "com.obvalio.switcherryandroidapp.vpn.1m")
        })
    }

    /**
     * WorkManager running work at once on the calling thread, on a database of its own (what
     * work-testing does; its builds for work-runtime 2.8.1 are not served). Work with an initial
     * delay waits for [runDelayedWork].
     */
    fun workManager(): WorkManager {
        if (workContext !== context) {
            val direct = Executor { it.run() }
            val serial = SerialExecutorImpl(direct)
            val taskExecutor = object : TaskExecutor {
                override fun getMainThreadExecutor() = direct
                override fun getSerialTaskExecutor() = serial
            }
            val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
            WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, taskExecutor, true))
            workContext = context
        }
        return WorkManager.getInstance(context)
    }

    /** Runs the enqueued work of this worker class as if its initial delay were over. */
    fun runDelayedWork(worker: Class<*>) {
        val workManager = workManager() as WorkManagerImpl
        workManager.getWorkInfosByTag(worker.name).get().filter { it.state == WorkInfo.State.ENQUEUED }
            .forEach { workManager.startWork(StartStopToken(WorkGenerationalId(it.id.toString(), 0))) }
    }

    private var workContext: Context? = null

    /**
     * Runs the list processing the app enqueued, as JobScheduler would (its shadow keeps no work
     * item: the intent is made again with the type of the app's last Start command). False when none is.
     */
    fun runListsProcessing(): Boolean {
        val scheduler = context.getSystemService(JobScheduler::class.java)
        scheduler.getPendingJob(LISTS_JOB_ID) ?: return false
        scheduler.cancel(LISTS_JOB_ID)
        val service = Robolectric.buildService(ListsProcessingService::class.java).create().get()
        val intent = Intent().putExtra("CONNECT_TYPE", lastStart)
        ListsProcessingService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, intent)
        return true
    }

    private const val LISTS_JOB_ID = 12334

    /**
     * The type of the app's last Start command, which it enqueued list processing with (followed
     * from the backend's start).
     */
    @Volatile private var lastStart: ConnectionType? = null
    private val startsWatched by lazy {
        Locations.vpn.subscribeVpnCommands().subscribe { if (it is Start) lastStart = it.connectionType }
    }

    /** Runs the next activity the app started (Robolectric only records it), as the system would. */
    fun <T : Activity> runStartedActivity(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no activity started, expected ${type.simpleName}")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the next service the app started, as the system would: created once, then started. */
    fun <T : Service> runStartedService(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            ?: throw AssertionError("no service started, expected ${type.simpleName}")
        assertEquals(type.name, intent.component?.className)
        if (servicesContext !== context) services.clear().also { servicesContext = context }
        val service = services.getOrPut(type) { Robolectric.buildService(type, intent).create() }
        @Suppress("UNCHECKED_CAST")
        return (service as ServiceController<T>).withIntent(intent).startCommand(0, 1).get()
    }

    private val services = HashMap<Class<*>, ServiceController<*>>()
    private var servicesContext: Context? = null

    /**
     * After a Start command: runs the list processing with its ping workers, then the engine's
     * START_PROFILE that the Connect command started (with the dropper service, when started).
     */
    fun runConnect() {
        waitUntil { runListsProcessing() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        runStartedActivity(VpnProfileControlActivity::class.java)
        if (app.peekNextStartedService() != null) runStartedService(ConnectionDropperService::class.java)
    }
}
