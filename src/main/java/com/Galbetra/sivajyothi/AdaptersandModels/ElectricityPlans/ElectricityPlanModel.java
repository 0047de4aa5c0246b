/*
 * Holds one electricity bill row as plain strings, which ElectricityPlanAdapter reads through the
 * getters. No field is parsed or checked, so dates and amounts keep whatever format the setter was
 * given, and any field that was never set stays null.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.ElectricityPlans;

public class ElectricityPlanModel {
    String CustomerName, BillNumber, Billdate, Billamount, Duedate;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getBillNumber() {
        return BillNumber;
    }

    public void setBillNumber(String billNumber) {
        BillNumber = billNumber;
    }

    public String getBilldate() {
        return Billdate;
    }

    public void setBilldate(String billdate) {
        Billdate = billdate;
    }

    public String getBillamount() {
        return Billamount;
    }

    public void setBillamount(String billamount) {
        Billamount = billamount;
    }

    public String getDuedate() {
        return Duedate;
    }

    public void setDuedate(String duedate) {
        Duedate = duedate;
    }
}
