/*
 * Holds one plan as two strings, rs and desc, each stored and returned exactly as given with no
 * parsing or checks.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.RechargePlanes;

public class PlanModel {
    String rs, desc;

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
