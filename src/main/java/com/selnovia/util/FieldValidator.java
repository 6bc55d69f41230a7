/*
 * Static checks on EditText fields. Each check sets the field's error text on failure and returns
 * a boolean, so callers can combine several checks. getDeviceId reads the ANDROID_ID secure
 * setting.
 */
package com.selnovia.util;

import android.content.Context;
import android.provider.Settings;
import android.widget.EditText;

/**
 * Form field checks. A failed check shows its message on the field and returns false.
 */
public class FieldValidator {

    public static boolean validateRequired(EditText field, String message) {
        // Relies on StringUtils.isEmpty, so a field holding only spaces passes.
        if (StringUtils.isEmpty(field.getText().toString())) {
            field.setError(message);
            return false;
        }
        return true;
    }

    public static boolean validateMinLength(EditText field, int min, String message) {
        // Counts characters in the editable text. With min 6, a five-character entry fails and a
        // six-character one passes.
        if (field.getText().length() < min) {
            field.setError(message);
            return false;
        }
        return true;
    }

    public static void showError(String message, EditText field) {
        field.setError(message);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
