package com.Galbetra.sivajyothi.AdaptersandModels.ElecticalBill;

import com.Galbetra.sivajyothi.Activitys.ElecticityBillRechargeActivity;
import com.Galbetra.sivajyothi.AdaptersandModels.MyNetworksAdapter;
import com.Galbetra.sivajyothi.AdaptersandModels.MyNetworksModel;

/**
 * The network tiles of the electricity boards; a tap opens the bill payment for that board.
 */
public class ElectricityBillAdapter extends MyNetworksAdapter {

    /**
     * These are the same tiles as the base adapter. Only the screen a tap opens differs.
     */
    public ElectricityBillAdapter(MyNetworksModel[] my_data) {
        super(my_data, ElecticityBillRechargeActivity.class);
    }
}
