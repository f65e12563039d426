/*
 * Runs the lambda, turns its result into text with toString, and hands it to
 * LoggerFactory.logError.
 */
package com.bravirex.sdk_components.common.logger

internal inline fun log(body: () -> Any) = LoggerFactory.logError(body().toString())
