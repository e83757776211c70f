/*
 * Builds a child component once from whatever parentHolder provides and caches it, locking on this
 * holder. If build throws, nothing is cached and the next provide retries.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.holders

abstract class ChildComponentHolder<ParentComponent: Any, Component>(
    protected val parentHolder: ComponentHolder<ParentComponent>
) : ComponentHolder<Component> {

    private var component: Component? = null

    override fun provide(): Component =
        synchronized(this) {
            if (component == null) {
                // The parent is requested while this lock is held, so a missing parent is built
                // first under its own lock.
                component = build(parentHolder.provide())
            }
            return component!!
        }

    protected abstract fun build(parentComponent: ParentComponent): Component
}
