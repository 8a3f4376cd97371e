/*
 * Plain mutable holder for a contact address record: first and last name, street, zip code, phone,
 * mobile and fax, each a String with a matching getter and setter. No constructor sets anything,
 * so every getter returns null until its setter runs. Setters store values as given, with no
 * validation or formatting.
 */
package com.u.calculator.tools.birthday;

public class AddressInfo {
  private String street;
  private String firstName;
  private String phone;
  private String mobile;
  private String fax;
  private String lastName;

  private String zipCode;


  public String getStreet() {
    return street;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getZipCode() {
    return zipCode;
  }

  public String getMobile() {
    return mobile;
  }

  public String getPhone() {
    return phone;
  }

  public String getLastName() {
    return lastName;
  }

  public String getFax() {
    return fax;
  }


  public void setStreet(String street) {
    this.street = street;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setZipCode(String zipCode) {
    this.zipCode = zipCode;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setFax(String fax) {
    this.fax = fax;
  }

}
