/*
 * Holds one recharge transaction as seven strings: recharge id, company, number, amount, date,
 * recharge status and balance, each set and read through its own setter and getter.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.Transections;

public class RechargeTransectionModel {
    /**
     * Status is free text rather than an enum, so this class accepts any value. Fields left unset
     * stay null, and amount and balance are never parsed here.
     */
    String recharge_id, company, number, amount, date, recharge_status, balance;

    public String getRecharge_id() {
        return recharge_id;
    }

    public void setRecharge_id(String recharge_id) {
        this.recharge_id = recharge_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public void setRecharge_status(String recharge_status) {
        this.recharge_status = recharge_status;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
