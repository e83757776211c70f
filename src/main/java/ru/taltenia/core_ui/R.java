package ru.taltenia.core_ui;

public final class R {
    public static final class styleable {
        /**
         * Attribute ids of StateLayout; an attribute's position here is its styleable index.
         */
        public static final int[] StateLayout = {2130903265};
    }
}
