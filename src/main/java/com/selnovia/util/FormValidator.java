/*
 * E-mail check for a form field, using Android's EMAIL_ADDRESS pattern. validate marks the field
 * with a fixed message on failure.
 */
package com.selnovia.util;

import android.util.Patterns;
import android.widget.EditText;

public class FormValidator {

    /**
     * Checks that the field holds an e-mail address, and shows an error on it when it does not.
     */
    public static boolean validate(EditText field) {
        if (isValidEmail(field.getText().toString())) {
            return true;
        }
        field.setError("Email inválido");
        return false;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
