/*
 * Holds the server addresses and endpoint fragments as compile-time string constants; a full URL
 * is formed by concatenating a base path, one fragment and the caller's query parameters.
 */
package com.Galbetra.sivajyothi.Config;

public class Constant {


    /**
     * Every URL constant here that uses WEB_P is built from it, so changing this one value moves
     * all of them; it ends in a slash so suffixes join without adding one.
     */
    public static final String WEB_P="http://topupportal.example/";

    public static final String WEB_PATH=WEB_P+"mobile/";
    public static final  String WEBSERVICE_PATH =WEB_P+"androidapp_mobile_apinew/";
    public static final  String Logo_image =WEB_P+"images/logo.png";
    public static final  String Qrcode =WEB_P+"qrcode.jpg";
    public static   final  String Contactnumber ="5550123456";
    /**
     * Endpoint names end in '?' so a caller appends name=value pairs, joined by '&', straight
     * after them.
     */
    public static final String login="authentication?";
    public static final String registration="registration?";
    public static final String appregister ="appregister?";
    public static final String change_pwd="change_pwd?";
    public static final String resetpw ="resetPw?";
    public static final String resetpin="resetPin?";
    public static final String changePin ="changePin?";
    public static final String balance="balance?";
    public static final String addBalance ="addBalance?";
    public static final String getCommission="getCommission?";
    public static final String getTransaction="getTransaction?";
    public static final String getTransaction5 ="getTransaction5?";
    public static final String getPayment="getPayment?";
    public static final String getupipayments ="getupipayments?";
    public static final String getRetailer="getRetailer?";
    public static final String searchTransaction="searchTransaction?";
    /**
     * Unlike dailyreport, which names the same endpoint, this one already carries the first
     * parameter name, so the caller appends only the username value.
     */
    public static final String dayreport="dayreport?username=";
    public static final String dailyreport="dayreport?";
    public static final String complaint ="complain?";
    public static final String complain_list ="complain_list?";
    public static final String plancheck="plancheck?";
    public static final String recharge_report="recharge_report?";
    public static final String topup_history ="topup_history?";
    public static final String app_payment_request="app_payment_request?";
    public static final String shop_name="bnames?username=";
    /**
     * The only entry here with neither a trailing '?' nor '='.
     */
    public  static final String alert_message ="alert_message";

    public  static final  String add_money_qr =WEB_P+"images/myqrcode.jpg";

}
