/*
 * Extension helpers over LiveData that read current values with fallbacks, derive new LiveData
 * through MediatorLiveData, and observe with a plain lambda. Each derived value is pushed from an
 * observer registered with addSource. MediatorLiveData only observes its sources while it has an
 * active observer of its own, so the returned LiveData stays idle until something observes it.
 */
package com.ixdaren.android.utility

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

fun LiveData<Int>.valueOrZero(): Int = value ?: 0

fun LiveData<Boolean>.valueOrDefault(defaultValue: Boolean = false): Boolean {
    return value ?: defaultValue
}

/**
 * The first value is always forwarded, even null. Later values are forwarded only when they differ
 * from the last one by equals, so a source emitting 1, 1, 2 yields 1 then 2. postValue delivers on
 * the main thread later, so posts made in quick succession may collapse into the last one.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    val distinctLiveData = MediatorLiveData<T>()
    distinctLiveData.addSource(this, object : Observer<T?> {
        private var initialized = false
        private var lastObj: T? = null
        override fun onChanged(obj: T?) {
            if (initialized) {
                if (obj == null && lastObj != null || obj != lastObj) {
                    lastObj = obj
                    distinctLiveData.postValue(lastObj)
                }
            } else {
                initialized = true
                lastObj = obj
                distinctLiveData.postValue(lastObj)
            }
        }
    })
    return distinctLiveData
}

/**
 * Sets value synchronously, so the mapper runs on the thread that dispatches the source, which is
 * the main thread.
 */
infix fun <T, R> LiveData<T>.map(mapper: (value: T) -> R): MediatorLiveData<R> {
    val mediatorLiveData = MediatorLiveData<R>()
    mediatorLiveData.addSource(this, object : Observer<T> {
        override fun onChanged(t: T) {
            mediatorLiveData.value = mapper(t)
        }
    })
    return mediatorLiveData
}

/**
 * When either source changes, the mapper reruns with the other source's current value. That value
 * is null if the other source was never set, which is why the mapper takes nullable arguments.
 */
fun <T, S, R> map(
    source1: LiveData<T>,
    source2: LiveData<S>,
    mapper: (value1: T?, value2: S?) -> R
): MediatorLiveData<R> = MediatorLiveData<R>().apply {
    addSource(source1, object : Observer<T> {
        override fun onChanged(t: T) {
            value = mapper(t, source2.value)
        }
    })
    addSource(source2, object : Observer<S> {
        override fun onChanged(s: S) {
            value = mapper(source1.value, s)
        }
    })
}

fun <T> LiveData<T>.observe(lifeCycleOwner: LifecycleOwner, work: (value: T) -> Unit) {
    observe(lifeCycleOwner, object: Observer<T> {
        override fun onChanged(t: T) {
            work(t)
        }
    })
}
