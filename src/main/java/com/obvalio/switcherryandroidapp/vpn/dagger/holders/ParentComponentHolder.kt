/*
 * Builds a root component once through the subclass's build and caches it. Locking on the holder
 * means concurrent first calls create only one instance, and a throwing build leaves nothing
 * cached.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders

abstract class ParentComponentHolder<Component: Any>: ComponentHolder<Component> {

    private var component: Component? = null

    override fun provide(): Component =
        synchronized(this) {
            if (component == null) component = build()
            return component!!
        }

    protected abstract fun build(): Component
}
