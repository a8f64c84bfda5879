package com.prilavia.metapass

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.prilavia.metapass.activity.SelectServiceActivity
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.activity.TncActivity
import com.prilavia.metapass.activity.pincode.AppLockBase
import com.prilavia.metapass.activity.pincode.PinCodeFragment
import com.prilavia.metapass.activity.pincode.RegisterPinActivity
import com.prilavia.metapass.activity.verification.kcb.EmployeeBadgeEmailOtpActivity
import com.prilavia.metapass.activity.verification.kcb.KcbPhoneVerificationActivity
import com.prilavia.metapass.data.source.Repos
import com.prilavia.metapass.did.DidWalletService
import com.prilavia.qualator.core.crypto.KeyManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prilavia.metapass.activity.verification.AuthMobileActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import standin.host.AndroidKeyStoreProvider
import standin.host.HostWebView
import standin.server.StandInServer

/**
 * The emulated device for tests: host setup, a few user actions, and the user states the jobs start from, each reached
 * through the app's own screens against the stand-in server. Use: `@Before fun device() { TestDevice.boot() }`, then
 * e.g. `TestDevice.onboarded()`; a test then launches its own screen with [launch].
 */
object TestDevice {
    /** The PIN the states register. */
    const val PIN = "135790"

    val server: StandInServer get() = StandInServer.start()
    val app: MetaMobileIdApplication get() = RuntimeEnvironment.getApplication() as MetaMobileIdApplication
    /** The first employee of the stand-in's directory (홍길동), the person the states verify as. */
    val employee: StandInServer.Directory.Employee get() = server.directory.employees[0]

    private val opened = mutableListOf<ActivityController<*>>()

    /** App classes that keep process-wide state in statics; a new process starts with them empty. */
    private val STATICS = listOf(
        "com.prilavia.metapass.util.KeepinPreference#instance", "com.prilavia.metapass.activity.verification.StoreVcData#instance",
        "com.prilavia.metapass.data.service.ServiceDataSet#instance", "com.prilavia.metapass.util.AuthVCManager#_authVCManager",
        "com.prilavia.metapass.util.PushLiveData#instance", "com.prilavia.metapass.api.pushAPI.PushAPI#instance",
        "com.prilavia.metapass.api.authAPI.AuthAPI#instance", "com.prilavia.metapass.api.verification.VerificationAPI#instance",
        "com.prilavia.metapass.did.DidWalletService#instance", "com.prilavia.android.util.secure.SecureSharedPreferences#secretKey",
        "com.prilavia.metapass.activity.base.BaseActivity#progressDialog", "com.prilavia.metapass.activity.SelectServiceActivity#activity",
        "com.prilavia.metapass.activity.verification.AuthMobileActivity#activity", "kr.co.quavilor.mcardsdk.serverapi.ApiModule\$InstanceHolder#instance",
        "androidx.localbroadcastmanager.content.LocalBroadcastManager#mInstance")

    /**
     * A new process on the emulated device (HostApplication calls it before the app's own onCreate): the stand-in back
     * ends (once per JVM; sets metapass.server), an empty AndroidKeyStore, and the app's static singletons empty again
     * (Robolectric gives each test a new application, files and prefs, but keeps statics).
     */
    fun newProcess() {
        StandInServer.start()
        AndroidKeyStoreProvider.install()
        restart()
    }

