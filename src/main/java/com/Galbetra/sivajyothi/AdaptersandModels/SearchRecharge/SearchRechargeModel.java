/*
 * Holds one recharge found by a search as six strings: number, recharge status, company, date,
 * amount and balance. Values are stored exactly as given, and nothing parses the amount or balance
 * or checks the date.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.SearchRecharge;

public class SearchRechargeModel {
    /**
     * These fields are package-private and set by no constructor, so each stays null until
     * written.
     */
    String number, recharge_status, company, date, amount, balance;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public void setRecharge_status(String recharge_status) {
        this.recharge_status = recharge_status;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
