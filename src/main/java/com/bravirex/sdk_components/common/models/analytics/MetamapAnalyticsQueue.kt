package com.bravirex.sdk_components.common.models.analytics

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * One queued analytics message: the socket event it goes out as and its payload.
 */
internal data class AnalyticsQueueItem<T>(val eventName: String, val data: T)

/**
 * First-in first-out holder of analytics messages waiting for the stats socket. Screens enqueue from
 * any thread while the socket's callbacks drain it, so it is backed by a concurrent queue; the head
 * is only read with [first] and removed with [dequeue] once it has been sent.
 */
internal class MetamapAnalyticsQueue<T> {
    private val queue = ConcurrentLinkedQueue<AnalyticsQueueItem<T>>()

    /**
     * ConcurrentLinkedQueue is unbounded, so adding never blocks or fails. A null T is allowed
     * because the queue stores the non-null wrapper.
     */
    fun enqueue(eventName: String, data: T) {
        queue.add(AnalyticsQueueItem(eventName, data))
    }

    /**
     * Throws NoSuchElementException when the queue is empty.
     */
    fun first(): AnalyticsQueueItem<T> = queue.element()

    /**
     * Returns null on an empty queue instead of throwing like first().
     */
    fun dequeue(): AnalyticsQueueItem<T>? = queue.poll()

    fun isEmpty(): Boolean = queue.isEmpty()

    /**
     * ConcurrentLinkedQueue walks every node to count them, and the count can be stale while other
     * threads enqueue or drain.
     */
    val size: Int get() = queue.size
}
