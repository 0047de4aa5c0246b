/*
 * Checks how each report adapter binds its model into row views. Every test builds plain models,
 * hosts the adapter in a RecyclerView, lays it out through OnPortal.rows, and compares the texts
 * shown, label prefixes and currency sign included. Several fields appear under ids whose names
 * don't match what they hold, such as a status in txt_balance, so the ids here follow the layouts
 * rather than the content. The fields of a row are joined with "|" so that one failing assertion
 * reports all of them together.
 */
package com.Galbetra.sivajyothi.AdaptersandModels;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galbetra.sivajyothi.AdaptersandModels.AddBalanceTransections.AddBalanceTransectionAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.AddBalanceTransections.AddBalanceTransectionModel;
import com.Galbetra.sivajyothi.AdaptersandModels.Commission.CommissionAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.Commission.CommissionModel;
import com.Galbetra.sivajyothi.AdaptersandModels.ComplaintsList.ComplaintsAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.ComplaintsList.ComplaintsModel;
import com.Galbetra.sivajyothi.AdaptersandModels.PaymentReport.PaymentAdaptor;
import com.Galbetra.sivajyothi.AdaptersandModels.PaymentReport.PaymentModel;
import com.Galbetra.sivajyothi.AdaptersandModels.RechargeReport.RechargeReportAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.RechargeReport.RechargeReportmodel;
import com.Galbetra.sivajyothi.AdaptersandModels.SearchRecharge.SearchRechargeAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.SearchRecharge.SearchRechargeModel;
import com.Galbetra.sivajyothi.AdaptersandModels.TopUpHistory.TopUpHistoryAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.TopUpHistory.TopUpHistorymodel;
import com.Galbetra.sivajyothi.MainActivity;
import com.Galbetra.sivajyothi.OnPortal;
import com.Galbetra.sivajyothi.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The report rows: each adapter binds a list of its model into its layout's rows. */
public class ReportRowsTest extends OnPortal {
    final MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * A RecyclerView creates no child views without a layout manager. rows then adds the measure
     * and layout pass, at a width of 1080 pixels, that makes the adapter bind its items.
     */
    private List<View> rows(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        return rows(list);
    }

    /**
     * Every field except the status is fixed, so the three rows of the colour test differ only in
     * that one input.
     */
    private static RechargeReportmodel recharge(String status) {
        RechargeReportmodel recharge = new RechargeReportmodel();
        recharge.setMobile_no("9000012345");
        recharge.setRecharge_status(status);
        recharge.setOperator_id("OP77");
        recharge.setAdd_date("12-12-2026");
        recharge.setRecharge_id("R1001");
        recharge.setCompany_name("Airtel");
        recharge.setAmount("199");
        return recharge;
    }

    @Test
    public void rechargeReportRowsAndTheStatusColours() {
        // Each status is passed in the spelling and case given here, with PENDING in upper case.
        List<View> rows = rows(new RechargeReportAdapter(Arrays.asList(recharge("Success"), recharge("PENDING"), recharge("Failed")), host));
        assertEquals("Mobile: 9000012345", text(rows.get(0), R.id.txt_bs_name));
        assertEquals("Operator ID: OP77", text(rows.get(0), R.id.txt_operator_id));
        assertEquals("Recharge ID: R1001", text(rows.get(0), R.id.txt_recharge_id));
        assertEquals("Company Name: Airtel", text(rows.get(0), R.id.txt_company_name));
        // The amount is shown with the rupee sign and a space before the value.
        assertEquals("Amount: \u20b9 199", text(rows.get(0), R.id.txt_amount));
        // colours[i] is the colour expected for the row at index i, in the order success, pending,
        // failed.
        int[] colours = {Color.parseColor("#23b14d"), Color.parseColor("#FF8C00"), Color.parseColor("#DC143C")};
        for (int i = 0; i < 3; i++) {
            // The status colour is read from the txt_balance view, which this layout uses for the
            // status.
            assertEquals(colours[i], ((TextView) rows.get(i).findViewById(R.id.txt_balance)).getCurrentTextColor());
        }
    }

