package com.prilavia.metapass.backup

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prilavia.metapass.TestDevice
import com.prilavia.metapass.activity.SplashActivity
import org.robolectric.Shadows.shadowOf

/** The view under this one that shows [text], or null. */
fun View.showing(text: CharSequence): TextView? =
    if (this is TextView && this.text.toString() == text.toString()) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).showing(text) } }

/** The launcher intent, then each screen the app opens next, until one of class [T] is open. */
fun <T : Activity> fromLauncher(target: Class<T>): T {
    var screen: Activity = TestDevice.launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(TestDevice.app, SplashActivity::class.java))
    while (!target.isInstance(screen)) {
        val from = screen
        TestDevice.waitUntil("${from.javaClass.simpleName} to open the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        screen = TestDevice.follow(from)
    }
    return target.cast(screen)
}
