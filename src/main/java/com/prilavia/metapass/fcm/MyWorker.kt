/*
 * Defines the background job that FCMService enqueues once per received message; its work only
 * writes a debug log and reports success.
 */
package com.prilavia.metapass.fcm

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber

class MyWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Timber.d("Performing long running task in scheduled job")
        return Result.success()
    }
}
