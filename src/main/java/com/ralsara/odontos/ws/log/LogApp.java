/*
 * Log entry bean whose constructor fills all seven string fields at once. Each field also has a
 * setter for later changes. Values are stored exactly as given, so nulls pass straight through.
 */
package com.ralsara.odontos.ws.log;

import java.io.Serializable;

public class LogApp implements Serializable {

    private String Identity;
    private String Platform;
    private String Facility;
    private String DeviceInfo;

    /**
     * Three free-text slots with no fixed meaning inside this class.
     */
    private String Message1;
    private String Message2;
    private String Message3;

    /**
     * The parameter order differs from the field order: deviceInfo comes last even though
     * DeviceInfo is declared before the messages, so callers must pass the device text in the
     * seventh position.
     */
    public LogApp(String userName, String platform, String facility,
                   String msg1, String msg2, String msg3, String deviceInfo)
    {
        // The userName argument is stored as Identity.
        Identity = userName;
        Platform = platform;
        Facility = facility;
        Message1 = msg1;
        Message2 = msg2;
        Message3 = msg3;
        DeviceInfo = deviceInfo;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getFacility() {
        return Facility;
    }

    public void setFacility(String facility) {
        Facility = facility;
    }

    public String getDeviceInfo() {
        return DeviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        DeviceInfo = deviceInfo;
    }

    public String getMessage1() {
        return Message1;
    }

    public void setMessage1(String message1) {
        Message1 = message1;
    }

    public String getMessage2() {
        return Message2;
    }

    public void setMessage2(String message2) {
        Message2 = message2;
    }

    public String getMessage3() {
        return Message3;
    }

    public void setMessage3(String message3) {
        Message3 = message3;
    }
}