    /** The app's process started anew on the same device (files, prefs and keystore kept): its statics empty. */
    fun restart() {
        opened.clear()
        for (entry in STATICS) {
            val (cls, name) = entry.split('#')
            Class.forName(cls).getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** First thing in each test: forgets the screens an earlier test opened; returns the stand-in server. */
    fun boot(): StandInServer {
        opened.clear()
        return server
    }

    /** Runs the main looper, moving its clock on in 50 ms steps (unless not [moveClock]), until [done] holds; fails after 20 s of real time. */
    fun waitUntil(what: String = "the condition", moveClock: Boolean = true, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            looper.idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            if (moveClock) looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** A user of the earlier app restored here (the shared setup in data.source.Repos), with the registry synced as the launch does; returns the DID. */
    fun legacyIdentity(): String {
        val repos = Repos()
        repos.legacyIdentity()
        repos.syncRegistry()
        return KeyManager.getInstance().getDid(app)
    }

    /** Starts the activity an intent names, as Android does (created, started, resumed, visible; [caller] when started for a result); [close] ends it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent, caller: Activity? = null): T {
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val c = Robolectric.buildActivity(cls, intent).also { opened += it }
        caller?.let { shadowOf(c.get()).setCallingActivity(it.componentName) }
        return c.setup().get()
    }

    /** Launches the activity [from] started last (plain or for a result); fails when it started none. */
    fun <T : Activity> follow(from: Activity): T =
        launch(shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started no activity"))

    /** Ends every activity launched since [boot], as leaving the app would, and forgets the starts they asked for; the stored state stays. */
    fun close() {
        opened.reversed().forEach { c -> if (!c.get().isDestroyed) runCatching { c.pause().stop().destroy() } }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(app).clearNextStartedActivities()
    }

    /** Taps a view by id, as a finger does, then lets the main looper run. */
    fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types text into an EditText by id (replacing what it holds). */
    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types digits on the keypad of the PinCodeFragment on top (keys found by the digit they show), then waits [settle], by default past its 500 ms check. */
    fun typePin(activity: FragmentActivity, digits: String, settle: Duration = Duration.ofMillis(600)) {
        val keys = listOf(R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9, R.id.key11)
        for (d in digits) {
            val pad = activity.supportFragmentManager.fragments.filterIsInstance<PinCodeFragment>().last().requireView()
            keys.map { pad.findViewById<TextView>(it) }.first { it.text.toString() == d.toString() }.performClick()
        }
        shadowOf(Looper.getMainLooper()).idleFor(settle)
    }

    /** Every visible text on the screen (TextViews and their subclasses), in layout order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Every visible text under [root] (a dialog's window, for one). */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The first start: the launcher intent reaches SplashActivity, which marks the first run and opens the permission guide. */
    fun guideSeen() {
        launch<SplashActivity>(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java))
        close()
    }

    /**
     * Identity only, as a new user makes it: guide seen, the next launch's splash (registry sync, version check) opens
     * service selection, "새로 시작하기", all terms agreed and confirmed; TncActivity makes the wallet DID and the core SDK
     * identity, no phone certificate yet. Returns the wallet DID.
     */
    fun identityOnly(): String {
        guideSeen()
        val splash = launch<SplashActivity>(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java))
        waitUntil("the splash to open service selection") { shadowOf(splash).peekNextStartedActivity() != null }
        val select = follow<SelectServiceActivity>(splash)
        tap(select, R.id.registerBtn)
        val tnc = follow<TncActivity>(select)
        tap(tnc, R.id.agreeAllLayout)
        tap(tnc, R.id.confirmBtn)
        waitUntil("the terms screen to open phone verification") { tnc.isFinishing }
        close()
        return DidWalletService.getInstance(app).did!!
    }

    /**
     * KCB's page, played as the person's browser: takes the form the app posted into the WebView, enters [who]'s name
     * and phone, the SMS code from the stand-in's outbox, and follows KCB's redirect to the callback as a WebView does
     * (the app's WebViewClient sees the URL first; the page loads unless it takes it over).
     */
    fun passKcb(kcb: Activity, who: StandInServer.Directory.Employee = employee) {
        val web = kcb.findViewById<WebView>(R.id.webView)
        val page = Shadow.extract<HostWebView>(web)
        waitUntil("the KCB page") { page.postedUrl != null }
        val form = String(page.postedData!!)
        val token = Regex("mdl_tkn=([^&]*)").find(form)!!.groupValues[1]
        val base = page.postedUrl!!.substringBeforeLast('/') + "/"
        http(page.postedUrl!!, form)
        http(base + "sms", "mdl_tkn=$token&name=${URLEncoder.encode(who.name, "UTF-8")}&birth=19900101&telecom=1&phone=${who.phone}")
        val callback = http(base + "confirm", "mdl_tkn=$token&code=${server.outbox.lastCode(who.phone)}").second!!
        if (!page.webViewClient.shouldOverrideUrlLoading(web, request(callback))) http(callback, null)
    }

    /**
     * Phone-verified with the employee badge, the way a new user gets there: [identityOnly] (unless done), then the phone verification
     * screen with KCB passed as [who] ([passKcb]); the app takes the phone certificate and asks for the badge's e-mail
     * code, which is typed from the outbox; badge and e-mail certificate land in the wallet (without [badge], the user
     * backs out of the code screen). Stops where the app asks for a PIN (no PIN yet).
     */
    fun phoneVerified(who: StandInServer.Directory.Employee = employee, badge: Boolean = true) {
        if (!DidWalletService.getInstance(app).hasIdentity()) identityOnly()
        val kcb = launch<KcbPhoneVerificationActivity>(Intent(app, KcbPhoneVerificationActivity::class.java))
        passKcb(kcb, who)
        waitUntil("the e-mail code screen") { shadowOf(kcb).peekNextStartedActivityForResult() != null }
        val request = shadowOf(kcb).nextStartedActivityForResult
        val otp = launch<EmployeeBadgeEmailOtpActivity>(request.intent)
        if (badge) {
            type(otp, R.id.authCode, server.outbox.lastCode(who.email)!!)
            tap(otp, R.id.verifyBtn)
        } else otp.onBackPressed()
        waitUntil("the badge") { otp.isFinishing }
        shadowOf(kcb).receiveResult(request.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        waitUntil("the PIN registration request") { shadowOf(kcb).peekNextStartedActivityForResult() != null }
        close()
    }

    /** A PIN registered as RegisterPinActivity stores it (typed twice on its keypad; registering turns the app lock on). */
    fun pinSet(pin: String = PIN) {
        val reg = launch<RegisterPinActivity>(RegisterPinActivity.createRegister(app))
        typePin(reg, pin)
        typePin(reg, pin)
        waitUntil("the PIN saved") { reg.isFinishing }
        close()
    }

    /**
     * A fully onboarded user: [phoneVerified] and [pinSet]; with appLock false the app lock is then turned off as the
     * settings switch does it (SettingRepository.setAppLock calls AppLockBase.setAppLock).
     */
    fun onboarded(appLock: Boolean = true, who: StandInServer.Directory.Employee = employee, badge: Boolean = true) {
        phoneVerified(who, badge)
        pinSet()
        if (!appLock) AppLockBase.setAppLock(app, false)
    }

    /** Fills the SMS verification's phone form the way a user does: name, birth, the ID digit (the carrier sheet opens), carrier, number, consent; asks for the code. */
    fun fillPhoneForm(a: AuthMobileActivity, name: String, birth: String, digit: String, phone: String) {
        a.findViewById<EditText>(R.id.nameTv).setText(name)
        a.findViewById<EditText>(R.id.birthTv).setText(birth)
        a.findViewById<EditText>(R.id.idNumberTv).setText(digit)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<ListView>(R.id.carrier_list)!!.performItemClick(null, 1, 1) // KT
        a.findViewById<EditText>(R.id.mobileNumberTv).setText(phone)
        a.findViewById<View>(R.id.agreeAllLayout).performClick()
        check(a.findViewById<Button>(R.id.requestAuthcodeBtn).isEnabled) { "the code request is not enabled" }
        a.findViewById<Button>(R.id.requestAuthcodeBtn).performClick()
        waitUntil("the code field") { a.findViewById<EditText>(R.id.authCode).isEnabled }
    }

    /** Waits for an alert to show (a loading dialog may be the latest dialog) and returns the newest one showing. */
    fun alert(what: String = "an alert"): AlertDialog {
        var shown: AlertDialog? = null
        waitUntil(what) { shown = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }; shown != null }
        return shown!!
    }

    /** Waits for the dialog in which a DID-auth request (RequestAuthActivity) offers to issue a credential it asks for. */
    fun credentialOffer(): AlertDialog {
        val tail = app.getString(R.string.need_issued_vc, "")
        var offer: AlertDialog? = null
        waitUntil("the credential offer") {
            offer = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { d ->
                d.isShowing && d.findViewById<TextView>(android.R.id.message)?.text?.endsWith(tail) == true
            }
            offer != null
        }
        return offer!!
    }

    /**
     * The phone credentials of the SMS verification, which a DID-auth request asks for and the KCB certificate does not
     * carry: [request] (RequestAuthActivity) offers them in a dialog, the user takes the offer, verifies as [who] on
     * AuthMobileActivity with the code from the outbox, and the result goes back to the request.
     */
    fun smsCredentials(request: Activity, who: StandInServer.Directory.Employee = employee) {
        credentialOffer().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(request).nextStartedActivityForResult
        val sms = launch<AuthMobileActivity>(started.intent, request)
        fillPhoneForm(sms, who.name, "900101", "1", who.phone)
        type(sms, R.id.authCode, server.outbox.lastCode(who.phone)!!)
        tap(sms, R.id.verifyBtn)
        waitUntil("the phone credentials") { sms.isFinishing }
        shadowOf(request).receiveResult(started.intent, shadowOf(sms).resultCode, shadowOf(sms).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** One browser request: POST of a form body (GET when null); returns the page and the redirect's Location. */
    private fun http(url: String, form: String?): Pair<String, String?> {
        val c = URL(url).openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        if (form != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.use { String(it.readBytes()) } ?: ""
        check(c.responseCode < 400) { "$url: ${c.responseCode} $body" }
        return body to c.getHeaderField("Location")
    }
}
