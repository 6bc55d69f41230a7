/*
 * Holds the account details that AccountDetailAccess parses: names, document number, NroSocio,
 * contact data, image URL, client id, points, last payment text, status flags and a list of
 * notifications, each with a getter and setter.
 */
package com.ralsara.odontos.ws.account;

import com.selnovia.network.ApiResponse;

import java.util.List;

public class AccountDetailResponse extends ApiResponse {

    /**
     * Fields keep capitalised names that differ from the accessor names, so a mapper that binds by
     * field name uses these spellings. Name and LastName are private, while the rest are public
     * and can also be set directly.
     */
    private String Name;
    private String LastName;
    public String DocumentNumber;
    public String NroSocio;
    public String LastUpdate;
    /**
     * isUpToDate and setUpToDate read and write IsUpToDate; like the other booleans, it stays
     * false when not set.
     */
    public boolean IsUpToDate;
    public String ImageUrl;
    public String ClientId;
    public String Email;
    public boolean PendingRating;
    public String LastPayment;
    /**
     * Points and LastPayment are kept as text, so callers must parse them before any arithmetic or
     * date handling.
     */
    public String Points;
    public String PhoneNumber;
    /**
     * Stays null until set, so getNotifications can return null rather than an empty list.
     */
    public List<NotificationResponse> Notifications = null;
    public boolean SurveyDone;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.DocumentNumber = documentNumber;
    }

    public String getNroSocio() {
        return NroSocio;
    }

    public void setNroSocio(String nroSocio) {
        this.NroSocio = nroSocio;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.LastUpdate = lastUpdate;
    }

    public boolean isUpToDate() {
        return IsUpToDate;
    }

    public void setUpToDate(boolean upToDate) {
        this.IsUpToDate = upToDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public boolean isPendingRating() {
        return PendingRating;
    }

    public void setPendingRating(boolean pendingRating) {
        this.PendingRating = pendingRating;
    }

    public String getLastPayment() {
        return LastPayment;
    }

    public void setLastPayment(String lastPayment) {
        this.LastPayment = lastPayment;
    }

    public String getPoints() {
        return Points;
    }

    public void setPoints(String points) {
        this.Points = points;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public List<NotificationResponse> getNotifications() {
        return Notifications;
    }

    public void setNotifications(List<NotificationResponse> notifications) {
        this.Notifications = notifications;
    }

    public boolean isSurveyDone() {
        return SurveyDone;
    }

    public void setSurveyDone(boolean surveyDone) {
        this.SurveyDone = surveyDone;
    }

}
