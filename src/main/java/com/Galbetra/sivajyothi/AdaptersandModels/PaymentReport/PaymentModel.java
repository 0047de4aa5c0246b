/*
 * Holds one row of a payment report as four strings: business name, balance, mobile number and
 * user name, each set and read through plain setters and getters.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.PaymentReport;

public class PaymentModel {
    /**
     * Balance is kept as text, and nothing here parses it.
     */
    String business_name, balance, mobile_no, username;

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
