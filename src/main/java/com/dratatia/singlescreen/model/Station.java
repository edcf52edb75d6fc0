/*
 * Holds one station's identity, device and payment-terminal details as a mutable bean. The
 * payment, mode, version and URI strings start empty, the pin pad port and offset start at 0, and
 * terminal and integratedPayment start false. Name, ids, address, part and serial data, login
 * details, suffix, time zone and gateway type start null. setOffset returns the station so calls
 * can be chained; every other setter returns nothing.
 */
package com.dratatia.singlescreen.model;

import com.dratatia.singlescreen.enumuration.PaymentGatewayType;

import java.util.Date;

public class Station {
    private String name;

    private Long id;

    private String fullAddress;

    private String clientId;

    private String salonOwnerName;

    private Long posId;

    private String partNumber;

    private String upc;

    private String serialNumber;

    private String lastlogginedBy;

    /**
     * Stored and returned as the same Date object, so a caller that changes it changes this
     * station.
     */
    private Date lastLogginedDate;

    /**
     * A boxed Boolean that defaults to false, so it is non-null unless setTerminal(null) is
     * called.
     */
    private Boolean terminal = false;

    private String suffixIndex;

    /**
     * Starts as an empty string rather than null, so string methods work on it until a setter
     * stores null.
     */
    private String mode = "";

    private String timeZone;

    private String tranDeviceId = "";

    private String merchantID = "";

    private String terminalId = "";

    private String pinPadIpAddress = "";
    
    private String versionCodeCurrent = "";
    /**
     * Has a getter but no setter in this class, so it stays empty unless a field-based mapper or
     * reflection writes it.
     */
    private String versionRegisterTablet = "";

    private String uriCurrent = "";

    /**
     * A boxed port starting at 0; a stored null would throw if a caller unboxes the getter's
     * result to int.
     */
    private Integer pinPadPort = 0;

    /**
     * Has no default and stays null until set, unlike the payment strings around it.
     */
    private PaymentGatewayType gatewayType;
    /**
     * A primitive int, so it can never be null.
     */
    private int offset = 0;
    private boolean integratedPayment = false;

    public String getTranDeviceId() {
        return tranDeviceId;
    }

    public void setTranDeviceId(String tranDeviceId) {
        this.tranDeviceId = tranDeviceId;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getPinPadIpAddress() {
        return pinPadIpAddress;
    }

    public void setPinPadIpAddress(String pinPadIpAddress) {
        this.pinPadIpAddress = pinPadIpAddress;
    }

    public Integer getPinPadPort() {
        return pinPadPort;
    }

    public void setPinPadPort(Integer pinPadPort) {
        this.pinPadPort = pinPadPort;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalonOwnerName() {
        return salonOwnerName;
    }

    public void setSalonOwnerName(String salonOwnerName) {
        this.salonOwnerName = salonOwnerName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isIntegratedPayment() {
        return integratedPayment;
    }

    public void setIntegratedPayment(boolean integratedPayment) {
        this.integratedPayment = integratedPayment;
    }

    public PaymentGatewayType getGatewayType() {
        return gatewayType;
    }

    public void setGatewayType(PaymentGatewayType gatewayType) {
        this.gatewayType = gatewayType;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getLastlogginedBy() {
        return lastlogginedBy;
    }

    public void setLastlogginedBy(String lastlogginedBy) {
        this.lastlogginedBy = lastlogginedBy;
    }

    public Date getLastLogginedDate() {
        return lastLogginedDate;
    }

    public void setLastLogginedDate(Date lastLogginedDate) {
        this.lastLogginedDate = lastLogginedDate;
    }

    public Boolean getTerminal() {
        return terminal;
    }

    public void setTerminal(Boolean terminal) {
        this.terminal = terminal;
    }

    public String getSuffixIndex() {
        return suffixIndex;
    }

    public void setSuffixIndex(String suffixIndex) {
        this.suffixIndex = suffixIndex;
    }

    public Long getPosId() {
        return posId;
    }

    public void setPosId(Long posId) {
        this.posId = posId;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getVersionCodeCurrent() {
        return versionCodeCurrent;
    }

    public void setVersionCodeCurrent(String versionCodeCurrent) {
        this.versionCodeCurrent = versionCodeCurrent;
    }

    public String getUriCurrent() {
        return uriCurrent;
    }

    public void setUriCurrent(String uriCurrent) {
        this.uriCurrent = uriCurrent;
    }

    public String getVersionRegisterTablet() {
        return versionRegisterTablet;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Returns this for chaining: new Station().setOffset(5).getOffset() gives 5.
     */
    public Station setOffset(int offset) {
        this.offset = offset;
        return this;
    }
}
