/*
 * Observable data-binding model for a record with two labels, start and end times, location, note,
 * contact, owner, status, reference and a postal address, plus four public doubles. Each String
 * setter stores its value and then calls notifyPropertyChanged with a fixed integer id, so bound
 * views refresh. The constructor assigns all fifteen strings directly and sends no notification.
 */
package com.u.calculator.tools.birthday;

// Setters pass the binding property id of the changed field.
public class BindableModel extends androidx.databinding.BaseObservable {

  /**
   * These four doubles are public fields with no setters, so writing them triggers no change
   * notification and bound views are not refreshed.
   */
  public double total;
  public double principal;
  public double rate;
  public double term;
  private String addressLine;
  private String city;
  private String region;
  private String postalCode;
  private String country;
  private String primaryLabel;
  private String reference;
  private String secondaryLabel;
  private String startTime;
  private String endTime;
  private String location;
  private String note;
  private String contact;
  private String owner;
  private String status;

  /**
   * Arguments are mapped by position, in an order that differs from the field declarations: title,
   * subtitle, start, end, loc, memo, phone, organizer, state, id, then the five address parts.
   * Swapping two String arguments still compiles but fills the wrong fields.
   */
  public BindableModel(String title, String subtitle, String start, String end, String loc, String memo, String phone,
          String organizer, String state, String id, String addr, String town, String state2, String zip, String nation) {
    primaryLabel = title;
    secondaryLabel = subtitle;
    startTime = start;
    endTime = end;
    location = loc;
    note = memo;
    contact = phone;
    owner = organizer;
    status = state;
    reference = id;
    this.addressLine = addr;
    this.city = town;
    this.region = state2;
    this.postalCode = zip;
    this.country = nation;
  }



  /**
   * The ids 11 through 17 go in order to start time, end time, location, note, contact, owner and
   * status. Each setter needs its own id, because a shared number would refresh the wrong bound
   * property.
   */
  public void setStartTime(String startTime) {
    this.startTime = startTime;
    notifyPropertyChanged(11);
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
    notifyPropertyChanged(12);
  }

  public void setLocation(String location) {
    this.location = location;
    notifyPropertyChanged(13);
  }

  public void setNote(String note) {
    this.note = note;
    notifyPropertyChanged(14);
  }

  public void setContact(String contact) {
    this.contact = contact;
    notifyPropertyChanged(15);
  }

  public void setOwner(String owner) {
    this.owner = owner;
    notifyPropertyChanged(16);
  }

  public void setStatus(String status) {
    this.status = status;
    notifyPropertyChanged(17);
  }
  public String getAddressLine() {
    return addressLine;
  }

  public String getCity() {
    return city;
  }

  public String getRegion() {
    return region;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public String getCountry() {
    return country;
  }

  public String getPrimaryLabel() {
    return primaryLabel;
  }

  public String getReference() {
    return reference;
  }

  public String getSecondaryLabel() {
    return secondaryLabel;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public String getLocation() {
    return location;
  }

  public String getNote() {
    return note;
  }

  public String getContact() {
    return contact;
  }

  public String getOwner() {
    return owner;
  }

  public String getStatus() {
    return status;
  }


  /**
   * The address and label setters use ids 3 through 10 in this order: address line, city, region,
   * postal code, country, primary label, reference, secondary label.
   */
  public void setAddressLine(String addressLine) {
    this.addressLine = addressLine;
    notifyPropertyChanged(3);
  }
  public void setCity(String city) {
    this.city = city;
    notifyPropertyChanged(4);
  }

  public void setRegion(String region) {
    this.region = region;
    notifyPropertyChanged(5);
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
    notifyPropertyChanged(6);
  }

  public void setCountry(String country) {
    this.country = country;
    notifyPropertyChanged(7);
  }

  public void setPrimaryLabel(String primaryLabel) {
    this.primaryLabel = primaryLabel;
    notifyPropertyChanged(8);
  }

  public void setReference(String reference) {
    this.reference = reference;
    notifyPropertyChanged(9);
  }

  public void setSecondaryLabel(String secondaryLabel) {
    this.secondaryLabel = secondaryLabel;
    notifyPropertyChanged(10);
  }
}
