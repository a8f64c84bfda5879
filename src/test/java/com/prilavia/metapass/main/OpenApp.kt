package com.prilavia.metapass.main

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.prilavia.metapass.R
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.activity.SplashActivity
import com.prilavia.metapass.activity.pincode.VerifyPinActivity
import org.robolectric.Shadows.shadowOf

/** An onboarded user opens the app: the launcher intent, the PIN the app lock asks for, then the main screen on its home tab. */
internal fun openApp(): MainActivity {
    val splash = TestDevice.launch<SplashActivity>(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(TestDevice.app, SplashActivity::class.java))
    TestDevice.waitUntil("the PIN screen") { shadowOf(splash).peekNextStartedActivity() != null }
    val pin = TestDevice.follow<VerifyPinActivity>(splash)
    TestDevice.typePin(pin, TestDevice.PIN)
    TestDevice.waitUntil("the main screen") { shadowOf(pin).peekNextStartedActivity() != null }
    return TestDevice.follow<MainActivity>(pin).also { main ->
        TestDevice.waitUntil("the home tab") { main.supportFragmentManager.findFragmentById(R.id.container)?.view != null }
    }
}

/** The tab bar's tab: 0 home, 1 certification, 2 settings. */
internal fun tab(main: MainActivity, index: Int): TextView =
    ((main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(2) as LinearLayout).getChildAt(index) as TextView
