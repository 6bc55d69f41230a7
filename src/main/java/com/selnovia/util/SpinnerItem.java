/*
 * Immutable key and label pair shown by ItemAdapter. toString returns the label, so any view that
 * prints the object shows the label.
 */
package com.selnovia.util;

public class SpinnerItem {

    private final String key;
    private final String label;

    public SpinnerItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
