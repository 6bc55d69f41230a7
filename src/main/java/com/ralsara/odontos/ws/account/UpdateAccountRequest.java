/*
 * Serializable body for updating the account: phone, names, platform, Imei, document number, birth
 * date and email, each with a plain getter and setter.
 */
package com.ralsara.odontos.ws.account;

import java.io.Serializable;

public class UpdateAccountRequest implements Serializable {
    /**
     * Carries no password, confirmation or gender field, so those values cannot be sent through
     * this body.
     */
    private String PhoneNumber;
    private String Name;
    /**
     * In RegisterRequest, setFirstLastName fills a field named LastName, while here the field
     * itself is FirstLastName. The two bodies therefore expose different field names for the
     * surname.
     */
    private String FirstLastName;
    private String Plataform;
    private String Imei;
    private String DocumentNumber;
    private String BirthDate;
    private String Email;

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFirstLastName() {
        return FirstLastName;
    }

    public void setFirstLastName(String firstLastName) {
        FirstLastName = firstLastName;
    }

    public String getPlataform() {
        return Plataform;
    }

    public void setPlataform(String plataform) {
        Plataform = plataform;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
