/*
 * Holds one complaint as five strings: its status, type, solve date, response message and message.
 * Each is filled through its setter and read through its getter, with no checks.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.ComplaintsList;

public class ComplaintsModel {
    /**
     * No constructor sets these, so any field that never gets a setter call stays null, and a
     * reader must allow for that.
     */
    String complain_status, complain_type, complainsolve_date, response_message, message;

    public String getComplain_status() {
        return complain_status;
    }

    public void setComplain_status(String complain_status) {
        this.complain_status = complain_status;
    }

    public String getComplain_type() {
        return complain_type;
    }

    public void setComplain_type(String complain_type) {
        this.complain_type = complain_type;
    }

    public String getComplainsolve_date() {
        return complainsolve_date;
    }

    public void setComplainsolve_date(String complainsolve_date) {
        this.complainsolve_date = complainsolve_date;
    }

    public String getResponse_message() {
        return response_message;
    }

    public void setResponse_message(String response_message) {
        this.response_message = response_message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
