/*
 * Pairs a company name with its commission, both kept as strings with no parsing, so any
 * arithmetic on the commission needs a conversion first.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.Commission;

public class CommissionModel {
    String company_name, commission;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
