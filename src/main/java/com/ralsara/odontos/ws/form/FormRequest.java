/*
 * Plain bean holding the values of a submitted form: numeric codes (Type, BranchId), text such as
 * date, time, observations and contact details, and an Anonymous flag. Setters store values with
 * no checks, so the formats of the Date and Time strings are left to the caller.
 */
package com.ralsara.odontos.ws.form;

import java.io.Serializable;

public class FormRequest implements Serializable {

    /**
     * Defaults to 0 when never set, and BranchId behaves the same way.
     */
    private int Type;
    /**
     * Stored as text, not as a date type, so no parsing happens here.
     */
    private String Date;
    private String Time;
    private String Professional;
    private String Observations;
    private int BranchId;
    private String Address;
    /**
     * Phone and CellPhone are separate fields, each set independently.
     */
    private String Phone;
    private String CellPhone;
    /**
     * Defaults to false, so a form is not anonymous unless setAnonymous(true) is called.
     */
    private boolean Anonymous;
    private String Ciudad;
    private String Name;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getProfessional() {
        return Professional;
    }

    public void setProfessional(String professional) {
        Professional = professional;
    }

    public String getObservations() {
        return Observations;
    }

    public void setObservations(String observations) {
        Observations = observations;
    }

    public int getBranchId() {
        return BranchId;
    }

    public void setBranchId(int branchId) {
        BranchId = branchId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public boolean isAnonymous() {
        return Anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        Anonymous = anonymous;
    }

    public String getCiudad() {
        return Ciudad;
    }

    public void setCiudad(String ciudad) {
        Ciudad = ciudad;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
