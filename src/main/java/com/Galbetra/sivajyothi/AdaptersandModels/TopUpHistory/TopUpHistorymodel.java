/*
 * Holds one top-up history entry as five strings: date, balance, credit amount, balance before and
 * description, each with a plain setter and getter.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.TopUpHistory;

public class TopUpHistorymodel {
    /**
     * Balance before, credit amount and balance are kept as separate texts, and nothing here
     * checks that they add up.
     */
    String date, balance, credit_amount, beforebalance, description;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getBeforebalance() {
        return beforebalance;
    }

    public void setBeforebalance(String beforebalance) {
        this.beforebalance = beforebalance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
