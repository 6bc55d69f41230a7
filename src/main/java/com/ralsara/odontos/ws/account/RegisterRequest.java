/*
 * Serializable body for registration, holding names, document number, contact data, platform,
 * Imei, birth date, gender id, and the password with its confirmation.
 */
package com.ralsara.odontos.ws.account;

import java.io.Serializable;

public class RegisterRequest implements Serializable {
        /**
         * Fields use capitalised names, and some accessors differ from them: getBirthdayDate and
         * setBirthdayDate use BirthDate, and getFirstLastName and setFirstLastName use LastName. A
         * mapper that binds by field name therefore sees BirthDate and LastName.
         */
        private String Password;

        private String Name;

        private String Imei;

        private String PhoneNumber;

        /**
         * "Plataform" has this spelling in the field and its accessors, so renaming any of them
         * changes the name a field-based mapper sees.
         */
        private String Plataform;

        private String BirthDate;

        /**
         * Stored independently; nothing here checks that it equals Password.
         */
        private String ConfirmPassword;

        private String LastName;

        private String DocumentNumber;

        private String Email;

        /**
         * Integer rather than int, so an unset gender stays null instead of 0.
         */
        private Integer GenderId;

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            PhoneNumber = phoneNumber;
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

        public Integer getGenderId() {
            return GenderId;
        }

        public void setGenderId(Integer genderId) {
            GenderId = genderId;
        }

        public String getBirthdayDate() {
            return BirthDate;
        }

        public void setBirthdayDate(String birthDate) {
            BirthDate = birthDate;
        }

        public String getConfirmPassword() {
            return ConfirmPassword;
        }

        public void setConfirmPassword(String confirmPassword) {
            ConfirmPassword = confirmPassword;
        }

        public String getFirstLastName() {
            return LastName;
        }

        public void setFirstLastName(String firstLastName) {
            LastName = firstLastName;
        }

        public String getDocumentNumber() {
            return DocumentNumber;
        }

        public void setDocumentNumber(String docNumber) {
            DocumentNumber = docNumber;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

    }
