/*
 * Runs the app on the emulated device from one chosen entry point and walks through every activity
 * it starts until none follows. start() boots through TestDevice and optionally onboards a user.
 * It then gets an intent from launchIntent and repeats awaitNext, show and TestDevice.launch. It
 * taps the guide's confirm button when the guide starts nothing by itself. The last screen is
 * turned into a PNG by render, which uses fill for background colours. show and render both read
 * the newest showing dialog from ShadowDialog, and all steps move the same Robolectric main
 * looper.
 */
package com.prilavia.metapass

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.messaging.RemoteMessage
import com.prilavia.metapass.activity.LauncherActivity
import com.prilavia.metapass.fcm.FCMService
import com.prilavia.metapass.permission.PermissionGuideActivity
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The start (README: `mvn -q test -Dtest=AppStart`): the host's part only. It starts the stand-in back ends and the
 * keystore, delivers one launch to the app, follows each activity the app starts next, prints each screen's class and
 * visible texts (and a dialog's), and saves a PNG of the last screen. The permission guide waits for its button, which
 * the start taps to go on. Options (system properties): start.user=returning (an onboarded user; start.lock=off without
 * app lock), start.shortcut=MAIN|NOTICE (start.url for NOTICE), start.link=URL, start.push=key=value&..., start.png=FILE.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {
    /**
     * A getter, so each access reads the application of the test now running.
     */
    private val app get() = TestDevice.app

    @Test fun start() {
        val server = TestDevice.boot()
        println("stand-in back ends at ${server.baseUrl}")
        // Onboarding goes through the app's own screens before the launch, so the launch finds a
        // registered user with a PIN; the app lock stays on unless start.lock is exactly "off".
        if (System.getProperty("start.user") == "returning") {
            TestDevice.onboarded(appLock = System.getProperty("start.lock") != "off")
            println("returning user: ${TestDevice.employee.name}, PIN ${TestDevice.PIN}")
        }
        // A null intent (a link no activity takes, or a push that posted nothing) ends the test at
        // once, with no screens and no PNG.
        var screen: Activity = TestDevice.launch(launchIntent() ?: return)
        while (true) {
            // Waiting comes before show, so the printed texts and the "(finished)" mark reflect
            // the screen after it has handled its own start.
            var next = awaitNext()
            show(screen)
            // Only the permission guide gets a tap; any other screen that starts nothing within
            // the wait ends the loop, and that screen is the one rendered.
            if (next == null && screen is PermissionGuideActivity) {
                println("   (tap: ${screen.findViewById<TextView>(R.id.confirm).text})")
                TestDevice.tap(screen, R.id.confirm)
                next = awaitNext()
            }
            // Earlier screens are not paused or destroyed here; each new activity is simply built
            // on top of them.
            screen = TestDevice.launch(next ?: break)
        }
        // absoluteFile makes sure parentFile is not null for a bare name such as "out.png".
        val png = File(System.getProperty("start.png", "target/app-start.png")).absoluteFile
        png.parentFile.mkdirs()
        ImageIO.write(render(screen), "png", png)
        println("last screen: ${screen.javaClass.name}, saved as $png")
    }

    /** The launch the options ask for; a push message is delivered first and its notification tapped. */
    private fun launchIntent(): Intent? {
        val pkg = app.packageName
        // The options are checked in this order (shortcut, link, push, then the plain launcher),
        // and only the first one set is used.
        System.getProperty("start.shortcut")?.let { action ->
            return Intent(action).setClassName(pkg, LauncherActivity::class.java.name).apply { System.getProperty("start.url")?.let { putExtra("url", it) } }
        }
        System.getProperty("start.link")?.let { url ->
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(pkg)
            // Resolves the link the way the system would for a browsable VIEW intent in this
            // package, taking the first activity that matches.
            val target = app.packageManager.queryIntentActivities(view, 0).firstOrNull() ?: return null.also { println("no activity takes $url") }
            return view.setClassName(pkg, target.activityInfo.name)
        }
        System.getProperty("start.push")?.let { message ->
            val data = Bundle().apply { message.split('&').map { it.split('=', limit = 2) }.forEach { putString(it[0], it.getOrElse(1) { "" }) } }
            Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(data))
            // Lets the work the service posted run, so its notification is already in the
            // NotificationManager when it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.lastOrNull()
                ?: return null.also { println("the push message posted no notification") }
            println("notification: ${posted.extras.getCharSequence("android.title")} / ${posted.extras.getCharSequence("android.text")} (tapped)")
            // The PendingIntent's saved intent is what a tap on the notification would deliver.
            return shadowOf(posted.contentIntent).savedIntent
        }
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
        // first() throws if no activity declares MAIN/LAUNCHER.
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        return main.setClassName(pkg, launcher).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    }

    /** The next activity the app starts, once it has, or null when it starts none within 10 s of its clock. */
    private fun awaitNext(): Intent? {
        // 200 steps of 50 ms give 10 s of looper time; the 10 ms sleeps give background threads at
        // least about 2 s of real time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // nextStartedActivity removes the start it returns, so a start is never handed back
            // twice.
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun show(screen: Activity) {
        println("== ${screen.javaClass.name}${if (screen.isFinishing) " (finished)" else ""}")
        TestDevice.texts(screen).forEach { println("   $it") }
        // Only the newest dialog is checked; an older one still showing under a dismissed newer
        // one is not printed.
        dialog()?.let { d -> println("   -- dialog"); texts(d.window!!.decorView).forEach { println("      $it") } }
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun texts(root: View): List<String> = mutableListOf<String>().also { out ->
        fun walk(v: View) {
            // isShown is false when the view or any ancestor is not visible, so hidden subtrees
            // are skipped whole.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
    }

    /** The colour a background fills with (a tint first, as MaterialButton's): plain, shape and material shape drawables, through state lists, layers and insets. */
    private fun fill(d: Drawable?): Int? = when (d) {
        is ColorDrawable -> d.color
        is GradientDrawable -> d.color?.defaultColor
        is MaterialShapeDrawable -> d.fillColor?.defaultColor
        is DrawableContainer -> fill(d.current)
        is LayerDrawable -> (0 until d.numberOfLayers).firstNotNullOfOrNull { fill(d.getDrawable(it)) }
        is DrawableWrapper -> fill(d.drawable)
        else -> null
    }

    /** The screen as laid out: backgrounds, image frames and texts of each view (and a showing dialog on top). */
    private fun render(screen: Activity): BufferedImage {
        val root = screen.window.decorView
        // An activity that was never laid out has zero size, and BufferedImage needs at least 1×1.
        val img = BufferedImage(maxOf(root.width, 1), maxOf(root.height, 1), BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.fillRect(0, 0, img.width, img.height)
        fun draw(v: View, x: Int, y: Int) {
            if (v.visibility != View.VISIBLE) return
            // A tint list wins over the background, using the colour for the view's current state
            // (pressed, disabled and so on) or its default.
            val fill = v.backgroundTintList?.let { it.getColorForState(v.drawableState, it.defaultColor) } ?: fill(v.background)
            // The top byte is alpha: 0x00FFFFFF is skipped as fully transparent, and 0x80000000 is
            // drawn as half-transparent black over what is already there.
            if (fill != null && fill ushr 24 != 0) { g.color = Color(fill, true); g.fillRect(x, y, v.width, v.height) }
            if (v is ImageView && v.drawable != null) { g.color = Color.LIGHT_GRAY; g.stroke = BasicStroke(1f); g.drawRect(x, y, v.width - 1, v.height - 1) }
            if (v is TextView && v.text.isNotBlank()) {
                g.color = Color(v.currentTextColor, true)
                // textSize is in pixels; anything below 8 is raised to 8 so the text stays
                // readable.
                g.font = Font(Font.SANS_SERIF, if (v.typeface?.isBold == true) Font.BOLD else Font.PLAIN, v.textSize.toInt().coerceAtLeast(8))
                val fm = g.fontMetrics
                // Only the first line is drawn, and it is not clipped to the view's width.
                val line = v.text.toString().lines().first()
                val left = when (v.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                    Gravity.CENTER_HORIZONTAL -> x + (v.width - fm.stringWidth(line)) / 2
                    Gravity.RIGHT, Gravity.END -> x + v.width - v.paddingRight - fm.stringWidth(line)
                    else -> x + v.paddingLeft
                }
                // AWT ascent is positive, so this centres the text box vertically; for h=40,
                // ascent=12 and descent=4 the top sits 12 px down and the baseline 24 px down.
                g.drawString(line, left, y + (v.height - fm.ascent - fm.descent) / 2 + fm.ascent)
            }
            // A child's left/top are relative to its parent, and the parent's scroll shifts every
            // child the opposite way.
            if (v is ViewGroup) for (i in 0 until v.childCount) v.getChildAt(i).let { c -> draw(c, x + c.left - v.scrollX, y + c.top - v.scrollY) }
        }
        draw(root, 0, 0)
        dialog()?.window?.decorView?.let { d ->
            g.color = Color(0, 0, 0, 0x80); g.fillRect(0, 0, img.width, img.height)
            draw(d, (img.width - d.width) / 2, (img.height - d.height) / 2)
        }
        g.dispose()
        return img
    }
}