    @Test
    public void paymentRowsLabelTheMobileAndTheUsername() {
        PaymentModel payment = new PaymentModel();
        payment.setBusiness_name("Shop One");
        payment.setBalance("500");
        payment.setMobile_no("9876543210");
        payment.setUsername("retailer1");
        View row = rows(new PaymentAdaptor(Arrays.asList(payment), host)).get(0);
        // Name and balance sit in separate views. The balance gets the rupee sign with no space,
        // so 500 shows as ₹500.
        assertEquals("Shop One \u20b9500", text(row, R.id.txt_bs_name) + " " + text(row, R.id.txt_balance));
        assertEquals("Username: retailer1", text(row, R.id.txt_user_name));
        assertEquals("Mobile: 9876543210", text(row, R.id.txt_mobile));
    }

    @Test
    public void theOtherReportRows() {
        AddBalanceTransectionModel topUp = new AddBalanceTransectionModel();
        topUp.setUsername("retailer2");
        topUp.setStatus("Success");
        topUp.setDate("12-12-2026");
        topUp.setAmount("200");
        // Each block below reuses row for the first row of a new one-item list.
        View row = rows(new AddBalanceTransectionAdapter(Arrays.asList(topUp), host)).get(0);
        // The status is shown bare, with no label, while user name, date and amount each carry
        // their own prefix.
        assertEquals("UserName: retailer2|Success|Date: 12-12-2026|Amount: \u20b9 200", text(row, R.id.txt_user_name) + "|"
                + text(row, R.id.txt_status) + "|" + text(row, R.id.txt_date) + "|" + text(row, R.id.txt_amount));

        CommissionModel commission = new CommissionModel();
        commission.setCompany_name("Jio");
        commission.setCommission("3.5");
        row = rows(new CommissionAdapter(Arrays.asList(commission), host)).get(0);
        // Here too the rupee sign is joined straight to the value, so 3.5 shows as ₹3.5.
        assertEquals("Jio|Commission: \u20b93.5", text(row, R.id.txt_network) + "|" + text(row, R.id.txt_commission));

        ComplaintsModel complaint = new ComplaintsModel();
        complaint.setComplain_status("Pending");
        complaint.setComplain_type("Recharge");
        complaint.setComplainsolve_date("13-12-2026");
        complaint.setResponse_message("Checking");
        complaint.setMessage("Not credited");
        row = rows(new ComplaintsAdapter(Arrays.asList(complaint), host)).get(0);
        // The solve date fills the Date: label, the status sits in txt_balance and the response
        // message sits in txt_r_message.
        assertEquals("Pending|Recharge|Date: 13-12-2026|Checking|Not credited", text(row, R.id.txt_balance) + "|" + text(row, R.id.txt_type)
                + "|" + text(row, R.id.txt_date) + "|" + text(row, R.id.txt_r_message) + "|" + text(row, R.id.txt_message));

        SearchRechargeModel found = new SearchRechargeModel();
        found.setNumber("9000012345");
        found.setRecharge_status("Success");
        found.setCompany("Airtel");
        found.setDate("12-12-2026");
        found.setAmount("199");
        found.setBalance("801");
        row = rows(new SearchRechargeAdapter(Arrays.asList(found), host)).get(0);
        // The company lands in txt_user_name and the recharge amount in txt_mobile, each under the
        // label shown here.
        assertEquals("Mobile: 9000012345|Success|Airtel|Date: 12-12-2026|Recharge Amount: \u20b9 199|Available Amount: \u20b9 801",
                text(row, R.id.txt_bs_name) + "|" + text(row, R.id.txt_balance) + "|" + text(row, R.id.txt_user_name) + "|"
                        + text(row, R.id.txt_date) + "|" + text(row, R.id.txt_mobile) + "|" + text(row, R.id.txt_available_amount));

        List<TopUpHistorymodel> history = new ArrayList<>();
        history.add(new TopUpHistorymodel());
        // The setters change the model already in the list, so the adapter sees these values.
        history.get(0).setDate("11-12-2026");
        history.get(0).setBalance("1500");
        history.get(0).setCredit_amount("500");
        history.get(0).setBeforebalance("1000");
        history.get(0).setDescription("Top up");
        row = rows(new TopUpHistoryAdapter(history, host)).get(0);
        // The credit amount is labelled Credit Balance, and every amount has the rupee sign with
        // no space.
        assertEquals("Date: 11-12-2026|Balance: \u20b91500|Credit Balance: \u20b9500|Before Balance: \u20b91000|Description: Top up",
                text(row, R.id.txt_date) + "|" + text(row, R.id.txt_balance) + "|" + text(row, R.id.txt_credit_balance) + "|"
                        + text(row, R.id.txt_beforebalance) + "|" + text(row, R.id.txt_description));
    }
}
