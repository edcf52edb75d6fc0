/*
 * Holds appointment message texts and minute values for one POS as a Serializable bean. It carries
 * separate customer and tech texts for confirmation, reminder and cancellation, plus a tech delay
 * text, and two Integer minute counts. The fields have no defaults, so each is null until set.
 * Getters and setters pass values through unchecked, and toString prints every field for logging
 * or debugging.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class AppointmentSetting implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable after compatible field changes,
     * because the JVM does not derive a new one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String custApptMsg;
    private String techApptMsg;
    /**
     * An Integer rather than int, so an unset reminder time stays null. Unboxing it into an int
     * while null throws NullPointerException.
     */
    private Integer reminderMinute;
    private String custReminderMsg;
    private String techReminderMsg;
    private String techDelayMsg;
    /**
     * Also nullable, with the same unboxing caveat as reminderMinute.
     */
    private Integer cancelMinute;
    private String custCancelMsg;
    private String techCancelMsg;
    /**
     * Starts null here, unlike the posId in AnnouncementSetting, which defaults to 0.
     */
    private Long posId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustApptMsg() {
        return custApptMsg;
    }

    public void setCustApptMsg(String custApptMsg) {
        this.custApptMsg = custApptMsg;
    }

    public String getTechApptMsg() {
        return techApptMsg;
    }

    public void setTechApptMsg(String techApptMsg) {
        this.techApptMsg = techApptMsg;
    }

    public Integer getReminderMinute() {
        return reminderMinute;
    }

    public void setReminderMinute(Integer reminderMinute) {
        this.reminderMinute = reminderMinute;
    }

    public String getCustReminderMsg() {
        return custReminderMsg;
    }

    public void setCustReminderMsg(String custReminderMsg) {
        this.custReminderMsg = custReminderMsg;
    }

    public String getTechReminderMsg() {
        return techReminderMsg;
    }

    public void setTechReminderMsg(String techReminderMsg) {
        this.techReminderMsg = techReminderMsg;
    }

    public String getTechDelayMsg() {
        return techDelayMsg;
    }

    public void setTechDelayMsg(String techDelayMsg) {
        this.techDelayMsg = techDelayMsg;
    }

    public Integer getCancelMinute() {
        return cancelMinute;
    }

    public void setCancelMinute(Integer cancelMinute) {
        this.cancelMinute = cancelMinute;
    }

    public String getCustCancelMsg() {
        return custCancelMsg;
    }

    public void setCustCancelMsg(String custCancelMsg) {
        this.custCancelMsg = custCancelMsg;
    }

    public String getTechCancelMsg() {
        return techCancelMsg;
    }

    public void setTechCancelMsg(String techCancelMsg) {
        this.techCancelMsg = techCancelMsg;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. A null message therefore
        // prints as custApptMsg='null', which looks the same as the literal text "null", while a
        // null minute prints as reminderMinute=null.
        return "AppointmentSetting{" +
                "id=" + id +
                ", custApptMsg='" + custApptMsg + '\'' +
                ", techApptMsg='" + techApptMsg + '\'' +
                ", reminderMinute=" + reminderMinute +
                ", custReminderMsg='" + custReminderMsg + '\'' +
                ", techReminderMsg='" + techReminderMsg + '\'' +
                ", techDelayMsg='" + techDelayMsg + '\'' +
                ", cancelMinute=" + cancelMinute +
                ", custCancelMsg='" + custCancelMsg + '\'' +
                ", techCancelMsg='" + techCancelMsg + '\'' +
                ", posId=" + posId +
                '}';
    }
}
