/*
 * Holds the details for one set-top card as six strings: customer name, monthly recharge, balance,
 * status, next recharge date and plan name. Amounts and the date are kept as text, so nothing here
 * parses, compares or checks them.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.DishRecharge;

public class DishRechargeModel {
    /**
     * These package-private fields start null and can be written by same-package code without the
     * setters.
     */
    String customerName, monthlyRecharge, balance, status, nextRechargeDate, planname;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMonthlyRecharge() {
        return monthlyRecharge;
    }

    public void setMonthlyRecharge(String monthlyRecharge) {
        this.monthlyRecharge = monthlyRecharge;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNextRechargeDate() {
        return nextRechargeDate;
    }

    public void setNextRechargeDate(String nextRechargeDate) {
        this.nextRechargeDate = nextRechargeDate;
    }

    public String getPlanname() {
        return planname;
    }

    public void setPlanname(String planname) {
        this.planname = planname;
    }
}
