/*
 * Holds a rating submission: five integer answers, a comment and an invoice flag, exposed through
 * plain getters and setters. Gson uses the field names as JSON keys, so renaming a field changes
 * what the server receives.
 */
package com.ralsara.odontos.ws.rating;

import java.io.Serializable;

public class RatingRequest implements Serializable {
    /**
     * Unset ints are sent as 0 and the unset flag as false, because Gson always writes primitives,
     * while a null Comments is left out.
     */
    private int Question1;
    private int Question2;
    private int Question3;
    private int Question4;
    private int Question5;
    private String Comments;
    private boolean InvoiceGiven;

    public int getQuestion1() {
        return Question1;
    }

    public void setQuestion1(int question1) {
        Question1 = question1;
    }

    public int getQuestion2() {
        return Question2;
    }

    public void setQuestion2(int question2) {
        Question2 = question2;
    }

    public int getQuestion3() {
        return Question3;
    }

    public void setQuestion3(int question3) {
        Question3 = question3;
    }

    public int getQuestion4() {
        return Question4;
    }

    public void setQuestion4(int question4) {
        Question4 = question4;
    }

    public int getQuestion5() {
        return Question5;
    }

    public void setQuestion5(int question5) {
        Question5 = question5;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public boolean isInvoiceGiven() {
        return InvoiceGiven;
    }

    public void setInvoiceGiven(boolean invoiceGiven) {
        InvoiceGiven = invoiceGiven;
    }
}
