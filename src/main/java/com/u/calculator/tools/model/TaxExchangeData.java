/*
 * Maps five currency slots onto BindableModel's generically named properties: each slot's code,
 * name and value accessor forwards to one fixed inherited property. Slot one's code goes to the
 * primary label, slot two's to the start time, slot three's to the location, slot four's to the
 * contact and slot five's to the status, with the names and values mapped likewise. The inherited
 * model holds all the text, so a slot accessor and its inherited counterpart read and write the
 * same value. The constructor passes its fifteen strings to the superclass unchanged and in order.
 */
package com.u.calculator.tools.model;

import com.u.calculator.tools.birthday.BindableModel;

/**
 * The five currency slots of the exchange screen as the layout's view model: the code and name
 * of each slot and its shown amount are BindableModel's bound properties, so every change reaches
 * the views. rateTwo to rateFive give how many units of slots two to five equal one unit of slot one.
 */
public class TaxExchangeData extends BindableModel {

    /**
     * These are plain fields outside the bound properties. An amount in slot one times rateTwo
     * gives slot two's amount, so with rateTwo 7.2 an entry of 100 becomes 720.
     */
    public double rateTwo;
    public double rateThree;
    public double rateFour;
    public double rateFive;

    public TaxExchangeData(String codeOne, String nameOne, String codeTwo, String nameTwo, String codeThree,
            String nameThree, String codeFour, String nameFour, String codeFive, String nameFive,
            String valueOne, String valueTwo, String valueThree, String valueFour, String valueFive) {
        super(codeOne, nameOne, codeTwo, nameTwo, codeThree, nameThree, codeFour, nameFour, codeFive, nameFive,
                valueOne, valueTwo, valueThree, valueFour, valueFive);
    }

    public String getCodeOne() {
        return getPrimaryLabel();
    }

    public void setCodeOne(String code) {
        setPrimaryLabel(code);
    }

    public String getNameOne() {
        return getSecondaryLabel();
    }

    public void setNameOne(String name) {
        setSecondaryLabel(name);
    }

    public String getCodeTwo() {
        return getStartTime();
    }

    public void setCodeTwo(String code) {
        setStartTime(code);
    }

    public String getNameTwo() {
        return getEndTime();
    }

    public void setNameTwo(String name) {
        setEndTime(name);
    }

    public String getCodeThree() {
        return getLocation();
    }

    public void setCodeThree(String code) {
        setLocation(code);
    }

    public String getNameThree() {
        return getNote();
    }

    public void setNameThree(String name) {
        setNote(name);
    }

    public String getCodeFour() {
        return getContact();
    }

    public void setCodeFour(String code) {
        setContact(code);
    }

    public String getNameFour() {
        return getOwner();
    }

    public void setNameFour(String name) {
        setOwner(name);
    }

    public String getCodeFive() {
        return getStatus();
    }

    public void setCodeFive(String code) {
        setStatus(code);
    }

    public String getNameFive() {
        return getReference();
    }

    public void setNameFive(String name) {
        setReference(name);
    }

    /**
     * The values have only setters here. Slots one to five write the address line, city, region,
     * postal code and country, in that order.
     */
    public void setValueOne(String value) {
        setAddressLine(value);
    }

    public void setValueTwo(String value) {
        setCity(value);
    }

    public void setValueThree(String value) {
        setRegion(value);
    }

    public void setValueFour(String value) {
        setPostalCode(value);
    }

    public void setValueFive(String value) {
        setCountry(value);
    }
}
