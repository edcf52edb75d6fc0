/*
 * Holds per-POS announcement settings as a Serializable bean. Defaults are posId 0, a duration of
 * 10 and empty strings for the four text fields, while id stays null until assigned.
 */
package com.dratatia.singlescreen.model;

import java.io.Serializable;

public class AnnouncementSetting implements Serializable{
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	private Long id;
	private Long posId = 0l;
	private Integer announceDuration = 10;
	private String availableTech = "";
	private String busyUnknown = "";
	private String busyAvailEst = "";
	private String appointmentSalon = "";
	public Long getPosId() {
		return posId;
	}
	public void setPosId(Long posId) {
		this.posId = posId;
	}
	public Long getId() {
		return id;
	}
	/**
	 * Unlike the other setters, setId returns this, so a caller can chain it, as in new
	 * AnnouncementSetting().setId(5L).
	 */
	public AnnouncementSetting setId(Long id) {
		this.id = id;
		return this;
	}
	public Integer getAnnounceDuration() {
		return announceDuration;
	}
	public void setAnnounceDuration(Integer announceDuration) {
		this.announceDuration = announceDuration;
	}
	public String getAvailableTech() {
		return availableTech;
	}
	public void setAvailableTech(String availableTech) {
		this.availableTech = availableTech;
	}
	public String getBusyUnknown() {
		return busyUnknown;
	}
	public void setBusyUnknown(String busyUnknown) {
		this.busyUnknown = busyUnknown;
	}
	public String getBusyAvailEst() {
		return busyAvailEst;
	}
	public void setBusyAvailEst(String busyAvailEst) {
		this.busyAvailEst = busyAvailEst;
	}

	public String getAppointmentSalon() {
		return appointmentSalon;
	}

	public void setAppointmentSalon(String appointmentSalon) {
		this.appointmentSalon = appointmentSalon;
	}
}
