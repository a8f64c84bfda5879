package com.prilavia.metapass

import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric

/**
 * The emulated device's process start (robolectric.properties names it for every test): what Android and the device
 * have ready before the app's own onCreate runs.
 */
class HostApplication : MetaMobileIdApplication() {
    override fun onCreate() {
        TestDevice.newProcess()
        // Retrofit picks its platform by the VM name when it first loads; on a device, Dalvik's delivers callbacks on the main thread.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, javaClass.classLoader) } finally { System.setProperty("java.vm.name", vm) }
        // The manifest's startup provider (WorkManager), installed before the application's onCreate as Android does.
        WorkManagerImpl.setDelegate(null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        super.onCreate()
    }
}
