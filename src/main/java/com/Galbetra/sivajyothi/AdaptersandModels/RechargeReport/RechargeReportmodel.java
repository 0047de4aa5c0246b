/*
 * Holds one recharge report row as seven strings: mobile number, recharge status, operator id, add
 * date, recharge id, company name and amount. Each field has a plain setter and getter, and
 * nothing converts the amount or date or checks the status against fixed values.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.RechargeReport;

public class RechargeReportmodel {
    /**
     * No constructor sets these, so a row built without every setter call leaves the missing
     * fields null. Being package-private, they can also be written directly.
     */
    String mobile_no, recharge_status, operator_id, add_date, recharge_id, company_name, amount;

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public void setRecharge_status(String recharge_status) {
        this.recharge_status = recharge_status;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getRecharge_id() {
        return recharge_id;
    }

    public void setRecharge_id(String recharge_id) {
        this.recharge_id = recharge_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
