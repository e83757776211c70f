package moxy;

import java.util.Comparator;

import moxy.presenter.PresenterField;

public final class PresenterFieldTagComparator implements Comparator {
    public static final PresenterFieldTagComparator INSTANCE = new PresenterFieldTagComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        PresenterField field = (PresenterField) obj;
        PresenterField field2 = (PresenterField) obj2;
        String tagsKey = MvpDelegate.MOXY_DELEGATE_TAGS_KEY;
        // Orders presenter fields by tag string, ascending; a null tag throws NullPointerException
        // here.
        return field.getTag(null).compareTo(field2.getTag(null));
    }
}
