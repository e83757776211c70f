/*
 * Shared contract for holders that hand out one component through provide.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders

interface ComponentHolder<out Component: Any?> {
    fun provide(): Component
}
