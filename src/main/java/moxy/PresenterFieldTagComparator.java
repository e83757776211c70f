/*
 * Orders PresenterField objects by the natural order of their tags, through one shared instance.
 */
package moxy;

import java.util.Comparator;

import moxy.presenter.PresenterField;

public final class PresenterFieldTagComparator implements Comparator<PresenterField> {
    public static final PresenterFieldTagComparator INSTANCE = new PresenterFieldTagComparator();

    @Override
    public final int compare(PresenterField field, PresenterField field2) {
        // Tags are read with a null argument. A null tag on the first field throws
        // NullPointerException.
        return field.getTag(null).compareTo(field2.getTag(null));
    }
}
