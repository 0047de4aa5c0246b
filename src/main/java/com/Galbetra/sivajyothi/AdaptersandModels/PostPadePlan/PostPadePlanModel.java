/*
 * Holds one bill's amounts and dates as plain strings, with a getter and setter for each;
 * PostPodePlanAdapter reads these to fill rows and report taps.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.PostPadePlan;

public class PostPadePlanModel {

    /**
     * All four values are kept as unparsed strings, so no number or date check happens here.
     */
    String
            Billamount,
            Netamount,
            Billdate,
            Duedate;

    public String getBillamount() {
        return Billamount;
    }

    public void setBillamount(String billamount) {
        Billamount = billamount;
    }

    public String getNetamount() {
        return Netamount;
    }

    public void setNetamount(String netamount) {
        Netamount = netamount;
    }

    public String getBilldate() {
        return Billdate;
    }

    public void setBilldate(String billdate) {
        Billdate = billdate;
    }

    public String getDuedate() {
        return Duedate;
    }

    public void setDuedate(String duedate) {
        Duedate = duedate;
    }
}
