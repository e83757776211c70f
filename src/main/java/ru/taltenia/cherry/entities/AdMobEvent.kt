/*
 * Shared single Adjust event instance, built once with a fixed event token.
 */
package ru.taltenia.cherry.entities

import com.adjust.sdk.AdjustEvent

object AdMobEvent : AdjustEvent("ADJUST_EVENT_TOKEN")
