/*
 * Holds one add-balance transaction as four strings, set one by one through setters, with no
 * checks or parsing.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.AddBalanceTransections;

public class AddBalanceTransectionModel {
    /**
     * These fields are package-private, so same-package code can also write them directly, and
     * each stays null until set.
     */
    String username, status, date, amount;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
}
