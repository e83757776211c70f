/*
 * One shared OnDestroyListener whose onDestroy does nothing.
 */
package moxy;

public final class NoOpOnDestroyListener implements OnDestroyListener {
    public static final NoOpOnDestroyListener INSTANCE = new NoOpOnDestroyListener();

    @Override
    public final void onDestroy() {
    }
}
